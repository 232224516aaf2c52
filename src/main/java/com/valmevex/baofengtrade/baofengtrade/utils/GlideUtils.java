package com.valmevex.baofengtrade.baofengtrade.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * 图片加载 on Picasso. As with Glide, an empty URL loads nothing rather than throwing. A GIF
 * resource shows its first frame.
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Picasso.with(context).load(TextUtils.isEmpty(url) ? null : url).into(imageView);
    }

    public static void loadGif(Context context, int resId, ImageView imageView) {
        loadResource(context, resId, imageView);
    }

    public static void loadResource(Context context, int resId, ImageView imageView) {
        Picasso.with(context).load(resId).into(imageView);
    }
}
