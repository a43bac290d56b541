/*
 * Binds each ApprovalMaterialBean.DataBean to a row holding its fen text, a two-tone title, its
 * time and its status text. The row's background follows the item's read flag. The details link
 * opens MaterialApprovalRejectDetailsActivity with the whole bean passed as the "bean" extra.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;
import android.text.Html;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.ApprovalMaterialBean;
import cn.priteno.wisdomsite.holder.ItemMaterialApprovalRejectHolder;
import cn.priteno.wisdomsite.ui.activity.MaterialApprovalRejectDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MaterialApprovalRejectAdapter extends BaseQuickAdapter<ApprovalMaterialBean.DataBean, ItemMaterialApprovalRejectHolder> {
    public MaterialApprovalRejectAdapter() {
        super(R.layout.item_material_approval_reject);
    }

    @Override
    protected void convert(ItemMaterialApprovalRejectHolder helper, ApprovalMaterialBean.DataBean item) {
        helper.getItemTvRejectName().setText(item.fen);
        // Html.fromHtml draws the serial number inside the font colour, followed by two
        // non-breaking spaces and the material name; serial_num 12 with name "Steel" gives the
        // coloured serial prefix plus 12, a gap, then Steel.
        helper.getItemTvRejectTitle().setText(Html.fromHtml("<font color='#78A8F0'>序号" + item.serial_num + "</font>&nbsp;&nbsp;" + item.material_name));
        helper.getTvVerifyDate().setText(item.time);
        helper.getItemTvRejectType().setText(item.approval_status_str);
        // A new Intent is made on every bind and captured by the lambda, so a recycled row's link
        // always carries the item it now shows.
        Intent intent = new Intent();

        //查看审批未通过原因
        helper.getView(R.id.tv_look_details).setOnClickListener(view -> {
            intent.setClass(mContext, MaterialApprovalRejectDetailsActivity.class);
            intent.putExtra("bean", item);
            mContext.startActivity(intent);
        });
        // Both branches set a drawable, so a recycled row never keeps the previous item's read or
        // unread background.
        if (item.is_read) {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.light_yellow_angle_rectangle));
        } else {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.angle_rectangle));
        }
    }
}
