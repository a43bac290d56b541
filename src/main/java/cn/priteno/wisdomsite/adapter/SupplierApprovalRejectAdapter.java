/*
 * Binds one supplier approval row. Material name, name, status text and time go into the holder's
 * text views. The details link opens SupplierApprovalRejectDetailsActivity with the whole row bean
 * under the "bean" extra. The row background shows whether the entry has been read.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.ApprovalSupplierBean;
import cn.priteno.wisdomsite.holder.ItemSupplierApprovalRejectHolder;
import cn.priteno.wisdomsite.ui.activity.SupplierApprovalRejectDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SupplierApprovalRejectAdapter extends BaseQuickAdapter<ApprovalSupplierBean.DataBean, ItemSupplierApprovalRejectHolder> {
    public SupplierApprovalRejectAdapter() {
        super(R.layout.item_supplier_approval_reject);
    }

    @Override
    protected void convert(ItemSupplierApprovalRejectHolder helper, ApprovalSupplierBean.DataBean item) {
        helper.getItemTvVerifyName().setText(item.material_name);
        helper.getItemTvVerifyTitle().setText(item.name);
        helper.getItemTvVerifyType().setText(item.approval_status_str);
        helper.getTvVerifyDate().setText(item.time);
        // A new Intent is built on each bind and captured by the click lambda, so the listener
        // always sends the item currently bound to this holder.
        Intent intent = new Intent();

        helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
            intent.setClass(mContext, SupplierApprovalRejectDetailsActivity.class);
            intent.putExtra("bean",item);
            mContext.startActivity(intent);
        });

        // Both branches assign a drawable, so a recycled row never keeps the previous item's read
        // background.
        if (item.is_read) {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.light_yellow_angle_rectangle));
        } else {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.angle_rectangle));
        }
    }
}
