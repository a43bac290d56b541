/*
 * Binds purchasing-stage entries to a single layout through a typed holder whose getters return
 * that layout's views. Each bind restores the row's collapsed or expanded state from isOpen and
 * wires the collapse, expand and chat actions. It also styles the change button by change_status,
 * chooses two status icons and fills the text fields.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.MaterialWaitBean;
import cn.priteno.wisdomsite.chat.activity.ChatActivity;
import cn.priteno.wisdomsite.holder.ItemMaterialPlanByHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The holder type is given as a type argument, so the library builds ItemMaterialPlanByHolder for
 * each row instead of the plain holder.
 */
public class PlanPastAdapter extends BaseQuickAdapter<MaterialWaitBean.DataBean, ItemMaterialPlanByHolder> {

    public PlanPastAdapter() {
        super(R.layout.item_material_plan_by);
    }

    @Override
    protected void convert(ItemMaterialPlanByHolder item, MaterialWaitBean.DataBean bean) {
        // The layouts are reset from isOpen because recycled holders keep the visibility the
        // previous entry left.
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
        // Collapse and expand change the views at once and store the new state on the bean. They
        // then rebind all rows so every holder matches its bean.
        item.getItemIvPackUp().setOnClickListener(view -> {
            if (item.getItemDetailsLayout().getVisibility() == View.VISIBLE) {
                item.getItemDetailsLayout().setVisibility(View.GONE);
                item.getItemPackUpLayout().setVisibility(View.VISIBLE);
                bean.isOpen = false;
            }
            notifyDataSetChanged();
        });
        //查看详情
        item.getTvLookDetails().setOnClickListener(view -> {
            if (item.getItemPackUpLayout().getVisibility() == View.VISIBLE) {
                item.getItemDetailsLayout().setVisibility(View.VISIBLE);
                item.getItemPackUpLayout().setVisibility(View.GONE);
                bean.isOpen = true;
            }
            notifyDataSetChanged();
        });
        // A new Intent is made per click and opens a chat, passing the entry's user id as a
        // string.
        item.getItemTvByMessage().setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(mContext, ChatActivity.class);
            intent.putExtra("userId", String.valueOf(bean.userid));
            mContext.startActivity(intent);
        });
        item.addOnClickListener(R.id.item_tv_by_change);
        item.getItemTvByName().setText(bean.fen);
        // Both branches set the text, color, background, enabled state and label, so none of these
        // carries over from a recycled row. A disabled change button does not deliver the child
        // click registered above.
        if (bean.change_status == 1) {//已撤销
            item.getItemTvByType().setText(bean.status_str);
            item.getItemTvByType().setTextColor(Color.RED);
            item.getItemTvByChange().setBackground(mContext.getResources().getDrawable(R.drawable.gray_btn_selector));
            item.getItemTvByChange().setEnabled(false);
            item.getItemTvByChange().setText("已撤销");
        } else {
            item.getItemTvByType().setText(bean.status_str);
            item.getItemTvByType().setTextColor(0xFF2FA851);
            item.getItemTvByChange().setBackground(mContext.getResources().getDrawable(R.drawable.red_btn_selector));
            item.getItemTvByChange().setEnabled(true);
            item.getItemTvByChange().setText("变更/撤销");
        }
        // An entry_lib_status of 0 picks one icon and any other value picks the other. The
        // purchase_status below drives the second icon the same way.
        if (bean.entry_lib_status == 0) {
            item.getItemIvByBuy().setImageResource(R.mipmap.by_image_cgz);
        } else {
            item.getItemIvByBuy().setImageResource(R.mipmap.by_image_ygm);
        }
        if (bean.purchase_status == 0) {
            item.getItemIvByNotStorage().setImageResource(R.mipmap.by_image_wrk);
        } else {
            item.getItemIvByNotStorage().setImageResource(R.mipmap.by_image_yrk);
        }
        item.getItemTvByTitle().setText(Html.fromHtml("<font color='#78A8F0'>序号" + bean.serial_num + "</font>&nbsp;&nbsp;" + bean.material_name));
        item.getItemTvByFormat().setText(bean.material_ge_name);
        item.getItemTvByUnit().setText(bean.material_unit);
        item.getItemTvByNum().setText(bean.num);
        item.getItemTvByPart().setText(bean.part);
        item.getItemTvByDate().setText(bean.intime);
        item.getItemTvByRemarks().setText(bean.remark);
        item.getItemTvByMessage().setText(bean.user_name);
        item.getItemTvBySerial().setText(Html.fromHtml("<font color='#78A8F0'>序号" + bean.serial_num + "</font>&nbsp;&nbsp;" + bean.material_name));
    }
}
