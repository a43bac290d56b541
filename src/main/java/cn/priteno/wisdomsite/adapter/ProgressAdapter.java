/*
 * Draws one step of an approval timeline per entry. For each step it picks the connector line
 * color from the step status, loads the step icon, and fills a nested list with the step's users
 * through a new child adapter.
 */
package cn.priteno.wisdomsite.adapter;

import android.view.View;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.MaterialWaitBean;
import cn.priteno.wisdomsite.holder.ItemProgressHolder;
import cn.priteno.wisdomsite.utils.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ProgressAdapter extends BaseQuickAdapter<MaterialWaitBean.DataBean.ApprovalProgressBean, ItemProgressHolder> {
    public ProgressAdapter() {
        super(R.layout.item_progress);
    }

    @Override
    protected void convert(ItemProgressHolder holder, MaterialWaitBean.DataBean.ApprovalProgressBean item) {
        // On the final position both connectors and the item view itself are hidden. Every other
        // row is made visible again, because a recycled holder may have been the hidden one.
        if (holder.getLayoutPosition() == mData.size() - 1) {
            holder.getOrangeLine().setVisibility(View.GONE);
            holder.getGrayLine().setVisibility(View.GONE);
            holder.getItemView().setVisibility(View.GONE);
        } else {
            holder.getItemView().setVisibility(View.VISIBLE);
            // A status of 1 shows the orange connector; any other value shows the gray one.
            if (item.status == 1) {
                holder.getOrangeLine().setVisibility(View.VISIBLE);
                holder.getGrayLine().setVisibility(View.GONE);
            } else {
                holder.getGrayLine().setVisibility(View.VISIBLE);
                holder.getOrangeLine().setVisibility(View.GONE);
            }
        }
        GlideUtil.into(mContext, item.icon, holder.getItemNum());

        // A new child adapter is built on every bind, so the nested list always holds this entry's
        // user list.
        ApprovalProgressDataAdapter adapter = new ApprovalProgressDataAdapter();
        holder.getItemRv().setAdapter(adapter);
        adapter.setNewData(item.user);
    }
}
