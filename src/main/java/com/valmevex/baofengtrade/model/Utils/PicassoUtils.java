/*
 * Loads a remote image into an ImageView through Picasso's shared instance, optionally with a
 * placeholder resource and a completion callback. Every overload ends in one of two Picasso calls,
 * and load and loadWithPlaceholder only forward to the four-argument form. An empty URL is turned
 * into null before it reaches Picasso's load.
 */
package com.valmevex.baofengtrade.model.Utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Picasso 图片加载. An empty URL shows the placeholder instead of throwing.
 */
public class PicassoUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Picasso.with(context).load(TextUtils.isEmpty(url) ? null : url).into(imageView);
    }

    public static void loadImage(Context context, String url, int placeholder, ImageView imageView) {
        // A null callback means no one is told when the load succeeds or fails.
        loadImage(context, url, placeholder, imageView, null);
    }

    /**
     * callback hears when the image has loaded or failed.
     */
    public static void loadImage(Context context, String url, int placeholder, ImageView imageView, Callback callback) {
        Picasso.with(context).load(TextUtils.isEmpty(url) ? null : url).placeholder(placeholder).into(imageView, callback);
    }

    public static void load(Context context, String url, int placeholder, ImageView imageView) {
        loadImage(context, url, placeholder, imageView);
    }

    public static void loadWithPlaceholder(Context context, String url, int placeholder, ImageView imageView) {
        loadImage(context, url, placeholder, imageView);
    }
}
