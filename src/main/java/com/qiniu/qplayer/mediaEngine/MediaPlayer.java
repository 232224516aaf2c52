/*
 * Wraps a native playback engine behind a MediaPlayer-style Java API. Public calls become native
 * open, play, pause, stop and seek calls, or writes of integer-keyed parameters through
 * nativeSetParam. The engine answers through three static callbacks that receive the WeakReference
 * handed to nativeInit, and postEventFromNative turns its message ids into state changes, stats
 * updates, error codes and listener calls, most of them posted to the main looper. Commands issued
 * while a prepare is in flight are wrapped as PendingCall objects, queued, and replayed in order
 * by processPendingCommands when the prepared event arrives; shouldDeferCommand lets each replayed
 * call run instead of queueing itself again. A connectivity receiver pushes network details to the
 * engine whenever the network changes, and release tears everything down, after which the
 * state-checked methods report -2008.
 */
package com.qiniu.qplayer.mediaEngine;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnImageCapturedListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.common.Util;
import com.pili.pldroid.player.common.a;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance owns one native engine handle. Engine callbacks find the instance only through a
 * WeakReference, so a player that has been garbage-collected simply stops receiving events.
 */
public class MediaPlayer {
    static {
        // Runs once when the class initializes, and every native method below binds to this
        // library; a load failure surfaces as an error from class initialization.
        System.loadLibrary("QPlayer");
    }
    private final static String TAG = "QPlayer";
    /**
     * Zero until initPlayer stores the engine handle. Every native call passes it, and the -2003
     * path in handleError replaces it with a new one.
     */
    private long nativeHandle = 0;
    private AudioOutput audioOutput;
    private Context context;
    private JSONObject metadata;
    /**
     * Set by the mere presence of the fast-open option; prepareAsync turns it into the open flag.
     */
    private boolean fastOpen = false;
    /**
     * Decided in the constructor from the mediacodec option before initPlayer runs, because
     * nativeInit takes it as its config flag.
     */
    private boolean hardwareDecode = false;
    /**
     * Computed once in initPlayer and reused when handleError re-creates the engine without
     * hardware decoding.
     */
    private String libDir;
    private String dataSource;
    private boolean looping = false;
    /**
     * Shared start time for prepare and seek latency: prepareAsync and seekTo set it, and
     * handlePrepared and the first-render events subtract it from the current time.
     */
    private long seekStartTime = -1;
    /**
     * Static, so one instance serves every player: each prepareAsync replaces it, and
     * postEventFromNative updates whichever instance is current, creating one if none exists.
     */
    private static com.pili.pldroid.player.a stats;
    private PLOnPreparedListener preparedListener;
    private PLOnInfoListener infoListener;
    private PLOnCompletionListener completionListener;
    private PLOnErrorListener errorListener;
    private PLOnBufferingUpdateListener bufferingListener;
    private PLOnSeekCompleteListener seekCompleteListener;
    private PLOnVideoSizeChangedListener videoSizeListener;
    private PLOnVideoFrameListener videoFrameListener;
    private PLOnAudioFrameListener audioFrameListener;
    private PLOnImageCapturedListener imageCapturedListener;
    /**
     * Starts as DESTROYED and becomes IDLE only near the end of initPlayer; both the public
     * commands and the native event handler move it afterwards.
     */
    private PlayerState state = PlayerState.DESTROYED;
    /**
     * Time of the latest buffering-start event, used to report how long buffering lasted when the
     * end event arrives.
     */
    private long bufferStartTime = -1;
    private boolean liveStreaming = false;
    /**
     * Set when a live stream is paused, so that the next start sends the live-resume parameter.
     * That start and setDataSource clear it.
     */
    private boolean resumeOnLive = false;
    /**
     * -1 means no volume was set; otherwise it is a percentage that handlePrepared sends again
     * after every prepare.
     */
    private int volume = -1;
    /**
     * -1 means the accurate-seek option was not given; otherwise handlePrepared sends it after
     * every prepare.
     */
    private int seekMode = -1;
    /**
     * openRetryTimes is the configured retry budget. reconnectTimesLeft counts down with each
     * reopen after a failed open and is refilled from openRetryTimes when a prepare succeeds.
     */
    private int openRetryTimes = 0;
    private int reconnectTimesLeft = 0;
    private int videoWidth = 0;
    private int videoHeight = 0;
    /**
     * Despite the names, these hold the sample rate and channel count from the audio-format event,
     * and they are passed as such to the audio frame listener.
     */
    private int frameWidth;
    private int frameHeight;
    /**
     * These four hold the last figures the engine reported; their getters return them without
     * querying native code.
     */
    private int cacheDuration = 0;
    private int cacheSize = 0;
    private int downloadSpeed = 0;
    private int cacheFileCount = 0;
    /**
     * 64 bits assembled from two 32-bit event arguments; zero until that event arrives.
     */
    private BigInteger mediaInfoBits = new BigInteger("0");
    /**
     * Read on every setOptions call and applied by prepareAsync after a successful open.
     */
    private boolean videoDataCallback = false;
    private boolean audioDataCallback = false;
    private boolean videoRenderExternal = false;
    private boolean audioRenderExternal = false;
    /**
     * Reset by prepareAsync, so that only the first rendered audio and video after each prepare
     * report a latency.
     */
    private boolean firstVideoRendered = false;
    private boolean firstAudioRendered = false;
    /**
     * False while a seek is in flight, and a second seekTo in that time is dropped with info 565.
     * Seek completion, error -4 and stop set it back to true.
     */
    private boolean seekReady = true;
    /**
     * True after an open failure that carried the reconnectable code; processPendingCommands only
     * reopens while it is set.
     */
    private boolean reconnectPending = false;
    /**
     * Last extra-info string seen from a connectivity broadcast, first seeded from
     * fetchNetworkInfo; a different value triggers a network refresh.
     */
    private String lastNetworkExtra = null;
    private PowerManager.WakeLock wakeLock = null;
    /**
     * The command being replayed from the queue, or a prepareAsync marker created for a reconnect;
     * shouldDeferCommand compares incoming command names against it.
     */
    private PendingCall pendingCall;
    /**
     * True while processPendingCommands is replaying, so commands issued in that time join the
     * back of the queue instead of running ahead of older ones.
     */
    private boolean dispatchingCommands = false;

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @TargetApi(11)
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other actions are ignored and leave lastNetworkExtra unchanged.
            if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                return;
            }
            String curExtraInfo = intent.getStringExtra(ConnectivityManager.EXTRA_EXTRA_INFO);
            // A null extra never triggers a refresh, but it is still stored below, so the next
            // non-null extra always counts as a change.
            if (curExtraInfo != null && !curExtraInfo.equals(lastNetworkExtra)) {
                a.a(TAG, "onNetworkChanged !");
                updateNetworkInfo();
                // The engine is notified only after the five network values have been sent.
                setIntParam(536870912, 0);
            }
            lastNetworkExtra = curExtraInfo;
        }
    };

    /**
     * Sends the network type plus either the Wi-Fi name and level or the carrier and signal
     * strength. Values not gathered for the current type go out as null strings passed through
     * Util.replaceNull, or as 0.
     */
    private void updateNetworkInfo() {
        String networkType = Util.netType(context);
        String carrier = null;
        String ssid = null;
        int wifiLevel = 0;
        int rssi = 0;
        boolean isWifi = networkType.equals("WIFI");
        boolean isNone = networkType.equals("None");
        if (isWifi) {
            String[] wifiInfo = Util.getWifiInfo(context);
            // Only the first two entries are read. A missing array, or a second entry that is not
            // numeric, leaves the level at 0; the same applies to the phone branch below.
            if (wifiInfo != null && wifiInfo.length >= 2) {
                ssid = wifiInfo[0];
                if (Util.isNumber(wifiInfo[1])) {
                    wifiLevel = Integer.parseInt(wifiInfo[1]);
                }
            }
        }
        else if (!isNone) {
            String[] phoneInfo = Util.getPhoneInfo(context);
            if (phoneInfo != null && phoneInfo.length >= 2) {
                carrier = phoneInfo[0];
                if (Util.isNumber(phoneInfo[1])) {
                    rssi = Integer.parseInt(phoneInfo[1]);
                }
            }
        }

        setStringParam(536870913, Util.replaceNull(networkType));
        setStringParam(536870914, Util.replaceNull(carrier));
        setStringParam(536870915, Util.replaceNull(ssid));
        setIntParam(536870916, wifiLevel);
        setIntParam(536870917, rssi);
        a.a(TAG, "network info: " + networkType + ", " + carrier + ", " + ssid + ", " + wifiLevel + ", " + rssi);
    }

    /**
     * A deferred public call. action calls the public method again with the same arguments; name
     * must equal the string that method passes to shouldDeferCommand; executed records that the
     * replay has already been let through once.
     */
    private class PendingCall {
        private Runnable action;
        private String name;
        private boolean executed = false;

        PendingCall(Runnable r, String name) {
            this.action = r;
            this.name = name;
        }
    }

    /**
     * Filled by public commands while deferral is active and drained first-in first-out by
     * processPendingCommands; setDataSource and release empty it.
     */
    private Queue<PendingCall> pendingQueue;

    /**
     * Runs on whatever thread delivered the native prepared event.
     */
    private void handlePrepared() {
        state = PlayerState.PREPARED;
        reconnectPending = false;
        // A successful prepare restores the full retry budget, so retries are counted per open
        // rather than over the player's lifetime.
        reconnectTimesLeft = openRetryTimes;
        updateNetworkInfo();
        // Measured from the time prepareAsync set; for example, a start at 1000 ms and prepared at
        // 1420 ms gives 420.
        final int elapsed = (int) (System.currentTimeMillis() - seekStartTime);
        a.a(TAG, "onPrepared: " + elapsed + " ms");

        // A volume or seek mode chosen before or during the prepare is pushed again now that the
        // stream is open.
        if (volume >= 0) {
            setIntParam(257, volume);
        }

        if (seekMode != -1) {
            setIntParam(285212705, seekMode);
        }

        // The listener runs later on the main looper, while the queued commands are replayed at
        // once on the current thread, so they can run before onPrepared is delivered.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                if (preparedListener != null) {
                    preparedListener.onPrepared(elapsed);
                }
            }
        });
        processPendingCommands(false);
    }

    private void handleSeekComplete() {
        a.a(TAG, "onSeekComplete");
        // seekTo is unblocked before the listener is told.
        seekReady = true;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    private native long nativeInit(Object obj, String _libDir, int cfg);

    private native int nativeUninit(long handle);

    private native int nativeSetView(long handle, Object view);

    private native int nativeOpen(long handle, String _dataSource, int paused);

    private native int nativePlay(long handle);

    private native int nativeStop(long handle);

    private native int nativePause(long handle);

    private native int nativeSetPos(long handle, long pos);

    private native long nativeGetPos(long handle);

    private native long nativeGetDuration(long handle);

    /**
     * Every parameter write goes through here: integers travel in ivalue, and strings, arrays and
     * boxed longs travel in ovalue.
     */
    private native int nativeSetParam(long handle, int param, int ivalue, Object ovalue);

    /**
     * The default is passed in ivalue, and getIntParam returns the native result.
     */
    private native int nativeGetParam(long handle, int param, int ivalue, Object ovalue);

    private int getIntParam(int key, int defValue) {
        return nativeGetParam(nativeHandle, key, defValue, null);
    }

    /**
     * The long is boxed and sent in the object slot, not in ivalue.
     */
    private void setLongParam(int key, long value) {
        nativeSetParam(nativeHandle, key, 0, value);
    }

    private void setStringParam(int key, String value) {
        nativeSetParam(nativeHandle, key, 0, value);
    }

    private void initPlayer(Context context) {
        a.a(TAG, "init: 2.1.9, QPlayer-v1.1.0.79, 16842831");

        this.context = context.getApplicationContext();
        // Uses the parent of the files directory, so that <app>/files becomes <app>/lib/.
        libDir = context.getFilesDir().getAbsolutePath();
        libDir = libDir.substring(0, libDir.lastIndexOf('/'));
        libDir = libDir + "/lib/";

        // Only a WeakReference is handed to the engine, and the static callbacks unwrap it;
        // hardwareDecode picks the config flag.
        nativeHandle = nativeInit(new WeakReference<>(this), libDir, hardwareDecode ? 16777216 : 0);
        audioOutput = new AudioOutput(this.context, this);
        // Seeds the change detector, so a first broadcast carrying the same extra info does not
        // trigger a refresh.
        lastNetworkExtra = fetchNetworkInfo();
        reportDeviceInfo();

        // IDLE is set before the version check, so on a mismatch the player stays IDLE with error
        // -9527 posted.
        state = PlayerState.IDLE;
        // the native library must report the version this class was built against
        int expectVersion = getIntParam(272, 0);
        if (16842831 != expectVersion) {
            handleError(-9527);
        }
        else {
            a.a(TAG, "init done: " + nativeHandle);
        }
    }

    /**
     * The completion listener fires on the main looper, and only if the player is not destroyed by
     * the time the runnable runs.
     */
    private void postCompletion(MediaPlayer player) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                if (completionListener != null && state != PlayerState.DESTROYED) {
                    completionListener.onCompletion();
                }
            }
        });
    }

    /**
     * Every info code goes through here. The listener and the state are read when the runnable
     * runs, not when it is posted, so an event is not delivered if release has finished by then.
     */
    private void postInfo(MediaPlayer player, final int what, final int extra) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public synchronized void run() {
                if (infoListener != null && state != PlayerState.DESTROYED) {
                    a.a(TAG, "onInfo: " + what + ", " + extra);
                    infoListener.onInfo(what, extra);
                }
            }
        });
    }

    /**
     * Called directly on the thread that delivers native data; unlike most listeners, it is not
     * posted to the main looper.
     */
    private void handleCapturedImage(byte[] bGRA) {
        if (imageCapturedListener == null) return;

        imageCapturedListener.onImageCaptured(bGRA);
    }

    private void handleVideoFrame(byte[] i420, int i420Size, int width, int height, int format, long ts) {
        int formatEx;
        // Translates the engine's format code into the listener's: 0 stays 0, 32 becomes 2, and
        // anything else becomes -1.
        switch (format) {
            case 0:
                formatEx = 0;
                break;
            case 32:
                formatEx = 2;
                break;
            default:
                formatEx = -1;
        }

        if (videoFrameListener == null) return;
        videoFrameListener.onVideoFrameAvailable(i420, i420Size, width, height, formatEx, ts);
    }

    /**
     * Like the video path, this runs on the native delivery thread.
     */
    private void handleAudioFrame(byte[] data, int size, int sampleRate, int channels, int bitwidth, long tsMs) {
        if (audioFrameListener == null) return;
        audioFrameListener.onAudioFrameAvailable(data, size, sampleRate, channels, bitwidth, tsMs);
    }

    private void handleError(final int error) {
        a.c(TAG, "onError: " + error);
        switch (error) {
        // -2003 comes from event 335544321. The engine is torn down, re-created with config 0 and
        // prepared again from the stored data source, and the error is still reported below.
        case -2003:
            // reopen without hardware decoding
            nativeUninit(nativeHandle);
            nativeHandle = nativeInit(new WeakReference<MediaPlayer>(this), libDir, 0);
            prepareAsync();
            break;
        // -4 comes from event 369098758 and re-enables seekTo, so a failed seek does not block
        // later seeks.
        case -4:
            seekReady = true;
            break;
        default:
            break;
        }

        // Every error, including those handled above, reaches the error listener on the main
        // looper unless the player has been destroyed by then.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                if (errorListener != null && state != PlayerState.DESTROYED) {
                    errorListener.onError(error);
                }
            }
        });
    }

    /**
     * postEventFromNative has already stored the new size before this runs, so the getters return
     * it when the listener fires.
     */
    private void handleVideoSizeChanged(final int width, final int height) {
        a.a(TAG, "onVideoSizeChanged");
        setIntParam(256, 0);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                if (videoSizeListener != null) {
                    videoSizeListener.onVideoSizeChanged(width, height);
                }
            }
        });
    }

    private void postBufferingUpdate(final int percent) {
        a.a(TAG, "onBufferingUpdate: " + percent);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                if (bufferingListener != null && state != PlayerState.DESTROYED) {
                    bufferingListener.onBufferingUpdate(percent);
                }
            }
        });
    }

    /**
     * Static entry point for video data from the engine. weakThis is the WeakReference from
     * nativeInit, and a cleared reference discards the data.
     */
    private static void videoDataFromNative(Object weakThis, byte[] data, int size, long pts, int format) {
        MediaPlayer player = (MediaPlayer) ((WeakReference) weakThis).get();
        if (player == null) {
            return;
        }

        // Format 16 marks the result of captureImage. Every other format is a frame, passed on
        // with the last reported video size.
        if (format == 16) {
            player.handleCapturedImage(data);
            a.a(TAG, "captureImage -");
        }
        else {
            player.handleVideoFrame(data, size, player.getVideoWidth(), player.getVideoHeight(), format, pts);
        }
    }

    /**
     * Plays the PCM through the AudioTrack when one is open, then hands the same buffer to the
     * audio frame listener with a fixed 16-bit width, matching the track's encoding.
     */
    private static void audioDataFromNative(Object weakThis, byte[] data, int size, long pts) {
        MediaPlayer player = (MediaPlayer) ((WeakReference) weakThis).get();
        if (player == null) return;

        if (player.audioOutput.getTrack() != null) {
            player.audioOutput.write(data, size);
        }

        // frameWidth and frameHeight carry the sample rate and channel count here.
        player.handleAudioFrame(data, size, player.getFrameWidth(), player.getFrameHeight(), 16, pts);
    }

    /**
     * Holds at most one AudioTrack. It is opened from the audio-format event, fed by
     * audioDataFromNative and closed by release.
     */
    private class AudioOutput {
        private MediaPlayer owner;
        private AudioTrack track;

        AudioOutput(Context ctx, MediaPlayer player) {
            owner = player;
            track = null;

            AudioManager am = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                am.isBluetoothA2dpOn();
            }
        }

        /**
         * Returns -1 only when the platform rejects the format. Otherwise it returns 0 even if the
         * track did not initialize, so the caller checks the track state itself.
         */
        int open(int sampleRate, int channelCount) {
            if (track != null) {
                close();
            }
            // A channel count of 1 gets mono, and every other count is played as stereo.
            int channelConfig = (channelCount == 1)
                    ? AudioFormat.CHANNEL_CONFIGURATION_MONO
                    : AudioFormat.CHANNEL_CONFIGURATION_STEREO;
            int minSize = AudioTrack.getMinBufferSize(
                    sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
            if (minSize == AudioTrack.ERROR
                    || minSize == AudioTrack.ERROR_BAD_VALUE) {
                return -1;
            }

            // Twice the platform minimum, but never below 8192 bytes: a 3528-byte minimum becomes
            // 7056, which is raised to 8192.
            int audioBufSize = minSize * 2;
            audioBufSize = audioBufSize < 8192 ? 8192 : audioBufSize;
            track = new AudioTrack(AudioManager.STREAM_MUSIC,
                    sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT,
                    audioBufSize, AudioTrack.MODE_STREAM);

            // buffered time in ms, flagged with the high bit
            int cacheTime = 0x80000000 | audioBufSize * 1000 / (sampleRate * channelCount * 2);
            // For 8192 bytes at 44100 Hz stereo 16-bit, 8192*1000/(44100*2*2) gives 46 ms after
            // integer division. The OR is applied after the division, so the duration stays in the
            // low bits.
            owner.setIntParam(285212704, cacheTime);
            // Playback starts straight away, so writes from audioDataFromNative are heard as they
            // arrive.
            if (track != null && track.getState() == AudioTrack.STATE_INITIALIZED) {
                track.play();
            }
            return 0;
        }

        /**
         * Only an initialized track is stopped, released and dropped. open calls this first, so a
         * new format replaces the old track.
         */
        void close() {
            if (track != null && track.getState() == AudioTrack.STATE_INITIALIZED) {
                track.stop();
                track.release();
                track = null;
            }
        }

        /**
         * In stream mode the write blocks until the bytes are queued; a missing track or an empty
         * buffer is ignored.
         */
        void write(byte[] samples, long size) {
            if (track != null && size > 0) {
                track.write(samples, 0, (int) size);
            }
        }

        AudioTrack getTrack() {
            return track;
        }
    }

    /**
     * Handles every native event. Ids that only update stats or post info return inside the
     * switch, while ids that set error break out and end in handleError.
     */
    private static void postEventFromNative(
            Object weakThis, int messageId, final int arg1, final int arg2,
            Object obj) {
        MediaPlayer player = (MediaPlayer) ((WeakReference) weakThis).get();
        a.a(TAG, "postEventFromNative: " + Integer.toHexString(messageId) + ", " + arg1 + ", " + arg2);
        // stats is created even when the player has already been collected.
        if (stats == null) {
            stats = new com.pili.pldroid.player.a();
        }

        if (player == null) {
            return;
        }
        int error;
        switch (messageId) {
            case 285212673:
                stats.g(arg1);
                return;

            // These ids move the player to RECONNECTING unless it is still PREPARING, and then
            // report error -3.
            case 285212674:
            case 285212752:
            case 285212753:
            case 285278210:
            case 285278215:
            case 285278216:
                if (player.state != PlayerState.PREPARING) {
                    player.state = PlayerState.RECONNECTING;
                }
                error = -3;
                break;

            case 285212675:
                stats.k(arg1);
                stats.c(stats.f() - stats.b());
                player.postInfo(player, 200, arg1);
                return;

            case 285212676:
                stats.i(arg1);
                return;

            case 285212677:
                stats.j(arg1);
                if (obj != null) {
                    stats.c(obj.toString());
                    stats.b(stats.e() - stats.d());
                } else {
                    stats.b(stats.e() - stats.d());
                }
                return;

            case 285212678:
                stats.j(arg1);
                if (obj != null) {
                    stats.c(obj.toString());
                    stats.b(stats.e() - stats.d());
                } else {
                    stats.b(stats.e() - stats.d());
                }
                return;

            case 285212688:
                stats.h(arg1);
                stats.a(stats.c() - stats.b());
                return;

            case 285212707:
                stats.f(arg1);
                return;

            case 285212754:
            case 285278211:
            case 285278217:
                player.postInfo(player, 200, arg1);
                return;

            // Buffering progress: 285212768 reports 100 and 285212769 reports arg1 as the
            // percentage, both skipped once the player is destroyed.
            case 285212768:
                if (player.state != PlayerState.DESTROYED) {
                    player.postBufferingUpdate(100);
                }
                return;

            case 285212769:
                stats.c(stats.a() * arg1 / 100L);
                if (player.state != PlayerState.DESTROYED) {
                    player.postBufferingUpdate(arg1);
                }
                return;

            case 285212770:
                stats.a((long) arg1);
                return;

            // Masking each half with 0xffffffffL prevents sign extension: arg2 = 1 and arg1 = -1
            // give 0x1FFFFFFFF (8589934591) instead of a negative value.
            case 285212771:
                // arg2 holds the high 32 bits, arg1 the low 32 bits
                player.mediaInfoBits = BigInteger.valueOf(arg2 & 0xffffffffL).shiftLeft(32)
                        .or(BigInteger.valueOf(arg1 & 0xffffffffL));
                return;

            case 285212772:
                if (obj != null) {
                    stats.d(obj.toString());
                }
                return;

            case 285212773:
                stats.b((long) arg1);
                return;

            // obj is cast to a JSON string. On a parse error the previous metadata is kept and no
            // info is posted; on success, info 340 announces data that getMetadata can read.
            case 285278214:
                try {
                    player.metadata = new JSONObject((String) obj);
                    a.a(TAG, "length = " + player.metadata.length());
                    player.postInfo(player, 340, 0);
                } catch (JSONException e) {
                    a.c(TAG, "JsonException when parsing metadata");
                }
                return;

            case 285343745:
                stats.l(arg1);
                stats.d(stats.g() - stats.f());
                return;

            // Only arg1 == 2 is acted on.
            case 285343746:
                if (arg1 == 2) {
                    player.postInfo(player, 701, 0);
                }
                return;

            case 285343747:
                stats.m(arg1);
                return;

            case 285343749:
                stats.n(arg1);
                stats.e(stats.i() - stats.h());
                return;

            // Sets ERROR and passes -2003 to handleError, which re-creates the engine without
            // hardware decoding and prepares again.
            case 335544321:
                player.state = PlayerState.ERROR;
                error = -2003;
                break;

            // Only the first audio render after prepareAsync posts info 10002 with the latency
            // since seekStartTime, and every render event posts 702. For example, prepareAsync at
            // 1000 ms and the first audio at 1380 ms gives 380.
            case 353370113:
                if (!player.firstAudioRendered) {
                    player.firstAudioRendered = true;
                    player.postInfo(
                            player,
                            10002,
                            (int) (System.currentTimeMillis() - player.seekStartTime));
                    player.postInfo(player, 702, 0);
                } else {
                    player.postInfo(player, 702, 0);
                }
                return;

            // Audio-format event: arg1 is the sample rate and arg2 the channel count. A track that
            // fails to open or initialize is reported as error -4410, and non-positive arguments
            // are ignored.
            case 353370115:
                if (arg1 > 0 && arg2 > 0) {
                    player.frameWidth = arg1;
                    player.frameHeight = arg2;
                    int rc = player.audioOutput.open(arg1, arg2);
                    if (rc == 0 && player.audioOutput.getTrack().getState() != AudioTrack.STATE_UNINITIALIZED) {
                        return;
                    }
                    error = -4410;
                    break;
                }
                return;

            // Playback resuming after RECONNECTING is marked PLAYING_CACHE, and any other state
            // becomes PLAYING; 354418692 below does the same.
            case 353370116:
                player.postInfo(player, 10005, arg1);
                if (player.state == PlayerState.RECONNECTING) {
                    player.state = PlayerState.PLAYING_CACHE;
                }
                else {
                    player.state = PlayerState.PLAYING;
                }
                return;

            // Same first-time rule as the audio case, posting info 3 with the latency for the
            // first video frame.
            case 354418689:
                if (!player.firstVideoRendered) {
                    player.firstVideoRendered = true;
                    player.postInfo(
                            player,
                            3,
                            (int) (System.currentTimeMillis() - player.seekStartTime));
                    player.postInfo(player, 702, 0);
                } else {
                    player.postInfo(player, 702, 0);
                }
                return;

            // Non-positive sizes are ignored. The size is stored before the listener is notified.
            case 354418691:
                if (arg1 > 0 && arg2 > 0) {
                    player.videoWidth = arg1;
                    player.videoHeight = arg2;
                    player.handleVideoSizeChanged(arg1, arg2);
                }
                return;

            case 354418692:
                player.postInfo(player, 10004, arg1);
                if (player.state == PlayerState.RECONNECTING) {
                    player.state = PlayerState.PLAYING_CACHE;
                }
                else {
                    player.state = PlayerState.PLAYING;
                }
                return;

            case 354418693:
                player.postInfo(player, 10001, arg1);
                return;

            // handlePrepared also replays the commands queued during PREPARING.
            case 369098753:
                player.handlePrepared();
                return;

            // Open failure. If arg1 is -2147483632 and retries remain, the state is left alone and
            // processPendingCommands(true) reopens; otherwise the player moves to ERROR. Either
            // way error -2 is reported. With open-retry-times 2, the first two such failures
            // reopen and the third ends in ERROR.
            case 369098754:
                if (player.reconnectTimesLeft <= 0 || arg1 != -2147483632) {
                    player.reconnectPending = false;
                    player.state = PlayerState.ERROR;
                }
                if (arg1 == -2147483632) {
                    player.reconnectPending = true;
                    if (player.reconnectTimesLeft > 0) {
                        player.processPendingCommands(true);
                    }
                }
                error = -2;
                break;

            case 369098757:
                player.handleSeekComplete();
                return;

            case 369098758:
                player.state = PlayerState.ERROR;
                error = -4;
                break;

            // arg1 0 ends playback, setting COMPLETED and calling the completion listener; arg1 1
            // posts info 1345; other values are ignored.
            case 369098759:
                if (arg1 == 0) {
                    player.state = PlayerState.COMPLETED;
                    player.postCompletion(player);
                }
                else if (arg1 == 1) {
                    player.postInfo(player, 1345, 0);
                }
                return;

            case 369098769:
                player.postInfo(player, 8088, arg1);
                return;

            case 369098785:
                player.postInfo(player, 901, 0);
                return;

            // Error -5 is reported only while the player is not destroyed.
            case 369098786:
                if (player.state != PlayerState.DESTROYED) {
                    error = -5;
                    break;
                }
                return;

            case 402653187:
                player.postInfo(player, 10003, arg1);
                return;

            // These four store the reported figure for their getters and also forward it as an
            // info event.
            case 402653188:
                player.downloadSpeed = arg1;
                player.postInfo(player, 20002, arg1);
                return;
            case 402653189:
                player.cacheFileCount = arg1;
                player.postInfo(player, 20004, arg1);
                return;
            case 402653190:
                player.cacheDuration = arg1;
                player.postInfo(player, 20001, arg1);
                return;
            case 402653191:
                player.cacheSize = arg1;
                player.postInfo(player, 20003, arg1);
                return;

            // Buffering start records the time and posts 701 with arg1. The end event sets PLAYING
            // and posts 702 with the elapsed ms: a start at 5000 and an end at 5750 gives 750.
            case 402653206:
                player.state = PlayerState.BUFFERING;
                player.bufferStartTime = System.currentTimeMillis();
                player.postInfo(player, 701, arg1);
                return;

            case 402653207:
                player.state = PlayerState.PLAYING;
                player.postInfo(player, 702,
                        (int) (System.currentTimeMillis() - player.bufferStartTime));
                return;

            default:
                return;
        }

        // Reached only by the cases that break out of the switch with error set.
        player.handleError(error);
    }

    /**
     * Integer parameters travel in ivalue, with no object.
     */
    private void setIntParam(int key, int val) {
        nativeSetParam(nativeHandle, key, val, null);
    }

    /**
     * Returns the first entry of the Wi-Fi or phone info as the baseline for the connectivity
     * receiver, or null when the network type is Unknown, None or empty.
     */
    private String fetchNetworkInfo() {
        String type = Util.netType(context);
        if (type.equals("Unknown") || type.equals("None") || type.isEmpty()) {
            return null;
        }
        boolean isWifi = Util.netType(context).equals("WIFI");
        String[] netinfo = isWifi ? Util.getWifiInfo(context) : Util.getPhoneInfo(context);
        return netinfo[0];
    }

    /**
     * Called once from initPlayer: the device id, app name and app version, each passed through
     * Util.replaceNull, go to the engine together with a fixed SDK version string.
     */
    private void reportDeviceInfo() {
        String deviceId = Util.getDeviceId(context);
        deviceId = Util.replaceNull(deviceId);
        String appName = Util.appName(context);
        appName = Util.replaceNull(appName);
        String appVersion = Util.appVersion(context);
        appVersion = Util.replaceNull(appVersion);
        setStringParam(553648131, deviceId);
        setStringParam(553648132, "2.1.9");
        setStringParam(553648130, appName);
        setStringParam(553648129, appVersion);
    }

    public MediaPlayer(Context context, AVOptions option) {
        boolean hw = option != null && option.containsKey("mediacodec");
        if (hw) {
            final int MediaCodec_Hardware = 2;
            int hwType = option.getInteger("mediacodec");
            // mediacodec values 1 and 2 turn hardware decoding on; any other value, or no option
            // at all, leaves it off.
            hardwareDecode = (hwType == MediaCodec_Hardware || hwType == 1);
            a.a(TAG, "setAVOptions Hardware Decode: " + hardwareDecode);
        }

        // initPlayer must run first, because setOptions writes through nativeHandle and reads
        // context for the sdk-id option.
        initPlayer(context);
        setOptions(option);

        if (networkReceiver != null) {
            // Registered on the application context kept by initPlayer; release unregisters it.
            this.context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        pendingQueue = new ConcurrentLinkedQueue<>();
    }

    public void release() {
        // Once a release has succeeded, a further call only reports -2008.
        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
        } else {
            a.a(TAG, "release + State: " + state);
            synchronized (this) {
                // Nulling the receiver and context means a later release, which only happens if
                // native teardown failed, does not unregister twice.
                if (context != null && networkReceiver != null) {
                    context.unregisterReceiver(networkReceiver);
                    networkReceiver = null;
                    context = null;
                }

                // DESTROYED is set only when the engine reports success. On failure the state is
                // unchanged, and another release can try again.
                int ret = nativeUninit(nativeHandle);
                if (ret == 0) {
                    postInfo(this, 30009, 0);
                    state = PlayerState.DESTROYED;
                }

                if (audioOutput != null) {
                    audioOutput.close();
                    audioOutput = null;
                }

                // Dropping the queue and the replay marker means processPendingCommands has
                // nothing left to run against the released engine.
                pendingQueue.clear();
                pendingCall = null;
                dispatchingCommands = false;

                // Listeners are cleared, so runnables already posted to the main looper find
                // nothing to call.
                if (preparedListener != null) preparedListener = null;
                if (infoListener != null) infoListener = null;
                if (completionListener != null) completionListener = null;
                if (errorListener != null) errorListener = null;
                if (bufferingListener != null) bufferingListener = null;
                if (videoSizeListener != null) videoSizeListener = null;
                if (seekCompleteListener != null) seekCompleteListener = null;
                if (videoFrameListener != null) videoFrameListener = null;
                if (audioFrameListener != null) audioFrameListener = null;
                if (imageCapturedListener != null) imageCapturedListener = null;
            }
            a.a(TAG, "release -");
        }
    }

    public void setVolume(final float value) {
        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
        } else if (shouldDeferCommand("setVolume")) {
            Runnable r = new Runnable() {
                public void run() {
                    setVolume(value);
                }
            };
            pendingQueue.add(new PendingCall(r, "setVolume"));
            a.a(TAG, "setVolume *");
        } else if (!(value >= 0.0F)) {
            a.c(TAG, "Invalid volume value");
        } else {
            // Stored as a percentage, so 0.75 becomes 75 and 1.5 becomes 150 (there is no upper
            // bound); handlePrepared sends it again after each prepare.
            volume = (int) (value * 100);
            setIntParam(257, volume);
        }
    }

    public void seekTo(final int pos) {
        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
        } else if (!seekReady) {
            postInfo(this, 565, 0);
        } else if (state == PlayerState.PREPARING) {
            Runnable r = new Runnable() {
                public void run() {
                    seekTo(pos);
                }
            };
            pendingQueue.add(new PendingCall(r, "seekTo"));
            a.a(TAG, "seekTo *");
        } else {
            a.a(TAG, "seekTo " + pos);
            // This also restarts the clock that the first-render events measure against.
            seekStartTime = System.currentTimeMillis();
            seekReady = false;
            nativeSetPos(nativeHandle, pos);
            a.a(TAG, "seekTo -");
        }
    }

    /**
     * No state check: the rectangle goes to the engine as a four-int array in x, y, w, h order.
     */
    public void setVideoArea(int x, int y, int w, int h) {
        a.a(TAG, "setVideoArea +");
        int[] area = new int[4];
        area[0] = x;
        area[1] = y;
        area[2] = w;
        area[3] = h;
        nativeSetParam(nativeHandle, 285212689, 0, area);
        a.a(TAG, "setVideoArea -");
    }

    /**
     * The image comes back through videoDataFromNative with format 16 and reaches the
     * image-captured listener on that thread.
     */
    public void captureImage(long timeout) {
        a.a(TAG, "captureImage +");
        setLongParam(285213456, timeout);
    }

    public void setWakeMode(Context context, int mode) {
        boolean shouldSleep = false;
        // An existing lock is released and replaced, and whether it was held is remembered so the
        // new lock is held too.
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                shouldSleep = true;
                wakeLock.release();
            }
            wakeLock = null;
        }

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        int levelAndFlags = mode | 0x20000000;
        wakeLock = pm.newWakeLock(levelAndFlags, PLMediaPlayer.class.getName());
        // The lock is not reference-counted, so one release frees it no matter how many times it
        // was acquired.
        wakeLock.setReferenceCounted(false);
        if (shouldSleep) {
            wakeLock.acquire();
        }
    }

    /**
     * A null surface is passed to the engine as is.
     */
    public void setSurface(Surface surface) {
        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
        } else if (shouldDeferCommand("setSurface")) {
            Runnable r = new Runnable() {
                public void run() {
                    setSurface(surface);
                }
            };
            pendingQueue.add(new PendingCall(r, "setSurface"));
            a.a(TAG, "setSurface *");
        } else {
            a.a(TAG, "setSurface + State: " + state);
            nativeSetView(nativeHandle, surface);
            a.a(TAG, "setSurface -");
        }
    }

    /**
     * A null holder passes null to setSurface, which then applies its own deferral rules.
     */
    public void setDisplay(SurfaceHolder sh) {
        Surface surface;
        if (sh != null) {
            surface = sh.getSurface();
        } else {
            surface = null;
        }
        setSurface(surface);
    }

    public void setOptions(AVOptions options) {
        if (options == null) {
            a.a(TAG, "Null AVOptions param");
            return;
        }

        //set log level
        if (options.containsKey("log-level")) {
            int level = options.getInteger("log-level", 2);
            a.a(level);
            a.a(TAG, "log level: " + level);
            // -1 maps to engine level 5; any other level is subtracted from a.a.
            if (level == -1) {
                setIntParam(285213472, 5);
            }
            else {
                setIntParam(285213472, a.a - level);
            }
        }

        //set dns server
        if (options.containsKey("dns-server")) {
            setStringParam(285213192, options.getString("dns-server"));
            a.a(TAG, "setAVOptions dns server: " + options.getString("dns-server"));
        }

        // domain list
        if (options.containsKey("domain-list")) {
            String[] domainList = options.getStringArray("domain-list");
            // Each domain goes out as a separate write to the same key, in array order.
            if (domainList != null && domainList.length > 0) {
                for (String domain : domainList) {
                    setStringParam(285213193, domain);
                }
            }
        }

        //open retry times
        if (options.containsKey("open-retry-times")) {
            // Sets both the budget and the remaining count, so the value applies to the next
            // failed open.
            openRetryTimes = options.getInteger("open-retry-times");
            reconnectTimesLeft = options.getInteger("open-retry-times");
            a.a(TAG, "setAVOptions open retry times: " + reconnectTimesLeft);
        }

        //accurate seek
        if (options.containsKey("accurate-seek")) {
            // Only stored here; handlePrepared sends it.
            seekMode = options.getInteger("accurate-seek");
            a.a(TAG, "setAVOptions seek mode " + seekMode);
        }

        //live streaming
        if (options.containsKey("live-streaming")) {
            // Only 1 counts as live. Live mode disables setPlaySpeed and enables the resume
            // handling in pause and start.
            int isLive = options.getInteger("live-streaming", 0);
            liveStreaming = (isLive == 1);
        }

        //prepare timeout
        if (options.containsKey("timeout")) {
            int timeout = options.getInteger("timeout");
            setIntParam(285213184, timeout);
            a.a(TAG, "setAVOptions KEY_PREPARE_TIMEOUT: " + timeout);
        }

        //cache buffer duration
        if (options.containsKey("cache-buffer-duration")) {
            int duration = options.getInteger("cache-buffer-duration", 500);
            setIntParam(285213202, duration);
            a.a(TAG, "setAVOptions KEY_CACHE_BUFFER_DURATION: " + duration);
        }

        //max cache buffer duration
        if (options.containsKey("max-cache-buffer-duration")) {
            int maxDuration = options.getInteger("max-cache-buffer-duration", 2000);
            setIntParam(285213201, maxDuration);
            a.a(TAG, "setAVOptions KEY_MAX_CACHE_BUFFER_DURATION: " + maxDuration);
        }

        if (options.containsKey("drm-key")) {
            byte[] drm_key = options.getByteArray("drm-key");
            nativeSetParam(nativeHandle, 285213441, 0, drm_key);
            a.a(TAG, "setAVOptions KEY_DRM_KEY");
        }

        if (options.containsKey("comp-key")) {
            String comp_drm_key = options.getString("comp-key");
            setStringParam(285213443, comp_drm_key);
            a.a(TAG, "setAVOptions COMP_DRM_KEY");
        }

        // local cache dir
        if (options.containsKey("cache-dir")) {
            String cacheDir = options.getString("cache-dir");
            // When given, the extension is sent before the directory; cache-ext without cache-dir
            // is ignored.
            if (options.containsKey("cache-ext")) {
                String cacheExt = options.getString("cache-ext");
                setStringParam(285212770, cacheExt);
                a.a(TAG, "setAVOptions cache ext: " + cacheExt);
            }
            setIntParam(285212768, 6);
            setStringParam(285212769, cacheDir);
            a.a(TAG, "setAVOptions cache dir: " + cacheDir);
        }

        // set preferred format
        if (options.containsKey("prefer-format")) {
            int format = options.getInteger("prefer-format");
            setIntParam(285212752, format);
            a.a(TAG, "setAVOptions prefer format: " + format);
        }

        // The key's presence alone enables fast open, whatever its value.
        if (options.containsKey("fast-open")) {
            fastOpen = true;
        }

        // set start position
        if (options.containsKey("start-position")) {
            int startPosition = options.getInteger("start-position");
            setIntParam(285212706, startPosition);
            a.a(TAG, "setAVOptions start pos: " + startPosition);
        }

        // MP4 preload
        if (options.containsKey("mp4-preload")) {
            int enable = options.getInteger("mp4-preload");
            setIntParam(833, enable);
            a.a(TAG, "setAVOptions mp4 preload: " + enable);
        }

        // sdk id
        if (options.containsKey("sdk-id")) {
            String sdkId = options.getString("sdk-id");
            // commit writes synchronously to the private qos preferences, under the deviceId key.
            SharedPreferences sp = context.getSharedPreferences("qos", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("deviceId", sdkId);
            editor.commit();
            a.a(TAG, "setAVOptions sdk id: " + sdkId);
        }

        // data callbacks and external rendering
        videoDataCallback = options.getInteger("video-data-callback", 0) == 1;
        audioDataCallback = options.getInteger("audio-data-callback", 0) == 1;
        videoRenderExternal = options.getInteger("video-render-external", 0) == 1;
        audioRenderExternal = options.getInteger("audio-render-external", 0) == 1;
        String callback_status = "setAVOptions [v_callback, a_callback, v_render, a_render]: "
                + videoDataCallback + ", " + audioDataCallback + ", " + videoRenderExternal + ", " + audioRenderExternal;
        a.a(TAG, callback_status);
    }

    /**
     * The audio-frame, video-frame and image-captured listeners are called on the native delivery
     * thread; the others are called through the main looper.
     */
    public void setOnAudioFrameListener(PLOnAudioFrameListener listener) {
        audioFrameListener = listener;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnImageCapturedListener(PLOnImageCapturedListener listener) {
        imageCapturedListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnSeekCompleteListener(PLOnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public void setOnVideoFrameListener(PLOnVideoFrameListener listener) {
        videoFrameListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        videoSizeListener = listener;
    }

    /**
     * The name setIOCacheSize is used for both the deferral check and the queued call. The two
     * must match, or the replayed call would be deferred and queued again.
     */
    public void addCache(final Long size) {
        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
        } else if (shouldDeferCommand("setIOCacheSize")) {
            Runnable r = new Runnable() {
                public void run() {
                    addCache(size);
                }
            };
            pendingQueue.add(new PendingCall(r, "setIOCacheSize"));
            a.a(TAG, "setIOCacheSize *");
        } else if (size < 0) {
            a.c(TAG, "Invalid size value");
        } else {
            setLongParam(285213271, size);
            a.a(TAG, "set IOCache size: " + size);
        }
    }

    public void addCache(final String cachePath) {
        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
        } else if (shouldDeferCommand("addCache")) {
            Runnable r = new Runnable() {
                public void run() {
                    addCache(cachePath);
                }
            };
            pendingQueue.add(new PendingCall(r, "addCache"));
            a.a(TAG, "addCache *");
        } else {
            setStringParam(285213264, cachePath);
            a.a(TAG, "add Cache: " + cachePath);
        }
    }

    public void setDataSource(final String path, final Map<String, String> headers) {
        // The queue is cleared even when this call is itself deferred. Any command queued before a
        // new data source is discarded, unless this call is the queued one now being replayed.
        if (pendingCall == null || pendingCall.executed || !pendingCall.name.equals("setDataSource")) {
            pendingQueue.clear();
        }

        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
        } else if (shouldDeferCommand("setDataSource")) {
            Runnable r = new Runnable() {
                public void run() {
                    setDataSource(path, headers);
                }
            };
            pendingQueue.add(new PendingCall(r, "setDataSource"));
            a.a(TAG, "setDataSource *");
        }
        else {
            // Headers are flattened into one block of Key: Value lines, each ending in CRLF; for
            // example {User-Agent=demo} becomes User-Agent: demo\r\n. The map's iteration order
            // decides the line order.
            if (headers != null) {
                StringBuilder sb = new StringBuilder();

                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    sb.append(entry.getKey()).append(": ");
                    sb.append(entry.getValue()).append("\r\n");
                }

                setStringParam(285213189, sb.toString());
            }

            // Only the path is stored here; nothing is opened until prepareAsync.
            resumeOnLive = false;
            dataSource = path;
            a.a(TAG, "setDataSource: " + path + " State: " + state);
        }
    }

    /**
     * Applied at once with no state check, and remembered for isLooping.
     */
    public void setLooping(boolean loop) {
        a.a(TAG, "setLooping " + loop);
        looping = loop;
        setIntParam(285213504, looping ? 1 : 0);
    }

    public void prepareAsync() {
        // Checked before the destroyed check, so calling without a data source throws even after
        // release.
        if (dataSource == null) {
            throw new IllegalStateException("must call setDataSource first !");
        } else if (state == PlayerState.DESTROYED) {
            handleError(-2008);
        } else if (shouldDeferCommand("prepareAsync")) {
            Runnable r = new Runnable() {
                public void run() {
                    prepareAsync();
                }
            };
            pendingQueue.add(new PendingCall(r, "prepareAsync"));
            a.a(TAG, "prepareAsync *");
        } else {
            a.a(TAG, "prepareAsync State: " + state);
            // The first-render flags and the latency clock are reset before the open starts.
            firstVideoRendered = false;
            firstAudioRendered = false;
            seekStartTime = System.currentTimeMillis();
            state = PlayerState.PREPARING;

            int rc = nativeOpen(nativeHandle, dataSource, fastOpen ? 33554432 : 0);
            // Replaces the shared stats object for the new source and also records the text after
            // the last '?', so path?k=v gives k=v.
            stats = new com.pili.pldroid.player.a();
            stats.a(dataSource);
            if (dataSource.lastIndexOf('?') != -1) {
                String statsParam = dataSource.substring(dataSource.lastIndexOf('?') + 1);
                stats.b(statsParam);
            }
            // A non-zero open result moves the player straight to ERROR and reports -1, and the
            // render parameters below are not sent.
            if (rc != 0) {
                a.c(TAG, "Invalid surfaceHolder");
                state = PlayerState.ERROR;
                handleError(-1);
                return;
            }
            a.a(TAG, "nativeOpen: " + rc);

            // Sent only when a data callback or external rendering was requested: 1 for external
            // rendering, 0 for callback only.
            if (videoDataCallback || videoRenderExternal) {
                setIntParam(285213488, videoRenderExternal ? 1 : 0);
            }
            if (audioDataCallback || audioRenderExternal) {
                setIntParam(285213489, audioRenderExternal ? 1 : 0);
            }
        }
    }

    public void delCache(final String cachePath) {
        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
        } else if (shouldDeferCommand("delCache")) {
            Runnable r = new Runnable() {
                public void run() {
                    delCache(cachePath);
                }
            };
            pendingQueue.add(new PendingCall(r, "delCache"));
            a.a(TAG, "delCache *");
        } else {
            setStringParam(285213265, cachePath);
            a.a(TAG, "del Cache: " + cachePath);
        }
    }

    /**
     * The value is inverted for the engine: true sends 0 and false sends 1. There is no destroyed
     * check.
     */
    public void setVideoEnabled(final boolean state) {
        if (shouldDeferCommand("setVideoEnabled")) {
            Runnable r = new Runnable() {
                public void run() {
                    setVideoEnabled(state);
                }
            };
            pendingQueue.add(new PendingCall(r, "setVideoEnabled"));
            a.a(TAG, "setVideoEnabled *");
        } else {
            int iState = state ? 0 : 1;
            setIntParam(285212675, iState);
        }
    }

    /**
     * Returns true only when the speed was sent now. It returns false when there is no engine, for
     * live streams and for a deferred call, whose later replay result is discarded.
     */
    public boolean setPlaySpeed(final int speed) {
        if (nativeHandle != 0 && !liveStreaming) {
            if (shouldDeferCommand("setPlaySpeed")) {
                Runnable r = new Runnable() {
                    public void run() {
                        setPlaySpeed(speed);
                    }
                };
                pendingQueue.add(new PendingCall(r, "setPlaySpeed"));
                a.a(TAG, "setPlaySpeed *");
                return false;
            }
            setIntParam(285212674, speed);
            a.a(TAG, "setPlaySpeed: " + Integer.toHexString(speed));
            return true;
        }
        return false;
    }

    public void start() {
        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
        } else if (shouldDeferCommand("start")) {
            Runnable r = new Runnable() {
                public void run() {
                    start();
                }
            };
            pendingQueue.add(new PendingCall(r, "start"));
            a.a(TAG, "start *");
        } else {
            a.a(TAG, "start + State: " + state);
            // PLAYING is set before the native call, whatever its result.
            state = PlayerState.PLAYING;
            // After a pause on a live stream, the engine gets the live-resume parameter once
            // before playback resumes.
            if (liveStreaming && resumeOnLive) {
                setIntParam(285212709, 0);
                resumeOnLive = false;
            }
            nativePlay(nativeHandle);
            a.a(TAG, "start -");
        }
    }

    public void addIOCache(final String filePath) {
        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
        } else if (shouldDeferCommand("addIOCache")) {
            Runnable r = new Runnable() {
                public void run() {
                    addIOCache(filePath);
                }
            };
            pendingQueue.add(new PendingCall(r, "addIOCache"));
            a.a(TAG, "addIOCache *");
        } else {
            setStringParam(285213269, filePath);
            a.a(TAG, "add IOCache: " + filePath);
        }
    }

    public void setBufferingEnabled(boolean enabled) {
        a.a(TAG, "setBufferingEnabled +");
        int iEnabled = enabled ? 0 : 1;
        setIntParam(285212721, iEnabled);
        a.a(TAG, "setBufferingEnabled -");
    }

    public void pause() {
        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
        } else if (shouldDeferCommand("pause")) {
            Runnable r = new Runnable() {
                public void run() {
                    pause();
                }
            };
            pendingQueue.add(new PendingCall(r, "pause"));
            a.a(TAG, "pause *");
        } else {
            a.a(TAG, "pause + State: " + state);
            int ret = nativePause(nativeHandle);
            // The state and info 30008 change only when the engine accepts the pause, while
            // resumeOnLive is set for live streams either way.
            if (ret == 0) {
                state = PlayerState.PAUSED;
                postInfo(this, 30008, 0);
            }
            if (liveStreaming) {
                resumeOnLive = true;
            }
            a.a(TAG, "pause -");
        }
    }

    public void stop() {
        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
        } else if (shouldDeferCommand("stop")) {
            Runnable r = new Runnable() {
                public void run() {
                    stop();
                }
            };
            pendingQueue.add(new PendingCall(r, "stop"));
            a.a(TAG, "stop *");
        } else {
            a.a(TAG, "stop + State: " + state);
            // seekReady is also set, so seekTo works after stop even if a seek was in flight.
            state = PlayerState.COMPLETED;
            seekReady = true;
            nativeStop(nativeHandle);
            a.a(TAG, "stop -");
        }
    }

    /**
     * PLAYING_CACHE counts as playing.
     */
    public boolean isPlaying() {
        return state == PlayerState.PLAYING || state == PlayerState.PLAYING_CACHE;
    }

    public PlayerState getState2() {
        return state;
    }

    /**
     * Read from the engine on every call.
     */
    public long getCurrentPosition() {
        return nativeGetPos(nativeHandle);
    }

    public long getDuration() {
        return nativeGetDuration(nativeHandle);
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getFrameWidth() { return frameWidth; }

    public int getFrameHeight() { return frameHeight; }

    public int getCacheDuration() { return cacheDuration; }

    public int getCacheSize() { return cacheSize; }

    public int getDownloadSpeed() { return downloadSpeed; }

    public int getCacheFileCount() { return cacheFileCount; }

    public String getDataSource() {
        return dataSource;
    }

    public boolean isLooping() {
        return looping;
    }

    /**
     * Defers while PREPARING or while a replay is running. For example, a start queued during
     * prepare is replayed with pendingCall named start, so shouldDeferCommand lets it through once
     * and it does not queue itself again.
     */
    private boolean shouldDeferCommand(String cmdName) {
        boolean defer = (pendingCall != null
                         && pendingCall.name.equals(cmdName)
                         && !pendingCall.executed);
        // the command now being replayed from the queue runs once instead of being queued again
        if (defer) {
            pendingCall.executed = true;
            return false;
        }
        return (state == PlayerState.PREPARING || dispatchingCommands);
    }

    private void processPendingCommands(boolean isOpenFailed) {
        // Reconnect path: one retry is spent, and a marker named prepareAsync lets prepareAsync
        // pass shouldDeferCommand while the state is still PREPARING. The queue is left for the
        // next prepared event.
        if (isOpenFailed && reconnectPending && reconnectTimesLeft > 0) {
            --reconnectTimesLeft;
            a.a(TAG, "reconnect on open failed"
                    + ", " + reconnectTimesLeft + " times left");
            pendingCall = new PendingCall(null, "prepareAsync");
            prepareAsync();
            return;
        }

        // Commands run first-in first-out on the calling thread. Setting dispatchingCommands makes
        // calls that arrive meanwhile join the queue.
        while (!pendingQueue.isEmpty()) {
            dispatchingCommands = true;
            pendingCall = pendingQueue.poll();
            pendingCall.action.run();
            // A replayed prepareAsync puts the player back in PREPARING, so the remaining commands
            // wait for the next prepared event, and dispatchingCommands stays true until then.
            if (pendingCall.name.equals("prepareAsync")) {
                return;
            }
        }
        dispatchingCommands = false;
    }

    /**
     * Returns -1 when the player is destroyed or the call is deferred, and a replayed call's value
     * is discarded. Otherwise the engine's int is widened to long.
     */
    public long getRtmpAudioTimestamp() {
        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
        } else if (shouldDeferCommand("getRtmpAudioTimestamp")) {
            Runnable r = new Runnable() {
                public void run() {
                    getRtmpAudioTimestamp();
                }
            };
            pendingQueue.add(new PendingCall(r, "getRtmpAudioTimestamp"));
            a.a(TAG, "getRtmpAudioTimestamp *");
        } else {
            return getIntParam(285212787, 0);
        }
        return -1;
    }

    /**
     * Follows the same pattern as the audio timestamp.
     */
    public long getRtmpVideoTimestamp() {
        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
        } else if (shouldDeferCommand("getRtmpVideoTimestamp")) {
            Runnable r = new Runnable() {
                public void run() {
                    getRtmpVideoTimestamp();
                }
            };
            pendingQueue.add(new PendingCall(r, "getRtmpVideoTimestamp"));
            a.a(TAG, "getRtmpVideoTimestamp *");
        } else {
            return getIntParam(285212788, 0);
        }
        return -1;
    }

    /**
     * Builds a new map from the latest metadata on each call, leaving out any key whose value
     * cannot be read as a string. Returns null until the metadata event has arrived.
     */
    public HashMap<String, String> getMetadata() {
        if (metadata == null) {
            a.c(TAG, "Null metadata");
            return null;
        }
        HashMap<String, String> metaKVs = new HashMap<String, String>();
        Iterator<String> it = metadata.keys();
        while (it.hasNext()) {
            try {
                String key = it.next();
                metaKVs.put(key, metadata.getString(key));
            } catch (JSONException e) {
                a.c(TAG, "Error when parsing metadata");
            }
        }

        return metaKVs;
    }
    /**
     * Zero until event 285212771 has arrived.
     */
    public BigInteger getMediaInfoBits() {
        return mediaInfoBits;
    }

    /**
     * Creates the shared stats object if none exists yet, so the call also works before any
     * prepare.
     */
    public String getStatsString() {
        if (stats == null) {
            stats = new com.pili.pldroid.player.a();
        }
        return stats.toString();
    }
}
