// Stand-in for the image-preview library: the full-screen pager that shows one BasePhotoFragment per image.
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.view.BasePhotoFragment;
import com.previewlibrary.wight.BezierBannerView;
import com.previewlibrary.wight.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages open and close with no zoom from or back to the thumbnail's bounds, and KEY_DRAG is never
 * read, so a downward drag does nothing; the library's activity animates each image in from its
 * thumbnail and back on exit, and with setDrag(true) it closes on a drag.
 */
public class GPreviewActivity extends FragmentActivity {

    private ViewPager viewPager;
    private TextView numberIndicator;
    private BezierBannerView dotIndicator;
    private List<IThumbViewInfo> images;
    private GPreviewBuilder.IndicatorType type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = setContentLayout();
        if (layout != 0) {
            setContentView(layout);
        } else {
            setContentView(buildDefaultLayout());
        }
        if (viewPager == null) {
            viewPager = findByName("viewPager");
            numberIndicator = findByName("ltAddDot");
            dotIndicator = findByName("bezierBannerView");
        }
        if (viewPager == null) {
            throw new IllegalStateException("the preview layout has no ViewPager with id viewPager");
        }

        ArrayList<IThumbViewInfo> extra = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_IMAGE_PATHS);
        images = extra == null ? new ArrayList<IThumbViewInfo>() : extra;
        Object typeExtra = getIntent().getSerializableExtra(GPreviewBuilder.KEY_TYPE);
        type = typeExtra instanceof GPreviewBuilder.IndicatorType
                ? (GPreviewBuilder.IndicatorType) typeExtra : GPreviewBuilder.IndicatorType.Dot;
        final boolean singleFling = getIntent().getBooleanExtra(GPreviewBuilder.KEY_SINGLE_FLING, false);
        int position = getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0);
        if (position < 0 || position >= images.size()) {
            position = 0;
        }

        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                BasePhotoFragment fragment = new BasePhotoFragment();
                Bundle args = new Bundle();
                args.putParcelable(BasePhotoFragment.KEY_ITEM, images.get(i));
                args.putBoolean(BasePhotoFragment.KEY_SINGLE_FLING, singleFling);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return images.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                updateIndicator(i);
            }
        });
        viewPager.setCurrentItem(position, false);
        updateIndicator(position);
    }

    /** The layout set as content; 0 means the built-in layout. */
    public int setContentLayout() {
        return 0;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onDestroy() {
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (loader != null) {
            loader.clearMemory(this);
        }
        super.onDestroy();
    }

    private void updateIndicator(int position) {
        boolean several = images.size() > 1;
        if (numberIndicator != null) {
            boolean show = several && type == GPreviewBuilder.IndicatorType.Number;
            numberIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
            numberIndicator.setText((position + 1) + "/" + images.size());
        }
        if (dotIndicator != null) {
            boolean show = several && type == GPreviewBuilder.IndicatorType.Dot;
            dotIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
            dotIndicator.setPosition(images.size(), position);
        }
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V findByName(String name) {
        int id = getResources().getIdentifier(name, "id", getPackageName());
        return id == 0 ? null : (V) findViewById(id);
    }

    /** Pager plus both indicators, used when setContentLayout() gives no layout. */
    private View buildDefaultLayout() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        PhotoViewPager pager = new PhotoViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        TextView number = new TextView(this);
        number.setTextColor(Color.WHITE);
        number.setTextSize(16);
        FrameLayout.LayoutParams numberParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        numberParams.topMargin = (int) (24 * density);
        root.addView(number, numberParams);
        BezierBannerView dots = new BezierBannerView(this);
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) (20 * density), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotParams.bottomMargin = (int) (40 * density);
        root.addView(dots, dotParams);
        viewPager = pager;
        numberIndicator = number;
        dotIndicator = dots;
        return root;
    }
}
