/*
 * Caches the views of one row: the type and people text on the row itself, and the name, date and
 * details-link text found only inside item_pack_up_layout. The getters return these views
 * unchanged for the adapter to fill.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 待处理任务
 */

public class ItemWorkerApprovalHolder extends BaseViewHolder {
    private  TextView itemTvType;
    private  TextView itemTvPeople;
    private  LinearLayout itemPackUpLayout;
    private  TextView itemTvName;
    private  TextView itemTvDate;
    private  TextView tvLookDetails;

    /**
     * item_pack_up_layout is found before its children because the last three lookups search only
     * inside it; if the inflated row lacks it, they throw a NullPointerException.
     */
    public ItemWorkerApprovalHolder(View view) {
        super(view);
        itemTvPeople = (TextView) view.findViewById(R.id.item_tv_people);
        itemTvType = (TextView) view.findViewById(R.id.item_tv_type);
        itemPackUpLayout = (LinearLayout) view.findViewById(R.id.item_pack_up_layout);
        itemTvName = (TextView) itemPackUpLayout.findViewById(R.id.item_tv_name);
        itemTvDate = (TextView) itemPackUpLayout.findViewById(R.id.item_tv_date);
        tvLookDetails = (TextView) itemPackUpLayout.findViewById(R.id.tv_look_details);
    }

    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    public TextView getItemTvPeople() {
        return itemTvPeople;
    }

    public TextView getItemTvName() {
        return itemTvName;
    }

    public TextView getItemTvDate() {
        return itemTvDate;
    }

    public TextView getItemTvType() {
        return itemTvType;
    }

    public TextView getTvLookDetails() {
        return tvLookDetails;
    }
}
