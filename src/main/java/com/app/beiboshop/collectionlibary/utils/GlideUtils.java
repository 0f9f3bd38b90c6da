package com.app.beiboshop.collectionlibary.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    /**
     * Loads url into iv, showing defaultRes while it loads and when it fails.
     */
    public static void loadImg(Context context, String url, @DrawableRes int defaultRes, ImageView iv) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(iv);
    }
}
