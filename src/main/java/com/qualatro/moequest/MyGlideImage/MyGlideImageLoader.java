/*
 * Serves the gallery picker's ImageLoader through Glide: each path is loaded, resized to the given
 * width and height, center-cropped and drawn into the target view.
 */
package com.qualatro.moequest.MyGlideImage;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yancy.gallerypick.inter.ImageLoader;

/**
 * Draws the gallery's pictures with Glide.
 */
public class MyGlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, Context context, String path, ImageView imageView, int width, int height) {
        Glide.with(context).load(path).override(width, height).centerCrop().into(imageView);
    }
}
