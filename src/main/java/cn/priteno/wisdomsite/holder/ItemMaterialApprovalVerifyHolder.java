/*
 * Caches the views of one row in an adapter's list. The name, the type and the pack-up layout come
 * from the whole row. The title, the verify date and the look-details view come from inside that
 * layout, so the layout must be found first. Binding code reads every cached view through the
 * getters.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class ItemMaterialApprovalVerifyHolder extends BaseViewHolder {
    private TextView itemTvVerifyName, itemTvVerifyType, itemTvVerifyTitle, tvVerifyDate, tvLookDetails;

    private LinearLayout itemPackUpLayout;

    public ItemMaterialApprovalVerifyHolder(View itemView) {
        super(itemView);
        itemTvVerifyName = (TextView) itemView.findViewById(R.id.item_tv_verify_name);
        itemTvVerifyType = (TextView) itemView.findViewById(R.id.item_tv_verify_type);
        itemPackUpLayout = (LinearLayout) itemView.findViewById(R.id.item_pack_up_layout);
        // init relies on itemPackUpLayout having just been set; a row without item_pack_up_layout
        // makes init fail with a NullPointerException.
        init(itemPackUpLayout);
    }

    /**
     * Each lookup is scoped to the pack-up layout, and each cast throws ClassCastException if the
     * view with that id is not of the cast type.
     */
    private void init(LinearLayout itemPackUpLayout) {
        itemTvVerifyTitle = (TextView) itemPackUpLayout.findViewById(R.id.item_tv_verify_title);
        tvVerifyDate = (TextView) itemPackUpLayout.findViewById(R.id.tv_verify_date);
        tvLookDetails = (TextView) itemPackUpLayout.findViewById(R.id.tv_look_details);
    }

    public TextView getTvLookDetails() {
        return tvLookDetails;
    }

    public TextView getItemTvVerifyType() {
        return itemTvVerifyType;
    }

    public TextView getItemTvVerifyTitle() {
        return itemTvVerifyTitle;
    }

    public TextView getItemTvVerifyName() {
        return itemTvVerifyName;
    }

    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    public TextView getTvVerifyDate() {
        return tvVerifyDate;
    }
}
