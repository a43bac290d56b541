/*
 * Callback for a span click, passing an integer click result.
 */
package cn.priteno.wisdomsite.circle.spannable;

/**
 * span点击事件
 */
public interface ISpanClick {
    void onClick(int clickResult);
}
