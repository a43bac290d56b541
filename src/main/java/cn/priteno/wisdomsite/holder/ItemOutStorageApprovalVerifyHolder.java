/*
 * Holds six views of one list row, looked up once when the holder is built. The people and type
 * views come from the whole row, and the name, date and look-details views from inside
 * item_pack_up_layout.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 页面描述：出库审批 已审核(Item)ViewHolder
 *
 */

public class ItemOutStorageApprovalVerifyHolder extends BaseViewHolder {
    private TextView itemTvName;
    private TextView itemTvPeople;
    private TextView itemTvType;
    private TextView itemTvDate;
    private LinearLayout itemPackUpLayout;
    private TextView tvLookDetails;

    public ItemOutStorageApprovalVerifyHolder(View view) {
        super(view);
        itemTvPeople = view.findViewById(R.id.item_tv_people);
        itemTvType = view.findViewById(R.id.item_tv_type);
        // The lookups below search only this container's subtree, so it must be found first; a row
        // without this id makes them throw NullPointerException.
        itemPackUpLayout = view.findViewById(R.id.item_pack_up_layout);
        itemTvName = itemPackUpLayout.findViewById(R.id.item_tv_name);
        itemTvDate = itemPackUpLayout.findViewById(R.id.item_tv_date);
        tvLookDetails = itemPackUpLayout.findViewById(R.id.tv_look_details);
    }

    public TextView getItemTvPeople() {
        return itemTvPeople;
    }

    public TextView getItemTvDate() {
        return itemTvDate;
    }

    public TextView getItemTvType() {
        return itemTvType;
    }

    public TextView getItemTvName() {
        return itemTvName;
    }

    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    /**
     * Searched only inside item_pack_up_layout, so a view with the id tv_look_details elsewhere in
     * the row is never returned here.
     */
    public TextView getTvLookDetails() {
        return tvLookDetails;
    }
}
