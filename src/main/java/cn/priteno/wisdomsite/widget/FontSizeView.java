/*
 * Draws a horizontal track with six evenly spaced ticks, labels over three of them and a shadowed
 * round thumb, and turns touches into a tick index. The geometry is worked out from the current
 * size and padding on every draw and touch through lineLeft, lineRight, tickX and lineY, so
 * nothing is kept across layouts. While a finger is down the thumb follows mDragX. On release it
 * snaps to the nearest tick, stores it in mPosition and reports it to the listener.
 * setDefaultPosition only clamps the index and redraws.
 */
package cn.priteno.wisdomsite.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字体大小滑动选择条：一条带刻度的横线和一个可拖动的圆点，松手后吸附到最近的刻度并回调刻度位置
 */
public class FontSizeView extends View {
    /**
     * 刻度个数，位置 0 ~ 5
     */
    private static final int COUNT = 6;
    /**
     * "标准" 所在的刻度
     */
    private static final int STANDARD_POSITION = 1;

    private Paint mLinePaint;
    private Paint mTextPaint;
    private Paint mThumbPaint;
    private float mLineWidth;
    private float mTickHeight;
    private float mThumbRadius;
    private float mSmallTextSize;
    private float mStandardTextSize;
    private float mBigTextSize;

    /**
     * Tick index the thumb rests on when no drag is under way. It stays within 0..COUNT-1 because
     * setDefaultPosition clamps it and touch x is clamped before rounding.
     */
    private int mPosition = STANDARD_POSITION;
    /**
     * 拖动中圆点的横坐标，小于 0 表示没有拖动
     */
    private float mDragX = -1;
    private OnChangeCallbackListener mListener;

    public FontSizeView(Context context) {
        this(context, null);
    }

    public FontSizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLineWidth = dp(1);
        mTickHeight = dp(8);
        mThumbRadius = dp(12);
        mSmallTextSize = sp(14);
        mStandardTextSize = sp(16);
        mBigTextSize = sp(22);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(0xFF999999);
        mLinePaint.setStrokeWidth(mLineWidth);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(0xFF333333);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mThumbPaint.setColor(0xFFFFFFFF);
        mThumbPaint.setShadowLayer(dp(2), 0, dp(1), 0x66000000);
        // The software layer lets the thumb's shadow layer be drawn, since hardware acceleration
        // does not draw shadow layers on shapes on older platform versions.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height stacks the largest label, a gap, the thumb's diameter and a bottom margin,
        // then adds vertical padding. The width takes whatever size the spec offers.
        int height = (int) (mBigTextSize + dp(16) + mThumbRadius * 2 + dp(8)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private float lineLeft() {
        // Both ends of the track are inset by the thumb radius plus 8dp, so the thumb on an end
        // tick is not clipped.
        return getPaddingLeft() + mThumbRadius + dp(8);
    }

    private float lineRight() {
        return getWidth() - getPaddingRight() - mThumbRadius - dp(8);
    }

    private float tickX(int position) {
        // Ticks split the track into COUNT-1 equal steps. For example, a track from 50 to 550 puts
        // tick 2 at 50 + 500*2/5 = 250.
        return lineLeft() + (lineRight() - lineLeft()) * position / (COUNT - 1);
    }

    private float lineY() {
        // The track is placed from the bottom edge, leaving room for the lower half of the thumb
        // plus 4dp.
        return getHeight() - getPaddingBottom() - mThumbRadius - dp(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = lineY();
        canvas.drawLine(lineLeft(), y, lineRight(), y, mLinePaint);
        for (int i = 0; i < COUNT; i++) {
            float x = tickX(i);
            canvas.drawLine(x, y - mTickHeight / 2, x, y + mTickHeight / 2, mLinePaint);
        }
        // 刻度上方的文字：最小 A、标准、最大 A
        float textY = y - mTickHeight - dp(8);
        mTextPaint.setTextSize(mSmallTextSize);
        canvas.drawText("A", tickX(0), textY, mTextPaint);
        mTextPaint.setTextSize(mStandardTextSize);
        canvas.drawText("标准", tickX(STANDARD_POSITION), textY, mTextPaint);
        mTextPaint.setTextSize(mBigTextSize);
        canvas.drawText("A", tickX(COUNT - 1), textY, mTextPaint);

        // A non-negative mDragX means a drag is under way, so the thumb follows the finger instead
        // of the stored tick.
        float thumbX = mDragX >= 0 ? mDragX : tickX(mPosition);
        canvas.drawCircle(thumbX, y, mThumbRadius, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Finger x is clamped to the track, so the thumb never leaves it and the rounded index
        // below stays within 0..COUNT-1.
        float x = Math.max(lineLeft(), Math.min(lineRight(), event.getX()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the gesture while the thumb is
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: 按下时圆点也跟到手指位置
            case MotionEvent.ACTION_MOVE:
                mDragX = x;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragX = -1;
                float step = (lineRight() - lineLeft()) / (COUNT - 1);
                // Rounding snaps to the nearest tick. With a 100px step, a release 249px from the
                // left end gives round(2.49) = 2. CANCEL also commits, using the last event's x.
                mPosition = Math.round((x - lineLeft()) / step);
                invalidate();
                if (mListener != null) {
                    mListener.onChangeListener(mPosition);
                }
                break;
        }
        // Every event is consumed, whatever its action, so the view keeps receiving the rest of
        // the gesture.
        return true;
    }

    /**
     * 设置初始位置，不回调
     */
    public void setDefaultPosition(int position) {
        mPosition = Math.max(0, Math.min(COUNT - 1, position));
        invalidate();
    }

    public void setChangeCallbackListener(OnChangeCallbackListener listener) {
        this.mListener = listener;
    }

    public interface OnChangeCallbackListener {
        void onChangeListener(int position);
    }
}
