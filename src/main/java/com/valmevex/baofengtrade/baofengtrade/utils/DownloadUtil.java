/*
 * Downloads a file in the background through one OkHttpClient shared by a lazily created
 * singleton. download names the target after the text following the URL's last '/' and enqueues
 * the request. On OkHttp's callback thread it then streams the body to disk. Progress, success and
 * failure are posted to the listener through a Handler on the main looper.
 */
package com.valmevex.baofengtrade.baofengtrade.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载（OkHttp）：saves url into saveDir under the last part of its path. The listener is
 * called on the main thread, so it may update views.
 */
public class DownloadUtil {
    private static DownloadUtil instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadUtil getInstance() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    public void download(String url, String saveDir, final OnDownloadListener listener) {
        // Example: a URL ending in "/files/app.apk" saves to saveDir/app.apk. Any query text after
        // the last '/' becomes part of the file name.
        final File file = new File(saveDir, url.substring(url.lastIndexOf('/') + 1));
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body counts as a failure, and the response is
                // closed to release its connection.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    failed(listener);
                    return;
                }
                OutputStream out = null;
                try {
                    // contentLength is -1 when the server sends no length, and progress then stays
                    // at 0 until success.
                    long total = body.contentLength();
                    long done = 0;
                    int lastProgress = -1;
                    file.getParentFile().mkdirs();
                    InputStream in = body.byteStream();
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        done += count;
                        // Example: 50000 of 200000 bytes gives 25. The value is held in a final
                        // local so that the posted Runnable sees this tick's value.
                        final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        // Posts only when the whole percent changes, so the main thread gets one
                        // call per percent rather than one per buffer read.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onDownloading(progress);
                                }
                            });
                        }
                    }
                    // Closed before success is posted, so the file is fully written when the
                    // listener gets the path.
                    out.close();
                    response.close();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess(file.getAbsolutePath());
                        }
                    });
                } catch (IOException e) {
                    // On a read or write error, the partly written stream is closed and failure is
                    // reported.
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                    response.close();
                    failed(listener);
                }
            }
        });
    }

    private void failed(final OnDownloadListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed();
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
