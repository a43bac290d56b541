/*
 * Caches the six views of one approval row: two come from the whole row and the rest from inside
 * item_pack_up_layout, with getters returning the cached references.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 页面描述：机具审批(Item)ViewHolder
 *
 */

public class ItemMechanicsApprovalHolder extends BaseViewHolder {
    private TextView itemTvName;
    private TextView itemTvPeople;
    private TextView itemTvType;
    private TextView itemTvDate;
    private LinearLayout itemPackUpLayout;
    private TextView tvLookDetails;

    public ItemMechanicsApprovalHolder(View view) {
        super(view);
        itemTvPeople = view.findViewById(R.id.item_tv_people);
        itemTvType = view.findViewById(R.id.item_tv_type);
        // Must be found before the three lookups below, which search only its subtree; without it
        // those calls throw NullPointerException.
        itemPackUpLayout = view.findViewById(R.id.item_pack_up_layout);
        itemTvName = itemPackUpLayout.findViewById(R.id.item_tv_name);
        itemTvDate = itemPackUpLayout.findViewById(R.id.item_tv_date);
        tvLookDetails = itemPackUpLayout.findViewById(R.id.tv_look_details);
    }

    public TextView getItemTvType() {
        return itemTvType;
    }

    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    public TextView getTvLookDetails() {
        return tvLookDetails;
    }

    public TextView getItemTvPeople() {
        return itemTvPeople;
    }

    public TextView getItemTvDate() {
        return itemTvDate;
    }

    /**
     * Returns the view found inside item_pack_up_layout, or null if that subtree has no
     * item_tv_name.
     */
    public TextView getItemTvName() {
        return itemTvName;
    }
}
