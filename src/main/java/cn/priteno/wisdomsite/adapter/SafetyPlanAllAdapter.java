/*
 * Binds safety plan rows whose status_flag, from 0 to 5, picks the status text colour and the
 * details activity opened from the look-details button. Each bind creates an Intent holding the
 * item under "bean", and the selected listener sets that Intent's target class and starts it from
 * mContext. Name, serial, part, date and status text are written after the switch on every bind,
 * so the wording comes from status_str and only the colour follows the flag.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.SafetyBean;
import cn.priteno.wisdomsite.ui.activity.SafetyPlanApprovalDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.SafetyPlanCompleteDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.SafetyPlanRejectDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.SafetyPlanReviewDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.SafetyPlanWaitCheckDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.SafetyPlanWaitSubmitDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SafetyPlanAllAdapter extends BaseQuickAdapter<SafetyBean.DataBean, BaseViewHolder> {

    public SafetyPlanAllAdapter() {
        super(R.layout.item_safety_plan_wait);
    }

    @Override
    protected void convert(BaseViewHolder helper, SafetyBean.DataBean item) {
        TextView itemTvType = helper.getView(R.id.item_tv_wait_type);
        // A fresh Intent per bind keeps each row's captured Intent tied to its own item.
        Intent intent = new Intent();
        intent.putExtra("bean", item);
        // In order, flags 0 to 5 open the wait-submit, approval, reject, wait-check, review and
        // complete screens. Flags 1 and 3 share a colour, as do flags 2 and 4.
        switch (item.status_flag) {
            case 0:
                itemTvType.setTextColor(0xff999ea9);
                // The listener is reassigned on each bind, replacing whatever a recycled row held
                // for its previous item.
                helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
                    intent.setClass(mContext, SafetyPlanWaitSubmitDetailsActivity.class);
                    intent.putExtra("bean", item);
                    mContext.startActivity(intent);
                });
                break;
            case 1:
                itemTvType.setTextColor(0xfff28e0c);
                helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
                    intent.setClass(mContext, SafetyPlanApprovalDetailsActivity.class);
                    intent.putExtra("bean", item);
                    mContext.startActivity(intent);
                });
                break;
            case 2:
                itemTvType.setTextColor(0xffd21e1e);
                helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
                    intent.setClass(mContext, SafetyPlanRejectDetailsActivity.class);
                    intent.putExtra("bean", item);
                    mContext.startActivity(intent);
                });
                break;
            case 3:
                itemTvType.setTextColor(0xfff28e0c);
                helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
                    intent.setClass(mContext, SafetyPlanWaitCheckDetailsActivity.class);
                    intent.putExtra("bean", item);
                    mContext.startActivity(intent);
                });
                break;
            case 4:
                itemTvType.setTextColor(0xffd21e1e);
                helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
                    intent.setClass(mContext, SafetyPlanReviewDetailsActivity.class);
                    intent.putExtra("bean", item);
                    mContext.startActivity(intent);
                });
                break;
            case 5:
                itemTvType.setTextColor(0xff2fa851);
                helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
                    intent.setClass(mContext, SafetyPlanCompleteDetailsActivity.class);
                    intent.putExtra("bean", item);
                    mContext.startActivity(intent);
                });
                break;
        }
        // The serial line joins a fixed prefix with the item's id.
        helper.setText(R.id.item_tv_wait_name, item.fen);
        helper.setText(R.id.tv_serial, "序号：" + item.id);
        helper.setText(R.id.item_tv_wait_part, item.part);
        helper.setText(R.id.tv_verify_date, item.time);
        helper.setText(R.id.item_tv_wait_type, item.status_str);
    }
}
