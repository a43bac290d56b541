/*
 * Caches the two text views of one project list row and returns them through getters.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 页面描述：项目列表(Item)ViewHolder
 *
 */

public class ItemProjectListHolder extends BaseViewHolder {
    private TextView itemTvProjectName;
    private TextView itemProjectCheck;

    public ItemProjectListHolder(View view) {
        super(view);
        itemTvProjectName = view.findViewById(R.id.item_tv_project_name);
        // Both views are searched across the whole row; either field is left null if its id is
        // absent from the inflated layout.
        itemProjectCheck = view.findViewById(R.id.item_project_check);
    }

    public TextView getItemTvProjectName() {
        return itemTvProjectName;
    }

    public TextView getItemProjectCheck() {
        return itemProjectCheck;
    }
}
