/*
 * Loads images into an ImageView from a URL, a file path or a resource. String sources decode on a
 * two-thread pool: http and https go through OkHttp, and anything else is read as a file. The
 * bitmap is then posted to the main thread and set only if the view's tag still holds the same
 * string. Resource images are set directly on the calling thread.
 */
package com.meltara.speech.voicereadsdk.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.meltara.speech.voicereadsdk.common.MainHandler;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片加载：网络图片（http/https）、本地文件与资源图片
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private final OkHttpClient client = new OkHttpClient();
    /**
     * At most two decodes run at once; further requests wait in the queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        // 复用的视图只显示最后一次请求的图片
        imageView.setTag(url);
        executor.execute(() -> {
            Bitmap bitmap = decode(url);
            if (bitmap != null) {
                MainHandler.mainHandler.post(() -> {
                    // A view rebound to another URL while this one loaded keeps its newer image.
                    if (url.equals(imageView.getTag())) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    public void loadImage(Context context, @DrawableRes int resId, ImageView imageView) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    /**
     * 显示资源图片，是帧动画时开始播放
     */
    public static void loadDrawable(Context context, @DrawableRes int resId, ImageView imageView) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        imageView.setImageDrawable(drawable);
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    private Bitmap decode(String url) {
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        return null;
                    }
                    try (InputStream in = response.body().byteStream()) {
                        return BitmapFactory.decodeStream(in);
                    }
                }
            }
            return BitmapFactory.decodeFile(url.startsWith("file://") ? url.substring(7) : url);
        } catch (Exception e) {
            // Any network or file error yields null, and the view stays unchanged.
            return null;
        }
    }
}
