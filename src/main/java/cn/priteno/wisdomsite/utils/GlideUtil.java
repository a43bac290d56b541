/*
 * Wrappers around Glide that each load one image into an ImageView with a fixed mix of
 * placeholder, error image, disk and memory caching, or transition. Callers choose a method by the
 * caching they need. infoAutoStretch instead takes the raw Bitmap and resizes the view's height to
 * match the image's aspect ratio.
 */
package cn.priteno.wisdomsite.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.priteno.wisdomsite.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideUtil {
    /**
     * Caches every result on disk and shows global_img_default both while loading and on failure.
     */
    public static void into(Context context, String url, ImageView t) {
        Glide
                .with(context)
                .load(url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.global_img_default).error(R.mipmap.global_img_default))
                .into(t);
    }

    /**
     * Same disk caching for a local resource id, but with no placeholder or error image.
     */
    public static void into(Context context, int resourceId, ImageView t) {
        Glide
                .with(context)
                .load(resourceId)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(t);
    }

    /**
     * Bypasses both the disk cache and the memory cache, so every call fetches the image from its
     * source again.
     */
    public static void into2(Context context, String url, ImageView t) {
        Glide
                .with(context)
                .load(url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).
                        placeholder(R.mipmap.global_img_default).error(R.mipmap.global_img_default)
                        .skipMemoryCache(true))
                .into(t);
    }

    /**
     * Shows customer_default while loading; it uses no disk cache but still uses the memory cache,
     * and sets no separate error image.
     */
    public static void intoHead(Context context, String url, ImageView t) {
        Glide
                .with(context)
                .load(url)
                .apply(RequestOptions.placeholderOf(R.mipmap.customer_default)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(t);
    }

    /**
     * Disk-cached but skips the memory cache, and cross-fades the loaded drawable in over what the
     * view showed before.
     */
    public static void intoWith(Context context, String url, ImageView t) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(t);
    }

    /**
     * Sets only a placeholder; caching stays at Glide's defaults.
     */
    public static void intoDefault(Context context, String url, ImageView t) {
        Glide
                .with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.global_img_default))
                .into(t);
    }

    /**
     * Like into(Context, String, ImageView), but it also skips the memory cache.
     */
    public static void intoPlaceHolder(Context context, String url, ImageView t) {
        Glide
                .with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.global_img_default)
                        .error(R.mipmap.global_img_default)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true))
                .into(t);
    }

    public static void infoAutoStretch(Context context, String url, ImageView t) {
        // A SimpleTarget built without a size loads the bitmap at its original size, so the ratio
        // below is the source image's own.
        Glide.with(context).asBitmap()
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int imageWidth = resource.getWidth();
                        int imageHeight = resource.getHeight();
                        // Ratio of width to height as a float; for example, an 800x400 image gives
                        // 2.0.
                        float imageRatio = imageWidth * 1.0f / imageHeight;

                        ViewGroup.LayoutParams mLayoutParams = t.getLayoutParams();
                        // Height follows the view's current measured width, so the view must
                        // already be measured. For example, a view 1080 px wide showing that
                        // 800x400 image gets 540 px.
                        int h = (int) (t.getMeasuredWidth() / imageRatio);//根据当前imageview的宽度和宽高比例计算高度
                        mLayoutParams.height = h;
                        t.setLayoutParams(mLayoutParams);

                        // FIT_XY fills the resized box without distortion, because the box now has
                        // the image's proportions.
                        t.setScaleType(ImageView.ScaleType.FIT_XY);
                        t.setImageBitmap(resource);
                    }
                });
    }


    private static boolean isDestroy(Activity activity) {
        if (activity == null || activity.isFinishing()
                || (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }
}
