/*
 * Holds six views of one list row, found once in the constructor. Two are searched across the
 * whole row, and three inside item_pack_up_layout, which is itself the sixth. The getters return
 * these same references.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 *
 * 页面描述：出库审批 已驳回(Item)ViewHolder
 *
 */

public class ItemOutStorageApprovalRejectHolder extends BaseViewHolder {
    private TextView itemTvName;
    private TextView itemTvPeople;
    private TextView itemTvType;
    private TextView itemTvDate;
    private LinearLayout itemPackUpLayout;
    private TextView tvLookDetails;

    public ItemOutStorageApprovalRejectHolder(View view) {
        super(view);
        itemTvPeople = view.findViewById(R.id.item_tv_people);
        itemTvType = view.findViewById(R.id.item_tv_type);
        // Has to be found before the next three lines, which search only inside it; if the row
        // lacks this id they throw NullPointerException.
        itemPackUpLayout = view.findViewById(R.id.item_pack_up_layout);
        itemTvName = itemPackUpLayout.findViewById(R.id.item_tv_name);
        itemTvDate = itemPackUpLayout.findViewById(R.id.item_tv_date);
        tvLookDetails = itemPackUpLayout.findViewById(R.id.tv_look_details);
    }

    public TextView getItemTvDate() {
        return itemTvDate;
    }

    public TextView getTvLookDetails() {
        return tvLookDetails;
    }

    public TextView getItemTvPeople() {
        return itemTvPeople;
    }

    public TextView getItemTvName() {
        return itemTvName;
    }

    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    /**
     * The reference lasts for the holder's life, so text set on it at one position remains when
     * the holder is recycled, until it is set again.
     */
    public TextView getItemTvType() {
        return itemTvType;
    }
}
