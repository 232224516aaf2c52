/*
 * Plays a video given as a String through bindData and counts its length down in whole seconds
 * beside it. When the player is prepared the countdown is seeded from the duration and
 * timerHandler ticks it once a second; on completion the optional listener set by setCrashListener
 * receives onVideoFinished. The close icon asks for confirmation in a BasisDialog, and the
 * overridden dismiss stops playback, drops pending ticks and closes that confirmation as well.
 */
package com.valmevex.baofengtrade.baofengtrade.task.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseDialog;
import com.valmevex.baofengtrade.baofengtrade.view.BasisDialog;

/**
 * 视频播放
 */
public class VideoDialog extends BaseDialog {


    private VideoView videoView;
    private TextView timeText;
    private BasisDialog basisDialog;
    private int remainingSeconds;
    private OnCrashGetRedEnvelopeListenner crashListener;

    // 每秒刷新一次剩余时间
    @SuppressLint("HandlerLeak")
    private Handler timerHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 101) {
                videoView.getCurrentPosition();
                // Each tick subtracts one second and never goes below zero, e.g. 3 shows 2s, then
                // 1s, then 0s, after which no tick is queued.
                remainingSeconds = Math.max(remainingSeconds - 1, 0);
                timeText.setText(remainingSeconds + "s");
                // Dropping queued ticks before rescheduling keeps this handler from running
                // parallel one-second chains.
                removeMessages(101);
                if (remainingSeconds > 0) {
                    sendEmptyMessageDelayed(101, 1000);
                }
            }
        }
    };

    public VideoDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews(View view) {
        // Not cancelable, so leaving goes through the close icon's confirmation or a direct
        // dismiss call.
        setCancelable(false);
        setWidth(-1);
        setHeight(-1);
        videoView = view.findViewById(R.id.video_cong);
        timeText = view.findViewById(R.id.tv_video_time);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog is built once and reused; its confirm closes this
                // dialog, whose dismiss then closes the confirmation too.
                if (basisDialog == null) {
                    basisDialog = new BasisDialog(getContext());
                }
                basisDialog.setContent(new BasisDialog.BasisDialogListener() {
                    @Override
                    public void onConfirm() {
                        dismiss();
                    }
                }, "You still have unfinished tasks Continue to complete and get rewards immediately");
                basisDialog.show();
            }
        });
    }

    @Override
    public void dismiss() {
        // Playback and the tick queue are stopped before the dialog goes away, so no tick updates
        // the time text afterwards.
        videoView.stopPlayback();
        timerHandler.removeMessages(101);
        if (basisDialog != null) {
            basisDialog.dismiss();
        }
        super.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_video;
    }

    @Override
    public void bindData(Object data) {
        // Only a String is taken, parsed as a URI; any other data is ignored and nothing plays.
        if (data instanceof String) {
            playVideo((String) data);
        }
    }


    private void playVideo(String url) {
        videoView.setVideoURI(Uri.parse(url));
        videoView.canPause();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Integer division truncates, so a 15.8-second clip starts at 15; the immediate
                // tick then shows 14s before the first one-second wait.
                remainingSeconds = videoView.getDuration() / 1000;
                timeText.setText(remainingSeconds + "S");
                timerHandler.sendEmptyMessage(101);
                videoView.start();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (crashListener != null) {
                    crashListener.onVideoFinished();
                }
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer's default path does
                // not reach onCompletion.
                return true;
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
    }

    public void setCrashListener(OnCrashGetRedEnvelopeListenner listenner) {
        this.crashListener = listenner;
    }

    public interface OnCrashGetRedEnvelopeListenner {
        void onVideoFinished();
    }
}
