/*
 * Holds the six widgets of one supplier row, looked up once in the constructor and returned by
 * getters. The name and type labels come from the row root. The title, date and look-details
 * labels are searched inside a pack-up container.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * @description: 供应商拟定已驳回
 */
public class ItemSupplierApprovalRejectHolder extends BaseViewHolder {

    private TextView itemTvVerifyName;
    private TextView itemTvVerifyType;
    private LinearLayout itemPackUpLayout;
    private TextView itemTvVerifyTitle;
    private TextView tvVerifyDate;
    private TextView tvLookDetails;

    public ItemSupplierApprovalRejectHolder(View view) {
        super(view);
        itemTvVerifyName = view.findViewById(R.id.item_tv_verify_name);
        itemTvVerifyType = view.findViewById(R.id.item_tv_verify_type);
        // The container must be found before the three lookups below, which search only its
        // subtree. A missing container id would make them throw NullPointerException.
        itemPackUpLayout = view.findViewById(R.id.item_pack_up_layout);
        itemTvVerifyTitle = itemPackUpLayout.findViewById(R.id.item_tv_verify_title);
        tvVerifyDate = itemPackUpLayout.findViewById(R.id.tv_verify_date);
        tvLookDetails = itemPackUpLayout.findViewById(R.id.tv_look_details);
    }

    public TextView getTvVerifyDate() {
        return tvVerifyDate;
    }

    public TextView getItemTvVerifyName() {
        return itemTvVerifyName;
    }

    public TextView getItemTvVerifyType() {
        return itemTvVerifyType;
    }

    /**
     * Changing this container's visibility shows or hides the title, date and look-details labels
     * together.
     */
    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    public TextView getTvLookDetails() {
        return tvLookDetails;
    }

    public TextView getItemTvVerifyTitle() {
        return itemTvVerifyTitle;
    }
}
