/*
 * Item click and long-click callbacks, keyed by list position.
 */
package cn.priteno.wisdomsite.circle.listener;

public interface RecycleViewItemListener {
    void onItemClick(int position);
    boolean onItemLongClick(int position);
}
