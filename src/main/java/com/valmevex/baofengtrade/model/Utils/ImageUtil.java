package com.valmevex.baofengtrade.model.Utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 选图/拍照：the intents WaiterActivity starts and the image path read back from their result.
 */
public class ImageUtil {

    public static String getImageDirPath() {
        return FileUtils.getPictureDir().getAbsolutePath();
    }

    public static Intent createAlbumIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * The photo is written to a new file in getImageDirPath, named by the current time.
     */
    public static Intent createCameraIntent() {
        File file = new File(getImageDirPath(), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }

    /**
     * The camera's output file when captureIntent was a camera intent, else the file behind the
     * picked image's content Uri; null when there is none.
     */
    public static String getResultImagePath(Context context, Intent captureIntent, Intent data) {
        if (captureIntent != null && captureIntent.hasExtra(MediaStore.EXTRA_OUTPUT)) {
            Uri output = captureIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            return output.getPath();
        }
        if (data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        String path = null;
        if (cursor.moveToFirst()) {
            path = cursor.getString(0);
        }
        cursor.close();
        return path;
    }
}
