/*
 * Draws an on/off switch itself and keeps its only state in isOpen. openSwitch and closeSwitch set
 * that flag and invalidate, so onDraw repaints the track colour and the knob position from it. The
 * default click listener simply calls whichever of the two flips the state.
 */
package cn.obvofen.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a rounded track, green when open and grey when closed, with a white knob on the
 * right or the left. A click toggles it unless the caller sets its own click listener, which then
 * decides with openSwitch/closeSwitch.
 */
public class EaseSwitchButton extends View {

    private static final int COLOR_OPEN = Color.parseColor("#4CD964");
    private static final int COLOR_CLOSE = Color.parseColor("#D9D9D9");
    private static final int DEFAULT_WIDTH_DP = 50;
    private static final int DEFAULT_HEIGHT_DP = 30;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean isOpen;

    public EaseSwitchButton(Context context) {
        this(context, null);
    }

    public EaseSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Any later setOnClickListener replaces this toggle, and the state then changes only
        // through the caller's own calls.
        setOnClickListener(v -> {
            if (isOpen) {
                closeSwitch();
            } else {
                openSwitch();
            }
        });
    }

    public void openSwitch() {
        isOpen = true;
        invalidate();
    }

    public void closeSwitch() {
        isOpen = false;
        invalidate();
    }

    public boolean isSwitchOpen() {
        return isOpen;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 50×30 dp default unless the parent forces an exact size or allows
        // less, e.g. at density 3 it asks for 150×90 px.
        int width = resolveSize((int) (DEFAULT_WIDTH_DP * density), widthMeasureSpec);
        int height = resolveSize((int) (DEFAULT_HEIGHT_DP * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // Nothing is drawn when the padding leaves no room.
        if (right <= left || height <= 0) {
            return;
        }
        float radius = height / 2;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(isOpen ? COLOR_OPEN : COLOR_CLOSE);
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // The knob sits inside the track by a fifteenth of its height, at least 1 px, e.g. a 60 px
        // track gives radius 30, inset 4 and knob radius 26.
        float inset = Math.max(1f, height / 15);
        float knobRadius = radius - inset;
        // The knob centre is one track radius in from the open or closed end, so the knob stays
        // inside the rounded end.
        float knobX = isOpen ? right - radius : left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(knobX, top + radius, knobRadius, mPaint);
    }
}
