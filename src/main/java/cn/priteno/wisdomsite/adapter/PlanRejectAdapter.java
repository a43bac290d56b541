/*
 * Binds rejected entries to one layout through a typed holder and restores the expanded or
 * collapsed state from isOpen. It wires edit, submit and delete, and fills the text fields,
 * including the one taken from shen_reject.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.MaterialWaitBean;
import cn.priteno.wisdomsite.holder.ItemMaterialPlanRejectHolder;
import cn.priteno.wisdomsite.ui.activity.MaterialPlanEditActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import es.dmoral.toasty.Toasty;

/**
 * ItemMaterialPlanRejectHolder is the holder type, so its getters reach the reject layout's views
 * without id lookups.
 */
public class PlanRejectAdapter extends BaseQuickAdapter<MaterialWaitBean.DataBean, ItemMaterialPlanRejectHolder> {

    public PlanRejectAdapter() {
        super(R.layout.item_material_plan_reject);
    }

    @Override
    protected void convert(ItemMaterialPlanRejectHolder item, MaterialWaitBean.DataBean bean) {
        // Recycled holders keep the prior entry's visibility, so the pair of layouts is reset from
        // isOpen on every bind.
        if (bean.isOpen) {
            if (item.getItemPackUpLayout().getVisibility() == View.VISIBLE) {
                item.getItemDetailsLayout().setVisibility(View.VISIBLE);
                item.getItemPackUpLayout().setVisibility(View.GONE);
            }
        } else {
            if (item.getItemDetailsLayout().getVisibility() == View.VISIBLE) {
                item.getItemPackUpLayout().setVisibility(View.VISIBLE);
                item.getItemDetailsLayout().setVisibility(View.GONE);
            }
        }
        //查看详情
        item.getTvLookDetails().setOnClickListener(view -> {
            // Expand and collapse update the views at once, store the state on the bean and then
            // rebind every row.
            if (item.getItemPackUpLayout().getVisibility() == View.VISIBLE) {
                item.getItemDetailsLayout().setVisibility(View.VISIBLE);
                item.getItemPackUpLayout().setVisibility(View.GONE);
                bean.isOpen = true;
            }
            notifyDataSetChanged();
        });
        //收起
        item.getItemIvPackUp().setOnClickListener(view -> {
            if (item.getItemDetailsLayout().getVisibility() == View.VISIBLE) {
                item.getItemPackUpLayout().setVisibility(View.VISIBLE);
                item.getItemDetailsLayout().setVisibility(View.GONE);
                bean.isOpen = false;
            }
            notifyDataSetChanged();
        });
        item.getView(R.id.item_tv_reject_edit).setOnClickListener(view -> {
            Intent intent = new Intent();
            // The item is read by the holder's position when clicked, not the bean captured at
            // bind. Read-only items only show a toast, and others go to the edit screen as a
            // "bean" extra.
            MaterialWaitBean.DataBean data = mData.get(item.getPosition());
            if (data.read_only) {
                Toasty.info(mContext, "暂无权限").show();
            } else {
                intent.setClass(mContext, MaterialPlanEditActivity.class);
                intent.putExtra("bean", data);
                mContext.startActivity(intent);
            }
        });
        // Submit and delete clicks go to the child-click listener set on the adapter elsewhere.
        item.addOnClickListener(R.id.item_tv_reject_submit).addOnClickListener(R.id.item_tv_reject_delete);
        item.getItemTvRejectName().setText(bean.fen);
        item.getItemTvRejectType().setText(bean.status_str);
        item.getItemTvRejectTitle().setText(Html.fromHtml("<font color='#78A8F0'>序号" + bean.serial_num + "</font>&nbsp;&nbsp;" + bean.material_name));
        item.getItemTvRejectFormat().setText(bean.material_ge_name);
        item.getItemTvRejectUnit().setText(bean.material_unit);
        item.getItemTvRejectNum().setText(bean.num);
        item.getItemTvRejectPart().setText(bean.part);
        item.getItemTvRejectDate().setText(bean.intime);
        item.getItemTvRejectRemark().setText(bean.remark);
        item.getItemTvRejectSerial().setText(Html.fromHtml("<font color='#78A8F0'>序号" + bean.serial_num + "</font>&nbsp;&nbsp;" + bean.material_name));
        // This view is filled from shen_reject, a field none of the other shown adapters display.
        item.getItemTvRejectReason().setText(bean.shen_reject);
    }
}
