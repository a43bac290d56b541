// Stand-in for the nine-grid image view library: lays up to nine images out in a grid of at most 3 columns.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_IMAGES = 9;
    private static final int MAX_COLUMNS = 3;

    private final int gap;
    private NineGridImageViewAdapter<T> adapter;
    private ItemImageClickListener<T> itemImageClickListener;
    private List<T> images = new ArrayList<>();
    private int columns;
    private int cellSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is fixed at 4dp, and the AttributeSet is only handed to the superclass. The
        // library's view reads its gap, image limit and single-image size from layout attributes.
        gap = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setItemImageClickListener(ItemImageClickListener<T> listener) {
        this.itemImageClickListener = listener;
    }

    /** Shows the first nine items, one ImageView each, filled through the adapter. */
    public void setImagesData(List<T> list) {
        removeAllViews();
        images = list == null ? new ArrayList<T>()
                : new ArrayList<>(list.subList(0, Math.min(MAX_IMAGES, list.size())));
        if (adapter != null) {
            for (int i = 0; i < images.size(); i++) {
                final int index = i;
                final ImageView imageView = adapter.generateImageView(getContext());
                imageView.setOnClickListener(v -> {
                    if (itemImageClickListener != null) {
                        itemImageClickListener.onItemImageClick(getContext(), imageView, index, images);
                    }
                });
                addView(imageView);
                adapter.onDisplayImage(getContext(), imageView, images.get(i));
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        columns = count == 4 ? 2 : Math.min(count, MAX_COLUMNS);
        int rows = columns == 0 ? 0 : (count + columns - 1) / columns;
        int inner = width - getPaddingLeft() - getPaddingRight();
        cellSize = Math.max(0, (inner - gap * (MAX_COLUMNS - 1)) / MAX_COLUMNS);
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = rows == 0 ? 0 : rows * cellSize + (rows - 1) * gap;
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * (cellSize + gap);
            int top = getPaddingTop() + (i / columns) * (cellSize + gap);
            child.layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
