package com.example.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.common.R;

/**
 * Image loading from URLs with Glide.
 */
public class GlideUtil {

    public static void loadImage(ImageView imageView, String url) {
        loadImage(imageView, url, imageView.getContext());
    }

    public static void loadImage(ImageView imageView, String url, Context context) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Shows the default picture while loading and when the image cannot be had.
     */
    public static void loadImagePlace(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.drawable.ic_default_img).error(R.drawable.ic_default_img))
                .into(imageView);
    }

    /**
     * Round avatar, with the default head while loading and when there is none.
     */
    public static void loadUserImage(ImageView imageView, String url, Context context) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.ic_default_head).error(R.mipmap.ic_default_head))
                .into(imageView);
    }
}
