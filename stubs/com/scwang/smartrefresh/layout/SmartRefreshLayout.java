// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a container around one content view; pulling down at the top
// starts a refresh, pulling up at the bottom starts a load-more, and the finish calls end them. Header and footer come from the
// app-wide default creators.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Implements no nested-scrolling interfaces, unlike the library's layout, which also reacts to
 * pulls that arrive through nested scrolling; here a pull starts only by intercepting raw touches.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** Header and footer height, which is also the pull distance that starts the action. */
    private static final int HEADER_HEIGHT_DP = 60;
    private static final int FOOTER_HEIGHT_DP = 50;
    /** The content follows the finger at this fraction of the drag. */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_MS = 250;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final int mTouchSlop;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final RefreshHeader mHeader;
    private final RefreshFooter mFooter;

    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnRefreshLoadMoreListener mLoadMoreListener;
    private boolean mNoMoreData;
    private boolean mDisableContentWhenRefresh;
    private boolean mDisableContentWhenLoading;
    private boolean mEnableAutoLoadMore = true;
    private int[] mPrimaryColors;

    private float mDownX;
    private float mDownY;
    private float mDragStartY;
    /** 0 = not dragging, 1 = pulling down, -1 = pulling up. */
    private int mDragDirection;
    /** Content offset: positive while pulled down, negative while pulled up. */
    private float mOffset;
    private ValueAnimator mAnimator;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = this::autoLoadMoreIfAtEnd;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        // attrs reaches only View's own attributes; the library's srl attributes set in XML
        // (enable flags, primary colors, drag and trigger rates) have no effect here.
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = Math.round(HEADER_HEIGHT_DP * density);
        mFooterHeight = Math.round(FOOTER_HEIGHT_DP * density);

        mHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(context, this) : new ClassicsHeader(context);
        mFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(context, this) : new ClassicsFooter(context);
        // The default header and footer are always added, and XML children are all treated as
        // content, even ones that are headers or footers; the library adopts such XML children as
        // the header or footer in place of the default creators.
        addView(mHeader.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        addView(mFooter.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
        applyPrimaryColors();
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        applyPrimaryColors();
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    // ---- state ----

    public RefreshState getState() {
        return mState;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    /**
     * Ends the running refresh. Only one action runs at a time, so a load-more still running is ended too
     * (callers whose error path only calls finishRefresh would otherwise stay in Loading).
     */
    public RefreshLayout finishRefresh() {
        finishAction();
        return this;
    }

    /** Ends the running load-more (or refresh, see finishRefresh). */
    public RefreshLayout finishLoadMore() {
        finishAction();
        return this;
    }

    /** Ends the running load-more; a failed one (success false) leaves the no-more-data flag as it is. */
    public RefreshLayout finishLoadMore(boolean success) {
        // success is ignored, so the footer never shows a failed state, unlike the library, where
        // finishLoadMore(false) makes ClassicsFooter show its load-failed text before closing.
        return finishLoadMore();
    }

    /** Allows load-more again after finishLoadMoreWithNoMoreData. */
    public RefreshLayout resetNoMoreData() {
        setNoMoreData(false);
        return this;
    }

    /** Ends the running action and refuses further load-mores until the next refresh. */
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        return finishLoadMore();
    }

    private void finishAction() {
        if (mState != RefreshState.None) {
            // Goes straight to None; the library first passes through RefreshFinish or LoadFinish
            // and waits briefly so the header or footer can show its finished text, and after a
            // load-more it also scrolls the content up by the footer's height so new items come
            // into view.
            setState(RefreshState.None);
            animateOffsetTo(0);
        }
    }

    private void setState(RefreshState state) {
        mState = state;
        mHeader.onStateChanged(state);
        mFooter.onStateChanged(state);
    }

    private void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        mFooter.setNoMoreData(noMoreData);
    }

    private void startRefresh() {
        setNoMoreData(false);
        setState(RefreshState.Refreshing);
        animateOffsetTo(mHeaderHeight);
        mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateOffsetTo(-mFooterHeight);
        mLoadMoreListener.onLoadMore(this);
    }

    private boolean canStartRefresh() {
        return mState == RefreshState.None && mRefreshListener != null;
    }

    private boolean canStartLoadMore() {
        return mState == RefreshState.None && mLoadMoreListener != null && !mNoMoreData;
    }

    private void applyPrimaryColors() {
        if (mPrimaryColors == null) return;
        if (mHeader != null) mHeader.setPrimaryColors(mPrimaryColors);
        if (mFooter != null) mFooter.setPrimaryColors(mPrimaryColors);
    }

    // ---- offset ----

    private void setOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void animateOffsetTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mOffset == target) {
            mAnimator = null;
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(mOffset, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        mAnimator = animator;
        animator.start();
    }

    // ---- touch ----

    private boolean isContentDisabled() {
        return (mState == RefreshState.Refreshing && mDisableContentWhenRefresh)
                || (mState == RefreshState.Loading && mDisableContentWhenLoading);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        if (isContentDisabled()) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return tryStartDrag(ev);
            default:
                return mDragDirection != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        if (isContentDisabled()) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0 && !tryStartDrag(ev)) {
                    return true;
                }
                onDrag(ev.getY());
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragDirection != 0) {
                    onDrag(ev.getY());
                    release(true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    release(false);
                }
                return true;
            default:
                return true;
        }
    }

    private void onDown(MotionEvent ev) {
        if (mAnimator != null && mState == RefreshState.None) {
            mAnimator.end();
        }
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDragDirection = 0;
    }

    /** Starts a drag once the finger moved past the touch slop towards an edge the content cannot scroll past. */
    private boolean tryStartDrag(MotionEvent ev) {
        if (mDragDirection != 0) {
            return true;
        }
        float dy = ev.getY() - mDownY;
        if (dy > mTouchSlop && canStartRefresh() && !canContentScroll(-1, mDownX, mDownY)) {
            mDragDirection = 1;
            mDragStartY = mDownY + mTouchSlop;
        } else if (dy < -mTouchSlop && canStartLoadMore() && !canContentScroll(1, mDownX, mDownY)) {
            mDragDirection = -1;
            mDragStartY = mDownY - mTouchSlop;
        }
        if (mDragDirection != 0 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mDragDirection != 0;
    }

    private void onDrag(float y) {
        float dy = (y - mDragStartY) * DRAG_RATE;
        float offset = mDragDirection > 0 ? Math.max(0f, dy) : Math.min(0f, dy);
        setOffset(offset);
        if (mDragDirection > 0) {
            mHeader.onPulling(offset / mHeaderHeight);
        } else {
            mFooter.onPulling(-offset / mFooterHeight);
        }
    }

    private void release(boolean mayStart) {
        int direction = mDragDirection;
        mDragDirection = 0;
        if (mayStart && direction > 0 && mOffset >= mHeaderHeight && canStartRefresh()) {
            startRefresh();
        } else if (mayStart && direction < 0 && -mOffset >= mFooterHeight && canStartLoadMore()) {
            startLoadMore();
        } else {
            mHeader.onPulling(0f);
            mFooter.onPulling(0f);
            animateOffsetTo(0);
        }
    }

    /** Whether the content (or the scrollable view under the point, or any when x is NaN) can still scroll in that direction. */
    private boolean canContentScroll(int direction, float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (isHeaderOrFooter(child)) continue;
            if (canScroll(child, direction, x - child.getLeft() - child.getTranslationX(),
                    y - child.getTop() - child.getTranslationY())) {
                return true;
            }
        }
        return false;
    }

    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE) return false;
        if (!Float.isNaN(x) && (x < 0 || y < 0 || x > view.getWidth() || y > view.getHeight())) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (canScroll(child, direction, cx, cy)) return true;
            }
        }
        return false;
    }

    private boolean isHeaderOrFooter(View child) {
        return child == mHeader.getView() || child == mFooter.getView();
    }

    // ---- auto load-more ----

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /** With auto load-more on, a content that was scrolled down to its end starts a load-more by itself. */
    private void autoLoadMoreIfAtEnd() {
        if (mEnableAutoLoadMore && mDragDirection == 0 && canStartLoadMore()
                && canContentScroll(-1, Float.NaN, Float.NaN) && !canContentScroll(1, Float.NaN, Float.NaN)) {
            startLoadMore();
        }
    }

    // ---- measure / layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isHeaderOrFooter(child) || child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            contentWidth = Math.max(contentWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            contentHeight = Math.max(contentHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        mHeader.getView().measure(innerWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        mFooter.getView().measure(innerWidth, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isHeaderOrFooter(child) || child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
        }
        View header = mHeader.getView();
        header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        View footer = mFooter.getView();
        footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
