/*
 * Looks up the text views of one list row once, so that an adapter can bind data through the
 * getters without searching the row again. The constructor finds the name, the type and the
 * pack-up layout in the whole row. init then finds the title, date and look-details views only
 * inside that layout.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class ItemMaterialApprovalRejectHolder extends BaseViewHolder {
    private TextView itemTvRejectName, itemTvRejectType, itemTvRejectTitle,tvVerifyDate,tvLookDetails;
    private LinearLayout itemPackUpLayout;

    public ItemMaterialApprovalRejectHolder(View itemView) {
        super(itemView);
        itemTvRejectName = (TextView) itemView.findViewById(R.id.item_tv_reject_name);
        itemTvRejectType = (TextView) itemView.findViewById(R.id.item_tv_reject_type);
        itemPackUpLayout = (LinearLayout) itemView.findViewById(R.id.item_pack_up_layout);
        // init has to run after itemPackUpLayout is assigned, because it searches only inside that
        // layout. If the row has no item_pack_up_layout view, the layout is null and init throws a
        // NullPointerException.
        init(itemPackUpLayout);
    }

    /**
     * Searching inside the pack-up layout means that any id repeated elsewhere in the row resolves
     * to the copy inside this layout.
     */
    private void init(LinearLayout itemPackUpLayout) {
        itemTvRejectTitle = (TextView) itemPackUpLayout.findViewById(R.id.item_tv_reject_title);
        tvVerifyDate = (TextView) itemPackUpLayout.findViewById(R.id.tv_verify_date);
        tvLookDetails = (TextView) itemPackUpLayout.findViewById(R.id.tv_look_details);
    }

    public TextView getTvLookDetails() {
        return tvLookDetails;
    }

    public TextView getItemTvRejectTitle() {
        return itemTvRejectTitle;
    }

    public TextView getItemTvRejectName() {
        return itemTvRejectName;
    }

    public TextView getItemTvRejectType() {
        return itemTvRejectType;
    }

    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    public TextView getTvVerifyDate() {
        return tvVerifyDate;
    }
}
