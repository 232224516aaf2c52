/*
 * Static helpers over the app's private and public directories, PNG bitmap files and
 * Java-serialized objects. The object helpers pair up: writeObject stores with ObjectOutputStream,
 * and readObject restores the same object graph. None of the helpers throws: reads return null and
 * saveBitmap returns false on any exception, while writeObject only prints the stack trace.
 */
package com.valmevex.baofengtrade.model.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * 文件工具：directories, bitmaps and serialized objects.
 */
public class FileUtils {

    public static File getCacheDirectory(Context context) {
        return context.getCacheDir();
    }

    public static File getFile(String path) {
        return new File(path);
    }

    /**
     * 应用私有存储目录（广告图片 guanggao.jpg 存放处）
     */
    public static File getStorageDir(Context context) {
        return context.getFilesDir();
    }

    /**
     * 公共图片目录，created when missing
     */
    public static File getPictureDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The boolean from mkdirs is ignored, so the directory may still be missing when it is
        // returned.
        dir.mkdirs();
        return dir;
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        try {
            OutputStream out = new FileOutputStream(path);
            // The PNG format is lossless, so the quality value 100 has no effect on the output.
            boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return saved;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 通知媒体库收录该文件
     */
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * 读取序列化对象；null when the file is missing or unreadable.
     */
    public static Object readObject(File file) {
        // A null or missing file returns null before any stream is opened.
        if (file == null || !file.exists()) {
            return null;
        }
        try (FileInputStream fileIn = new FileInputStream(file);
             ObjectInputStream in = new ObjectInputStream(fileIn)) {
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            // Any failure to read or deserialize, such as a corrupt file or an unknown class, also
            // gives null, so a caller cannot tell it apart from a missing file.
            return null;
        }
    }

    public static void writeObject(Object object, File file) {
        try (FileOutputStream fileOut = new FileOutputStream(file);
             ObjectOutputStream out = new ObjectOutputStream(fileOut)) {
            out.writeObject(object);
            out.close();
        } catch (Exception e) {
            // Failures only print a stack trace, and the caller gets no signal. FileOutputStream
            // has already truncated the file by then, so it may be left empty or partly written.
            e.printStackTrace();
        }
    }
}
