/*
 * Loads preview images with Glide for the preview library's loader interface. Still images load as
 * bitmaps scaled with fitCenter. GIFs load as animated drawables, with the decoded resource cached
 * on disk and the transition animation turned off. Both show a default image on error. The
 * listeners forward success or failure to MySimpleTarget and return false, so Glide still puts the
 * result or error image into the ImageView; onStop and clearMemory pass straight through to Glide.
 */
package cn.priteno.wisdomsite.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.priteno.wisdomsite.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class TestImageLoader implements IZoomMediaLoader {
    @Override
    public void displayImage(Fragment context, String path, ImageView imageView, final MySimpleTarget simpleTarget) {
        Glide.with(context).asBitmap().load(path).error(R.mipmap.global_img_default)
                .fitCenter().listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed( GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // The Glide exception is not passed on; the target gets null. Returning false lets
                // Glide still show the error image.
                simpleTarget.onLoadFailed(null);
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
               // Returning false leaves setting the bitmap on the ImageView to Glide.
               simpleTarget.onResourceReady();
                return false;
            }
        }).into(imageView);
    }

    @Override
    public void displayGifImage(Fragment context, String path, ImageView imageView, final MySimpleTarget simpleTarget) {
        Glide.with(context).asGif().load(path).diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.mipmap.global_img_default).dontAnimate().listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed( GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
               simpleTarget.onLoadFailed(null);
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                simpleTarget.onResourceReady();
                return false;
            }
        }).into(imageView);


    }

    @Override
    public void onStop(Fragment context) {
        // Pauses the requests Glide is tracking for this fragment.
        Glide.with(context).onStop();
    }

    @Override
    public void clearMemory(Context c) {
        // Glide requires this call on the main thread.
        Glide.get(c).clearMemory();
    }

}
