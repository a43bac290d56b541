/*
 * Draws alphabet group headers in a RecyclerView and pins the current group's header to the top.
 * getItemOffsets leaves a gap of mItemHeight above each item whose letters differ from the
 * previous item's letters, and onDraw paints the header into that gap for each visible child.
 * onDrawOver paints the first visible child's header over the list, pushing it up as the next
 * group's first item approaches. All letters come from the adapter through SortLettersProvider; if
 * the adapter does not implement it, no offsets or headers appear.
 */
package cn.priteno.wisdomsite.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 字母分组标题：在每组第一项的上方画出首字母，并把当前组的标题悬停在顶部。
 * 字母由 RecyclerView 的 adapter 提供，adapter 需实现 {@link SortLettersProvider}。
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {
    /**
     * Sizes and colours shared by the offset and drawing code, so the gap height and the drawn
     * header height stay equal.
     */
    private TitleAttributes mAttributes;
    private Paint mBackgroundPaint;
    private Paint mTextPaint;

    public AZTitleDecoration(TitleAttributes attributes) {
        mAttributes = attributes;
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(attributes.mItemBackgroundColor);
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(attributes.mTextColor);
        mTextPaint.setTextSize(attributes.mTextSize);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // May be NO_POSITION, which is -1, for a view being removed; getLetters then returns null,
        // so no gap is added.
        int position = parent.getChildAdapterPosition(view);
        if (isGroupStart(parent, position)) {
            // Only the top gap is set, so the header occupies exactly mItemHeight pixels above the
            // group's first item.
            outRect.set(0, mAttributes.mItemHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only attached children are visited, so headers are drawn only for groups whose first
        // item is laid out on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isGroupStart(parent, position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Subtracting the top margin puts the header's bottom edge just above the child's
                // margin, inside the gap reserved by getItemOffsets.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom, getLetters(parent, position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // With no children there is no first position to read letters from, so nothing is pinned.
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String letters = getLetters(parent, position);
        if (letters == null) {
            return;
        }
        // The pinned header normally fills paddingTop to paddingTop plus mItemHeight.
        int bottom = parent.getPaddingTop() + mAttributes.mItemHeight;
        // 下一组的标题顶上来时，把悬停的标题推上去
        String next = getLetters(parent, position + 1);
        // With mItemHeight 72 and paddingTop 0, if the first child ends at y 50 and the next item
        // starts a new group, bottom becomes 50 and the header is drawn from -22 to 50, sliding
        // out as the next header arrives.
        if (next != null && !letters.equals(next) && first.getBottom() < bottom) {
            bottom = first.getBottom();
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), bottom, letters);
    }

    private void drawTitle(Canvas c, int left, int right, int bottom, String letters) {
        int top = bottom - mAttributes.mItemHeight;
        c.drawRect(left, top, right, bottom, mBackgroundPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // fm.top is negative and fm.bottom positive, so this centres the text vertically; with a
        // height of 72, top -30 and bottom 8, the baseline sits 47 pixels below the header's top.
        float baseLine = top + (mAttributes.mItemHeight - fm.bottom - fm.top) / 2;
        c.drawText(letters, left + mAttributes.mTextPadding, baseLine, mTextPaint);
    }

    private boolean isGroupStart(RecyclerView parent, int position) {
        String letters = getLetters(parent, position);
        if (letters == null) {
            return false;
        }
        // Position 0 always starts a group when it has letters; later positions start one only
        // when their letters differ, compared with equals, from the previous item's.
        return position == 0 || !letters.equals(getLetters(parent, position - 1));
    }

    private String getLetters(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Returns null for an adapter without SortLettersProvider and for positions outside 0 to
        // itemCount minus 1, so callers can probe position - 1 and position + 1 without range
        // checks.
        if (!(adapter instanceof SortLettersProvider) || position < 0 || position >= adapter.getItemCount()) {
            return null;
        }
        return ((SortLettersProvider) adapter).getSortLetters(position);
    }

    /**
     * 由 adapter 实现，返回某一项的首字母
     */
    public interface SortLettersProvider {
        String getSortLetters(int position);
    }

    /**
     * 标题的属性
     */
    public static class TitleAttributes {
        int mItemHeight;
        int mTextPadding;
        int mTextSize;
        int mTextColor;
        int mItemBackgroundColor;

        public TitleAttributes(Context context) {
            // Converts 24 dp for the header height and 16 dp for the text inset into pixels for
            // the current screen density.
            mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
            mTextPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            // Text size uses sp, so it also follows the user's font scale.
            mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
            mTextColor = 0xFF999999;
            mItemBackgroundColor = 0xFFF5F5F5;
        }
    }
}
