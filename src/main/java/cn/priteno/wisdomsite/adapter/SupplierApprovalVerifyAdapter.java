/*
 * Fills a supplier approval row with material name, name, status text and time. Its details link
 * opens SupplierApprovalVerifyDetailsActivity and passes the row bean as the "bean" extra. The
 * read flag chooses between two background drawables.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.ApprovalSupplierBean;
import cn.priteno.wisdomsite.holder.ItemSupplierApprovalVerifyHolder;
import cn.priteno.wisdomsite.ui.activity.SupplierApprovalVerifyDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SupplierApprovalVerifyAdapter extends BaseQuickAdapter<ApprovalSupplierBean.DataBean, ItemSupplierApprovalVerifyHolder> {
    public SupplierApprovalVerifyAdapter() {
        super(R.layout.item_supplier_approval_verify);
    }

    @Override
    protected void convert(ItemSupplierApprovalVerifyHolder helper, ApprovalSupplierBean.DataBean item) {
        helper.getItemTvVerifyName().setText(item.material_name);
        helper.getItemTvVerifyTitle().setText(item.name);
        helper.getItemTvVerifyType().setText(item.approval_status_str);
        helper.getTvVerifyDate().setText(item.time);
        // The Intent is created per bind, so each listener holds the item of the current bind
        // rather than one from an earlier, recycled use of the view.
        Intent intent = new Intent();

        helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
            intent.setClass(mContext, SupplierApprovalVerifyDetailsActivity.class);
            intent.putExtra("bean",item);
            mContext.startActivity(intent);
        });

        // Setting a background in both cases stops a recycled row from showing another entry's
        // read state.
        if (item.is_read) {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.light_yellow_angle_rectangle));
        } else {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.angle_rectangle));
        }
    }
}
