/*
 * Shows a supplier approval row's material name, name, time and status text. The details link
 * starts SupplierApprovalWaitDetailsActivity with the bound bean in the "bean" extra. The
 * background reflects the item's is_read flag.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.ApprovalSupplierBean;
import cn.priteno.wisdomsite.holder.ItemSupplierApprovalWaitHolder;
import cn.priteno.wisdomsite.ui.activity.SupplierApprovalWaitDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SupplierApprovalWaitAdapter extends BaseQuickAdapter<ApprovalSupplierBean.DataBean, ItemSupplierApprovalWaitHolder> {
    public SupplierApprovalWaitAdapter() {
        super(R.layout.item_supplier_approval_wait);
    }

    @Override
    protected void convert(ItemSupplierApprovalWaitHolder helper, ApprovalSupplierBean.DataBean item) {
        helper.getItemTvVerifyName().setText(item.material_name);
        helper.getItemTvVerifyTitle().setText(item.name);
        helper.getTvVerifyDate().setText(item.time);
        helper.getItemTvVerifyType().setText(item.approval_status_str);



        // The Intent and the listener are recreated each bind, so the bean sent always matches the
        // item now shown.
        Intent intent = new Intent();
        helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
            intent.setClass(mContext, SupplierApprovalWaitDetailsActivity.class);
            intent.putExtra("bean",item);
            mContext.startActivity(intent);
        });

        // Each branch sets a drawable explicitly, so a reused row cannot keep a stale background.
        if (item.is_read) {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.light_yellow_angle_rectangle));
        } else {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.angle_rectangle));
        }
    }
}
