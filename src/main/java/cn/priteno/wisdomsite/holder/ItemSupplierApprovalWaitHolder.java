/*
 * Holds the six widgets of one supplier row, looked up once in the constructor and returned by
 * getters. The name and type labels are found on the row root, and the title, date and
 * look-details labels inside a pack-up container.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * @description: 供应商拟定待审核
 */
public class ItemSupplierApprovalWaitHolder extends BaseViewHolder {
    private TextView itemTvVerifyName;
    private TextView itemTvVerifyType;
    private LinearLayout itemPackUpLayout;
    private TextView itemTvVerifyTitle;
    private TextView tvVerifyDate;
    private TextView tvLookDetails;

    public ItemSupplierApprovalWaitHolder(View view) {
        super(view);
        itemTvVerifyName = view.findViewById(R.id.item_tv_verify_name);
        itemTvVerifyType = view.findViewById(R.id.item_tv_verify_type);
        // The lookups below search only this container's subtree, so it must be found first. A
        // missing id leaves it null and makes the next call throw NullPointerException.
        itemPackUpLayout = view.findViewById(R.id.item_pack_up_layout);
        itemTvVerifyTitle = itemPackUpLayout.findViewById(R.id.item_tv_verify_title);
        tvVerifyDate = itemPackUpLayout.findViewById(R.id.tv_verify_date);
        tvLookDetails = itemPackUpLayout.findViewById(R.id.tv_look_details);
    }

    /**
     * Hiding this container hides the title, date and look-details labels with it.
     */
    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    public TextView getItemTvVerifyType() {
        return itemTvVerifyType;
    }

    public TextView getItemTvVerifyTitle() {
        return itemTvVerifyTitle;
    }

    public TextView getTvLookDetails() {
        return tvLookDetails;
    }

    public TextView getTvVerifyDate() {
        return tvVerifyDate;
    }

    public TextView getItemTvVerifyName() {
        return itemTvVerifyName;
    }
}
