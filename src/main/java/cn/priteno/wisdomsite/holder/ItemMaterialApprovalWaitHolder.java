/*
 * Looks up the views of one list row once for an adapter. The name, the type and the pack-up
 * layout come from the whole row. init then takes the title, the date and the look-details view
 * from inside that layout. Getters expose the cached views for binding.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class ItemMaterialApprovalWaitHolder extends BaseViewHolder {
    private TextView itemTvWaitName, itemTvWaitType, itemTvWaitTitle, tvVerifyDate, tvLookDetails;

    private LinearLayout itemPackUpLayout;

    public ItemMaterialApprovalWaitHolder(View itemView) {
        super(itemView);
        itemTvWaitName = (TextView) itemView.findViewById(R.id.item_tv_wait_name);
        itemTvWaitType = (TextView) itemView.findViewById(R.id.item_tv_wait_type);
        itemPackUpLayout = (LinearLayout) itemView.findViewById(R.id.item_pack_up_layout);
        // The layout has to be assigned before init, which searches only inside it; a missing
        // item_pack_up_layout gives null here and then a NullPointerException in init.
        init(itemPackUpLayout);
    }

    /**
     * Searching inside the layout restricts matches to this subtree, so ids repeated elsewhere in
     * the row are not picked up.
     */
    private void init(LinearLayout itemPackUpLayout) {
        itemTvWaitTitle = (TextView) itemPackUpLayout.findViewById(R.id.item_tv_wait_title);
        tvVerifyDate = (TextView) itemPackUpLayout.findViewById(R.id.tv_verify_date);
        tvLookDetails = (TextView) itemPackUpLayout.findViewById(R.id.tv_look_details);
    }

    public TextView getTvVerifyDate() {
        return tvVerifyDate;
    }

    public TextView getTvLookDetails() {
        return tvLookDetails;
    }

    public TextView getItemTvWaitType() {
        return itemTvWaitType;
    }

    public TextView getItemTvWaitName() {
        return itemTvWaitName;
    }

    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    public TextView getItemTvWaitTitle() {
        return itemTvWaitTitle;
    }
}
