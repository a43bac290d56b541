// Stand-in for the image-preview library: one preview page; loads its image through ZoomMediaLoader's loader.
package com.previewlibrary.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;
import com.previewlibrary.wight.SmoothImageView;

/**
 * getBounds() is never read here, so a page has no zoom transition to or from the thumbnail, and a
 * single tap with singleFling finishes the activity at once instead of after the library's closing
 * animation.
 */
public class BasePhotoFragment extends Fragment {

    /** Argument keys set by GPreviewActivity. */
    public static final String KEY_ITEM = "key_item";
    public static final String KEY_SINGLE_FLING = "isSingleFling";

    /** The page's image view (id photoView in the page layout). */
    protected ImageView imageView;
    protected View loading;
    protected View btnVideo;
    protected View rootView;

    private IThumbViewInfo beanViewInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = getResources().getIdentifier("fragment_image_photo_layout", "layout",
                requireContext().getPackageName());
        if (layout != 0) {
            return inflater.inflate(layout, container, false);
        }
        return buildDefaultLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        beanViewInfo = args == null ? null : (IThumbViewInfo) args.getParcelable(KEY_ITEM);
        boolean singleFling = args != null && args.getBoolean(KEY_SINGLE_FLING, false);

        rootView = orDefault(findByName(view, "rootView"), rootView);
        if (rootView == null) {
            rootView = view;
        }
        imageView = orDefault((ImageView) findByName(view, "photoView"), imageView);
        loading = orDefault(findByName(view, "loading"), loading);
        btnVideo = orDefault(findByName(view, "btnVideo"), btnVideo);
        if (imageView == null) {
            throw new IllegalStateException("the preview page layout has no ImageView with id photoView");
        }

        if (singleFling) {
            imageView.setOnClickListener(v -> {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });
        }

        final String videoUrl = beanViewInfo == null ? null : beanViewInfo.getVideoUrl();
        if (btnVideo != null) {
            if (TextUtils.isEmpty(videoUrl)) {
                btnVideo.setVisibility(View.GONE);
            } else {
                btnVideo.setVisibility(View.VISIBLE);
                btnVideo.setOnClickListener(v -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(videoUrl), "video/*");
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                        // no video player installed: nothing to open
                    }
                });
            }
        }
        loadImage();
    }

    public IThumbViewInfo getBeanViewInfo() {
        return beanViewInfo;
    }

    @Override
    public void onStop() {
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (loader != null) {
            loader.onStop(this);
        }
        super.onStop();
    }

    private void loadImage() {
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        String url = beanViewInfo == null ? null : beanViewInfo.getUrl();
        if (loader == null || TextUtils.isEmpty(url)) {
            showLoading(false);
            return;
        }
        showLoading(true);
        MySimpleTarget target = new MySimpleTarget() {
            @Override
            public void onResourceReady() {
                showLoading(false);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                showLoading(false);
                if (errorDrawable != null) {
                    imageView.setImageDrawable(errorDrawable);
                }
            }
        };
        if (url.toLowerCase().endsWith(".gif")) {
            loader.displayGifImage(this, url, imageView, target);
        } else {
            loader.displayImage(this, url, imageView, target);
        }
    }

    private void showLoading(boolean show) {
        if (loading != null) {
            loading.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private View findByName(View root, String name) {
        int id = getResources().getIdentifier(name, "id", requireContext().getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    private static <V> V orDefault(V found, V fallback) {
        return found != null ? found : fallback;
    }

    /** Image, progress and video button, used when the app has no page layout. */
    private View buildDefaultLayout() {
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(Color.BLACK);
        // SmoothImageView is a plain ImageView in these stubs, so the page has none of the pinch
        // or double-tap zoom that the library's photo view offers.
        SmoothImageView photo = new SmoothImageView(requireContext());
        photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(photo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progress = new ProgressBar(requireContext());
        root.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView video = new TextView(requireContext());
        video.setText("\u25B6");
        video.setTextColor(Color.WHITE);
        video.setTextSize(40);
        root.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rootView = root;
        imageView = photo;
        loading = progress;
        btnVideo = video;
        return root;
    }
}
