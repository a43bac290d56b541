/*
 * Binds pending out-storage approval records through a typed holder, writing user, material name,
 * time and status text into its views. Tapping tv_look_details opens
 * OutStorageApprovalWaitDetailsActivity with the record under the extra named bean. The background
 * reflects is_read.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.ApprovalOutStorageBean;
import cn.priteno.wisdomsite.holder.ItemOutStorageApprovalWaitHolder;
import cn.priteno.wisdomsite.ui.activity.OutStorageApprovalWaitDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class OutStorageApprovalWaitAdapter extends BaseQuickAdapter<ApprovalOutStorageBean.DataBean, ItemOutStorageApprovalWaitHolder> {

    public OutStorageApprovalWaitAdapter() {
        super(R.layout.item_out_storage_approval_wait);
    }

    @Override
    protected void convert(ItemOutStorageApprovalWaitHolder helper, ApprovalOutStorageBean.DataBean item) {
        helper.getItemTvPeople().setText(item.user);
        helper.getItemTvName().setText(item.material_name);
        helper.getItemTvDate().setText(item.time);
        helper.getItemTvType().setText(item.approval_status_str);
        Intent intent=new Intent();
        // Replaced on every bind, so the lambda always refers to the record this row shows now.
        helper.getView(R.id.tv_look_details).setOnClickListener(view -> {
            intent.setClass(mContext, OutStorageApprovalWaitDetailsActivity.class);
            intent.putExtra("bean",item);
            mContext.startActivity(intent);
        });
        // Read records get the highlighted drawable and unread ones the plain one, so reused rows
        // are always reset.
        if (item.is_read){
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.light_yellow_angle_rectangle));
        }else {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.angle_rectangle));
        }

    }
}
