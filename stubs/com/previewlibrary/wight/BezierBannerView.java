// Stand-in for the image-preview library: the dot page indicator of the preview screen.
package com.previewlibrary.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws fixed circles, the current one white and the rest half-transparent, with no animation,
 * unlike the library's indicator, which moves a Bezier-shaped dot between pages.
 */
public class BezierBannerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public BezierBannerView(Context context) {
        super(context);
    }

    public BezierBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows count dots with the one at current highlighted. */
    public void setPosition(int count, int current) {
        this.count = count;
        this.current = current;
        requestLayout();
        invalidate();
    }

    private float radius() {
        return 4 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float r = radius();
        int wanted = (int) (count * r * 4) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) (r * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = radius();
        float step = r * 4;
        float start = (getWidth() - count * step) / 2f + step / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(start + i * step, cy, r, paint);
        }
    }
}
