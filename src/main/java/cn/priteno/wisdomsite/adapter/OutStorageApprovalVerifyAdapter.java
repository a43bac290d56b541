/*
 * Binds verified out-storage approval records through a typed holder, writing user, material name,
 * time and status text into its views. Tapping tv_look_details opens
 * OutStorageApprovalVerifyDetailsActivity with the record under the extra named bean. The
 * background depends on is_read.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.ApprovalOutStorageBean;
import cn.priteno.wisdomsite.holder.ItemOutStorageApprovalVerifyHolder;
import cn.priteno.wisdomsite.ui.activity.OutStorageApprovalVerifyDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class OutStorageApprovalVerifyAdapter extends BaseQuickAdapter<ApprovalOutStorageBean.DataBean, ItemOutStorageApprovalVerifyHolder> {
    public OutStorageApprovalVerifyAdapter() {
        super(R.layout.item_out_storage_approval_verify);
    }

    @Override
    protected void convert(ItemOutStorageApprovalVerifyHolder helper, ApprovalOutStorageBean.DataBean item) {
        helper.getItemTvPeople().setText(item.user);
        helper.getItemTvName().setText(item.material_name);
        helper.getItemTvDate().setText(item.time);
        helper.getItemTvType().setText(item.approval_status_str);
        Intent intent=new Intent();
        // A new listener is set on every bind, so the lambda holds the record currently bound to
        // this row, not an earlier one.
        helper.getView(R.id.tv_look_details).setOnClickListener(view -> {
            intent.setClass(mContext, OutStorageApprovalVerifyDetailsActivity.class);
            intent.putExtra("bean",item);
            mContext.startActivity(intent);
        });
        // Read records get the highlighted drawable and unread ones the plain one, each bind
        // setting one of the two.
        if (item.is_read){
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.light_yellow_angle_rectangle));
        }else {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.angle_rectangle));
        }
    }
}
