/*
 * Renders the pending-approval material rows from ApprovalMaterialBean.DataBean into
 * ItemMaterialApprovalWaitHolder views. Each row shows fen, the coloured serial and name, the time
 * and the status text, with a background chosen by is_read. Its details link launches
 * MaterialApprovalWaitDetailsActivity carrying the bean as "bean".
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;
import android.text.Html;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.ApprovalMaterialBean;
import cn.priteno.wisdomsite.holder.ItemMaterialApprovalWaitHolder;
import cn.priteno.wisdomsite.ui.activity.MaterialApprovalWaitDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MaterialApprovalWaitAdapter extends BaseQuickAdapter<ApprovalMaterialBean.DataBean, ItemMaterialApprovalWaitHolder> {
    public MaterialApprovalWaitAdapter() {
        super(R.layout.item_material_approval_wait);
    }

    @Override
    protected void convert(ItemMaterialApprovalWaitHolder helper, ApprovalMaterialBean.DataBean item) {
        helper.getItemTvWaitName().setText(item.fen);
        // Only the serial part sits inside the font tag; the name after the two non-breaking
        // spaces keeps the default text colour.
        helper.getItemTvWaitTitle().setText(Html.fromHtml("<font color='#78A8F0'>序号" + item.serial_num + "</font>&nbsp;&nbsp;" + item.material_name));
        helper.getTvVerifyDate().setText(item.time);
        helper.getItemTvWaitType().setText(item.approval_status_str);
        // The Intent is per bind, so the listener never points to an item this recycled view
        // showed before.
        Intent intent = new Intent();

        //查看待审批详情
        helper.getView(R.id.tv_look_details).setOnClickListener(view -> {
            intent.setClass(mContext, MaterialApprovalWaitDetailsActivity.class);
            intent.putExtra("bean", item);
            mContext.startActivity(intent);
        });
        // Both outcomes assign a background, because a recycled view would otherwise keep the last
        // item's read state.
        if (item.is_read) {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.light_yellow_angle_rectangle));
        } else {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.angle_rectangle));
        }
    }
}
