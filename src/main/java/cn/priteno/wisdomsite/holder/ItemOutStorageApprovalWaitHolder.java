/*
 * Caches six views of one list row for the binding code. Two are searched across the whole row,
 * and three inside item_pack_up_layout, which is itself kept too. Each getter returns the
 * reference found once in the constructor.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 页面描述：出库审批 待审核(Item)ViewHolder
 *
 */

public class ItemOutStorageApprovalWaitHolder extends BaseViewHolder {
    private TextView itemTvName;
    private TextView itemTvPeople;
    private TextView itemTvType;
    private TextView itemTvDate;
    private LinearLayout itemPackUpLayout;
    private TextView tvLookDetails;

    public ItemOutStorageApprovalWaitHolder(View view) {
        super(view);
        itemTvPeople = view.findViewById(R.id.item_tv_people);
        itemTvType = view.findViewById(R.id.item_tv_type);
        // This container is searched before its children because the next three lookups run inside
        // it and would throw NullPointerException if it were null.
        itemPackUpLayout = view.findViewById(R.id.item_pack_up_layout);
        itemTvName = itemPackUpLayout.findViewById(R.id.item_tv_name);
        itemTvDate = itemPackUpLayout.findViewById(R.id.item_tv_date);
        tvLookDetails = itemPackUpLayout.findViewById(R.id.tv_look_details);
    }

    public TextView getItemTvDate() {
        return itemTvDate;
    }

    public TextView getItemTvName() {
        return itemTvName;
    }

    public TextView getItemTvType() {
        return itemTvType;
    }

    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    /**
     * The id item_tv_people is searched in the whole row, not inside item_pack_up_layout, so that
     * view may sit anywhere in the inflated layout.
     */
    public TextView getItemTvPeople() {
        return itemTvPeople;
    }

    public TextView getTvLookDetails() {
        return tvLookDetails;
    }
}
