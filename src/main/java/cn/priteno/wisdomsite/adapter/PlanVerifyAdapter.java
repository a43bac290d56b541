/*
 * Binds entries under approval to one layout through a typed holder. Each row's expanded state
 * comes from isOpen. The message view opens a chat and the progress view opens a dialog built from
 * the bean's approval progress list. The remaining text fields are filled from the bean.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.MaterialWaitBean;
import cn.priteno.wisdomsite.chat.activity.ChatActivity;
import cn.priteno.wisdomsite.holder.ItemMaterialPlanApprovalHolder;
import cn.priteno.wisdomsite.widget.ApprovalProgressDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * ItemMaterialPlanApprovalHolder is the holder type, so its getters return the approval layout's
 * views.
 */
public class PlanVerifyAdapter extends BaseQuickAdapter<MaterialWaitBean.DataBean, ItemMaterialPlanApprovalHolder> {

    public PlanVerifyAdapter() {
        super(R.layout.item_material_plan_approval);
    }

    @Override
    protected void convert(ItemMaterialPlanApprovalHolder item, MaterialWaitBean.DataBean bean) {
        // Recycled holders keep the prior entry's visibility, so the layouts are reset from isOpen
        // on every bind.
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
            // Expand and collapse swap the views at once, store the state on the bean and then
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
                item.getItemDetailsLayout().setVisibility(View.GONE);
                item.getItemPackUpLayout().setVisibility(View.VISIBLE);
                bean.isOpen = false;
            }
            notifyDataSetChanged();
        });
        // A new Intent is made per click and opens a chat, passing the entry's user id as a
        // string.
        item.getItemTvApprovalMessage().setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(mContext, ChatActivity.class);
            intent.putExtra("userId", String.valueOf(bean.userid));
            mContext.startActivity(intent);
        });
        // Both the change and progress ids are registered as child clicks. The statement after
        // this also gives the progress view its own listener, which opens the dialog.
        item.addOnClickListener(R.id.item_tv_approval_change)
                .addOnClickListener(R.id.item_tv_approval_progress);
        item.getItemTvApprovalProgress().setOnClickListener(view -> {
            // The dialog receives the bean's progress list directly, with no filtering here.
            List<MaterialWaitBean.DataBean.ApprovalProgressBean> approval_progress = bean.approval_progress;
            new ApprovalProgressDialog(mContext, approval_progress).show();
        });
        item.getItemTvApprovalName().setText(bean.fen);
        item.getItemTvApprovalType().setText(bean.status_str);
        item.getItemTvApprovalTitle().setText(Html.fromHtml("<font color='#78A8F0'>序号" + bean.serial_num + "</font>&nbsp;&nbsp;" + bean.material_name));
        item.getItemTvApprovalFormat().setText(bean.material_ge_name);
        item.getItemTvApprovalUnit().setText(bean.material_unit);
        item.getItemTvApprovalNum().setText(bean.num);
        item.getItemTvApprovalPart().setText(bean.part);
        item.getItemTvApprovalDate().setText(bean.intime);
        item.getItemTvApprovalRemark().setText(bean.remark);
        item.getItemTvApprovalMessage().setText(bean.user_name);
        item.getItemTvApprovalSerial().setText(Html.fromHtml("<font color='#78A8F0'>序号" + bean.serial_num + "</font>&nbsp;&nbsp;" + bean.material_name));
    }
}
