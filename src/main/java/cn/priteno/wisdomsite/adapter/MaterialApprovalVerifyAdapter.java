/*
 * Fills each row of the verified-material list from an ApprovalMaterialBean.DataBean: fen,
 * coloured serial plus material name, time and status text. The background depends on is_read, and
 * the details link starts MaterialApprovalByDetailsActivity with the bean under the "bean" key.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;
import android.text.Html;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.ApprovalMaterialBean;
import cn.priteno.wisdomsite.holder.ItemMaterialApprovalVerifyHolder;
import cn.priteno.wisdomsite.ui.activity.MaterialApprovalByDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MaterialApprovalVerifyAdapter extends BaseQuickAdapter<ApprovalMaterialBean.DataBean, ItemMaterialApprovalVerifyHolder> {

    public MaterialApprovalVerifyAdapter() {
        super(R.layout.item_material_approval_verify);
    }

    @Override
    protected void convert(ItemMaterialApprovalVerifyHolder helper, ApprovalMaterialBean.DataBean item) {
        helper.getItemTvVerifyName().setText(item.fen);
        // The font tag colours only the serial prefix and number; the two non-breaking spaces keep
        // the gap before the material name from collapsing when the HTML is parsed.
        helper.getItemTvVerifyTitle().setText(Html.fromHtml("<font color='#78A8F0'>序号" + item.serial_num + "</font>&nbsp;&nbsp;" + item.material_name));
        helper.getTvVerifyDate().setText(item.time);
        helper.getItemTvVerifyType().setText(item.approval_status_str);
        // Each bind creates its own Intent for the listener, so the extra is always the item now
        // bound to this holder.
        Intent intent = new Intent();

        //查看审批详情
        helper.getView(R.id.tv_look_details).setOnClickListener(view -> {
            intent.putExtra("bean", item);
            intent.setClass(mContext, MaterialApprovalByDetailsActivity.class);
            mContext.startActivity(intent);
        });
        // Setting the background in both cases undoes whatever an earlier item left on this
        // recycled view.
        if (item.is_read) {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.light_yellow_angle_rectangle));
        } else {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.angle_rectangle));
        }
    }
}
