/*
 * Draws a vertical index bar at the right edge of the view: a rounded background with letters from
 * a string array resource, stacked evenly from top to bottom, and maps touches on the view to one
 * of those letters. onMeasure places the bar rectangle. onDraw paints every letter, then repaints
 * the chosen one in the selection color and size. dispatchTouchEvent turns the touch height into
 * an index and stores it in choose, which drawSelect reads. It also shows that letter in the
 * TextView given to setTextView and reports it to the listener, so setTextView must be called
 * before touches arrive.
 */
package cn.obvofen.easeui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.obvofen.easeui.utils.TextDrawUtils;

import com.hyphenate.easeui.R;

import java.util.Arrays;
import java.util.List;

/**
 * 自定义右侧导航条
 *
 */
public class NavBar extends View {

    /**
     * Index of the touched letter, or -1 while no finger is down; written by dispatchTouchEvent
     * and read by drawSelect.
     */
    private int choose = -1;
    private Paint mPaint;
    private TextPaint mTextPaint;
    private int mBackgroundColor;
    private int mBarPadding;
    private int mSelectTextColor;
    private int mSelectTextSize;
    private int mTextSize;
    private int mBarWidth;
    private int mContentPadding;
    private int mTextColor;
    private TextView tv;
    private List<String> mLetters;
    /**
     * Bar area in view pixels, rebuilt on every measure pass; drawing depends on onMeasure having
     * set it first.
     */
    private RectF mSlideBarRect;
    public onTouchCharacterListener listener;

    public NavBar(Context context) {
        super(context);
    }

    public NavBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttribute(attrs, defStyleAttr);
        initData();
    }

    private void initAttribute(AttributeSet attrs, int defStyleAttr) {
        // Each attribute falls back to a default given in dp or sp and converted to pixels for the
        // current display.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AZSideBarView, defStyleAttr, 0);
        mBackgroundColor = a.getColor(R.styleable.AZSideBarView_backgroundColor, Color.parseColor("#00000000"));
        mBarPadding = a.getDimensionPixelOffset(R.styleable.AZSideBarView_barPadding, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
        mSelectTextColor = a.getColor(R.styleable.AZSideBarView_selectTextColor, Color.parseColor("#6CBEFF"));
        mSelectTextSize = a.getDimensionPixelOffset(R.styleable.AZSideBarView_selectTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mTextColor = a.getColor(R.styleable.AZSideBarView_textColor, Color.parseColor("#FFFFFFFF"));
        mContentPadding = a.getDimensionPixelOffset(R.styleable.AZSideBarView_contentPadding, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
        mTextSize = a.getDimensionPixelOffset(R.styleable.AZSideBarView_textSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mBarWidth = a.getDimensionPixelOffset(R.styleable.AZSideBarView_barWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics()));
        // A bar width of 0 becomes twice the text size: 12sp text at density 2 is 24px, giving a
        // 48px bar.
        if (mBarWidth == 0) {
            mBarWidth = (mTextSize + mTextSize);
        }
        a.recycle();
    }

    private void initData() {
        // Arrays.asList gives a fixed-size list backed by the resource array.
        mLetters = Arrays.asList(getContext().getResources().getStringArray(R.array.slide_bar_value_list));
        mTextPaint = new TextPaint();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The selected letter is drawn after the normal ones, so it paints over its own
        // normal-style copy.
        drawText(canvas);
        drawSelect(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mSlideBarRect == null) {
            mSlideBarRect = new RectF();
        }
        if (mBarWidth == 0) {
            mBarWidth = mTextSize + mTextSize;
        }
        // The bar hugs the right edge, inset by mBarPadding on all sides: width 100, bar 50,
        // padding 5 gives left 45 and right 95.
        final float left = getMeasuredWidth() - mBarWidth - mBarPadding;
        final float top = mBarPadding;
        final float right = getMeasuredWidth() - mBarPadding;
        final float bottom = getMeasuredHeight() - mBarPadding;
        mSlideBarRect.set(left, top, right, bottom);
    }

    private void drawText(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mBackgroundColor);
        canvas.drawRoundRect(mSlideBarRect, mBarWidth / 2.0F, mBarWidth / 2.0F, mPaint);
        // The bar height, minus mContentPadding at the top and the bottom, is split evenly among
        // the letters: height 540, padding 10 and 26 letters give 20px each, so letter 0 is
        // centered at top+20.
        float itemHeight = (mSlideBarRect.bottom - mSlideBarRect.top - mContentPadding * 2) / mLetters.size();
        for (int index = 0; index < mLetters.size(); index++) {
            final float centerY = mSlideBarRect.top + mContentPadding + index * itemHeight + itemHeight / 2;
            // The helper turns the slot's vertical center into a text baseline, so each letter
            // sits centered in its slot.
            final float baseline = TextDrawUtils.getTextBaseLineByCenter(centerY, mTextPaint, mTextSize);
            mTextPaint.setColor(mTextColor);
            mTextPaint.setTextSize(mTextSize);
            mTextPaint.setAntiAlias(true);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            final float centerX = mSlideBarRect.left + (mSlideBarRect.right - mSlideBarRect.left) / 2;
            canvas.drawText(mLetters.get(index), centerX, baseline, mTextPaint);
        }
    }

    private void drawSelect(Canvas canvas) {
        if (choose != -1) {
            mTextPaint.setColor(mSelectTextColor);
            mTextPaint.setTextSize(mSelectTextSize);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            // Uses the same slot geometry as drawText, so the highlight lands on the letter at
            // index choose.
            float itemHeight = (mSlideBarRect.bottom - mSlideBarRect.top - mContentPadding * 2) / mLetters.size();
            final float centerY = mSlideBarRect.top + mContentPadding + choose * itemHeight + itemHeight / 2;
            final float baseline = TextDrawUtils.getTextBaseLineByCenter(centerY, mTextPaint, mTextSize);
            final float centerX = mSlideBarRect.left + (mSlideBarRect.right - mSlideBarRect.left) / 2;
            canvas.drawText(mLetters.get(choose), centerX, baseline, mTextPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final float y = event.getY();
        // Scales y over the whole view height: height 520, 26 letters, y 130 gives 6.5, truncated
        // to 6. The clamp below means a drag above or below the view selects the first or last
        // letter.
        int idx = (int) (y / getHeight() * mLetters.size());
        if (idx >= mLetters.size()) {
            idx = mLetters.size() - 1;
        } else if (idx < 0) {
            idx = 0;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Down and move both select, and the listener fires on every move event, even when
                // the index has not changed.
                choose = idx;
                tv.setVisibility(View.VISIBLE);
                tv.setText(mLetters.get(choose));
                if (listener != null) {
                    if (null != mLetters) {
                        listener.touchCharacterListener(mLetters.get(choose));
                    }
                }
                invalidate();
                break;
            // Any other action, such as up or cancel, clears the selection, hides the preview and
            // redraws without a highlight.
            default:
                choose = -1;
                tv.setVisibility(View.GONE);
                invalidate();
                break;
        }
        // Consuming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }

    /**
     * Callback that receives the letter string each time a down or move event selects it.
     */
    public interface onTouchCharacterListener {

        void touchCharacterListener(String character);
    }

    public void setListener(onTouchCharacterListener toucL) {
        listener = toucL;
    }

    /**
     * This TextView is made visible with the current letter while a finger is on the view and
     * hidden when the gesture ends.
     */
    public void setTextView(TextView mTextDialog) {
        this.tv = mTextDialog;
    }
}
