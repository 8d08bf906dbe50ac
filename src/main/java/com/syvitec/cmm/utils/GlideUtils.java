/*
 * Loads an image source into an ImageView through Glide with the application context, so requests
 * are not tied to a screen's lifecycle. One variant rounds the corners; the other crops to a
 * circle and bypasses both caches.
 */
package com.syvitec.cmm.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {
    /**
     * 通用图片加载工具
     */
    public static void loadCircularBeadImage(Object path, ImageView imageView) {
        RoundedCorners roundedCorners = new RoundedCorners(DimensionsUtils.dp2px(MyApplication.getContext(), 8));
        // bitmapTransform makes the rounding the only transformation, so the image is not
        // center-cropped before its corners are rounded.
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
        Glide.with(MyApplication.getContext()).load(path).apply(options).into(imageView);
    }

    /**
     * 圆形1：1图片加载
     */
    public static void loadCircleCropImage(Object path, ImageView imageView) {
        //只要是跟圆形有关的,都得调用CircleCrop,类似制作圆形头像，圆形图标...
        CircleCrop circleCrop = new CircleCrop();
        RequestOptions options = RequestOptions.bitmapTransform(circleCrop);
        // Skipping the memory cache and storing nothing on disk means every call fetches the
        // source again. A changed image at an unchanged path therefore shows up at once, at the
        // cost of a full load each time.
        Glide.with(MyApplication.getContext()).
                load(path).
                skipMemoryCache(true).//跳过内存缓存
                diskCacheStrategy(DiskCacheStrategy.NONE).//不缓存到sd卡
                apply(options).into(imageView);
    }
}
