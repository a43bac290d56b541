/*
 * Plugs Glide into the photo picker's BGAImageLoader contract. display loads into a view with a
 * placeholder, an error image and a fixed size, download fetches a full Bitmap for a delegate, and
 * pause/resume throttle an activity's Glide requests. Both loads first resolve their input through
 * the inherited getPath, and that resolved string is what the delegates receive.
 */
package cn.priteno.wisdomsite.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.bingoogolapple.baseadapter.BGABaseAdapterUtil;
import cn.bingoogolapple.photopicker.imageloader.BGAImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class BGAGlideImageLoader3 extends BGAImageLoader {
    @Override
    public void display(final ImageView imageView, String url, int placeholderRes, int errorRes, int width, int height, DisplayDelegate delegate) {
        // Captured by the listener, so onSuccess reports the resolved path rather than the raw
        // url.
        final String finalPath = getPath(url);
        // Bound to the view's activity through the inherited getActivity, so the request follows
        // that activity's lifecycle; dontAnimate drops the default transition.
        Glide.with(getActivity(imageView))
                .load(finalPath)
                .placeholder(placeholderRes)
                .error(errorRes)
                .override(width, height)
                .dontAnimate()
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide show the error image itself; the delegate is
                        // not told about failures in display.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (delegate != null) {
                            delegate.onSuccess(imageView, finalPath);
                        }
                        // Returning false still leaves Glide to put the drawable into imageView;
                        // the delegate call is only a notification.
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void download(final String path, final DownloadDelegate delegate) {
        final String finalPath = getPath(path);
        // Uses the application context, so this download is tied to no activity and is not held
        // back by pause(Activity).
        Glide.with(BGABaseAdapterUtil.getApp()).asBitmap().load(finalPath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (delegate != null) {
                    delegate.onSuccess(finalPath, resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (delegate != null) {
                    delegate.onFailed(finalPath);
                }
            }
        });
    }

    @Override
    public void pause(Activity activity) {
        Glide.with(activity).pauseRequests();
    }

    @Override
    public void resume(Activity activity) {
        Glide.with(activity).resumeRequestsRecursive();
    }
}
