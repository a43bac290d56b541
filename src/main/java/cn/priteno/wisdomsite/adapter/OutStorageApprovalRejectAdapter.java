/*
 * Binds rejected out-storage approval records through a typed holder, putting user, material name,
 * time and status text into the holder's views. Tapping tv_look_details opens
 * OutStorageApprovalRejectDetailsActivity with the record under the extra named bean. The row
 * background is chosen from is_read.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.ApprovalOutStorageBean;
import cn.priteno.wisdomsite.holder.ItemOutStorageApprovalRejectHolder;
import cn.priteno.wisdomsite.ui.activity.OutStorageApprovalRejectDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class OutStorageApprovalRejectAdapter extends BaseQuickAdapter<ApprovalOutStorageBean.DataBean, ItemOutStorageApprovalRejectHolder> {
    public OutStorageApprovalRejectAdapter() {
        super(R.layout.item_out_storage_approval_reject);
    }

    @Override
    protected void convert(ItemOutStorageApprovalRejectHolder helper, ApprovalOutStorageBean.DataBean item) {
        helper.getItemTvPeople().setText(item.user);
        helper.getItemTvName().setText(item.material_name);
        helper.getItemTvDate().setText(item.time);
        helper.getItemTvType().setText(item.approval_status_str);
        Intent intent=new Intent();
        // The listener is replaced on every bind, so the lambda always carries the record now
        // shown in this row.
        helper.getView(R.id.tv_look_details).setOnClickListener(view -> {
            intent.setClass(mContext, OutStorageApprovalRejectDetailsActivity.class);
            intent.putExtra("bean",item);
            mContext.startActivity(intent);
        });
        // Both branches set a drawable, so a reused row never keeps an earlier record's
        // background.
        if (item.is_read){
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.light_yellow_angle_rectangle));
        }else {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.angle_rectangle));
        }
    }
}
