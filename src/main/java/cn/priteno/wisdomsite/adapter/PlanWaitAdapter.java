/*
 * Shows each pending material-plan entry as a row that switches between a collapsed layout and an
 * expanded layout, and sends the row's buttons to editing, to chat, or to the owner's child-click
 * handler. The per-item isOpen flag decides which layout shows. convert copies it onto the
 * recycled holder's two layouts, and the two toggle listeners update it before asking for a full
 * rebind. Edit and chat open activities and pass the entry data as extras. Submit and delete are
 * only registered here and are handled by whoever listens for child clicks on this adapter.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.MaterialWaitBean;
import cn.priteno.wisdomsite.chat.activity.ChatActivity;
import cn.priteno.wisdomsite.holder.ItemMaterialPlanWaitHolder;
import cn.priteno.wisdomsite.ui.activity.MaterialPlanEditActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import es.dmoral.toasty.Toasty;

public class PlanWaitAdapter extends BaseQuickAdapter<MaterialWaitBean.DataBean, ItemMaterialPlanWaitHolder> {
    public PlanWaitAdapter() {
        super(R.layout.item_material_plan_wait);
    }

    @Override
    protected void convert(ItemMaterialPlanWaitHolder holder, MaterialWaitBean.DataBean item) {
        // Holders are recycled, so their layouts may still show another entry's state. The
        // visibility is swapped only when it disagrees with isOpen, so a row already in the right
        // state is left untouched.
        if (item.isOpen) {
            if (holder.getItemPackUpLayout().getVisibility() == View.VISIBLE) {
                holder.getItemDetailsLayout().setVisibility(View.VISIBLE);
                holder.getItemPackUpLayout().setVisibility(View.GONE);
            }
        } else {
            if (holder.getItemDetailsLayout().getVisibility() == View.VISIBLE) {
                holder.getItemPackUpLayout().setVisibility(View.VISIBLE);
                holder.getItemDetailsLayout().setVisibility(View.GONE);
            }
        }

        // Expanding sets isOpen before the rebind, so the expanded state survives when the holder
        // is reused for another position.
        holder.getTvLookDetails().setOnClickListener(view -> {
            if (holder.getItemPackUpLayout().getVisibility() == View.VISIBLE) {
                holder.getItemDetailsLayout().setVisibility(View.VISIBLE);
                holder.getItemPackUpLayout().setVisibility(View.GONE);
                item.isOpen = true;
            }
            // Rebinding every row runs convert again, which reapplies each entry's isOpen to
            // whichever holder now shows it.
            notifyDataSetChanged();
        });
        holder.getItemIvPackUp().setOnClickListener(view -> {
            if (holder.getItemDetailsLayout().getVisibility() == View.VISIBLE) {
                holder.getItemPackUpLayout().setVisibility(View.VISIBLE);
                holder.getItemDetailsLayout().setVisibility(View.GONE);
                item.isOpen = false;
            }
            notifyDataSetChanged();
        });

        // One Intent is made per bind and shared by the edit and chat listeners. Each listener
        // sets its own target class just before starting the activity.
        Intent intent = new Intent();
        holder.getView(R.id.item_tv_wait_edit).setOnClickListener(view -> {
            // The entry is looked up by the holder's position at click time, not taken from the
            // item captured at bind time.
            MaterialWaitBean.DataBean dataBean = mData.get(holder.getPosition());
            // A read_only entry shows an info toast and never opens the editor.
            if (dataBean.read_only) {
                Toasty.info(mContext, "暂无权限").show();
            } else {
                intent.setClass(mContext, MaterialPlanEditActivity.class);
                intent.putExtra("bean", dataBean);
                mContext.startActivity(intent);
            }
        });
        holder.getItemTvWaitMessage().setOnClickListener(view -> {
            intent.setClass(mContext, ChatActivity.class);
            intent.putExtra("userId", String.valueOf(item.userid));
            mContext.startActivity(intent);
        });
        // Clicks on these two ids go to the adapter's child-click callback instead of being
        // handled here.
        holder.addOnClickListener(R.id.item_tv_wait_submit).addOnClickListener(R.id.item_tv_wait_delete);

        holder.getItemTvWaitName().setText(item.fen);
        // The serial number is wrapped in a colored font tag and followed by two non-breaking
        // spaces and the material name. The serial view below gets the same text.
        holder.getItemTvWaitTitle().setText(Html.fromHtml("<font color='#78A8F0'>序号" + item.serial_num + "</font>&nbsp;&nbsp;" + item.material_name));
        holder.getItemTvWaitFrom().setText("来自:" + item.user_name);
        holder.getItemTvWaitFormat().setText(item.material_ge_name);
        holder.getItemTvWaitUnit().setText(item.material_unit);
        holder.getItemTvWaitNum().setText(item.num);
        holder.getItemTvWaitPart().setText(item.part);
        holder.getItemTvWaitDate().setText(item.intime);
        holder.getItemTvWaitRemark().setText(item.remark);
        holder.getItemTvWaitType().setText(item.status_str);
        holder.getItemTvWaitMessage().setText(item.user_name);
        holder.getItemTvWaitSerial().setText(Html.fromHtml("<font color='#78A8F0'>序号" + item.serial_num + "</font>&nbsp;&nbsp;" + item.material_name));
    }
}
