/*
 * Downloads one image on a pool thread into a file of the given name, overwriting any earlier file
 * of that name. A non-200 reply or any exception ends the task with no callback; after a complete
 * copy the absolute path is posted to the main thread.
 */
package com.valmevex.baofengtrade.appbase.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.crush.crushTool.IOUtils;
import com.valmevex.baofengtrade.appbase.crush.crushTool.LogUtils;
import com.valmevex.baofengtrade.appbase.threadpool.manager.ThreadTaskObject;
import com.valmevex.baofengtrade.model.Entity.DataMD.AllRequestName;
import com.valmevex.baofengtrade.model.Utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载图片：saves an image URL as fileName in FileUtils.getStorageDir, where the splash screen
 * reads the advert. When the caller is a NetworkView it then receives the local path as
 * GetLocalUrl (66).
 */
public class ImageDownLoad {

    public static void downloadImage(final Context context, final String url, final String fileName) {
        // The target File is resolved on the caller's thread before the task is queued; it is only
        // opened once the server answers 200.
        final File file = new File(FileUtils.getStorageDir(context), fileName);
        BaseTools.getThreadPoolManager().addTask(new ThreadTaskObject() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                InputStream in = null;
                OutputStream out = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    // Any status other than 200 returns before the file is opened, so an existing
                    // file of that name is kept.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        connection.disconnect();
                        return;
                    }
                    in = connection.getInputStream();
                    // FileOutputStream truncates an existing file, so a failure after this point
                    // can leave a partial image.
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                    out.close();
                    // out becomes null only after a successful close, which tells the catch block
                    // whether the file was completed.
                    out = null;
                    in.close();
                    connection.disconnect();
                } catch (Exception e) {
                    LogUtils.debug("download", "image download failed: " + e);
                    IOUtils.closeQuietly(out);
                    IOUtils.closeQuietly(in);
                    if (connection != null) {
                        connection.disconnect();
                    }
                    // A non-null out means the failure came after the file was opened but before
                    // it was closed, so the partial file is deleted; earlier failures leave any
                    // old file in place.
                    if (out != null) {
                        file.delete();
                    }
                    return;
                }
                // Only a NetworkView context is told, on the main thread; any other context gets
                // no notification.
                if (context instanceof NetworkView) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ((NetworkView) context).onDataLoaded(file.getAbsolutePath(), AllRequestName.GetLocalUrl);
                        }
                    });
                }
            }
        });
    }
}
