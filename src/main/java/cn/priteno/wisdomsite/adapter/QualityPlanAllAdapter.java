/*
 * Binds quality plan rows whose status_flag, from 0 to 5, chooses both the colour of the status
 * text and which details screen the look-details button opens. Each bind builds one Intent
 * carrying the item under the key "bean". The chosen listener captures that Intent, sets the
 * target activity class and starts it from the adapter's context. The name, serial, part, date and
 * status text are filled after the switch on every bind, so the status wording comes from
 * status_str while only its colour depends on the flag.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.QualityPlanBean;
import cn.priteno.wisdomsite.ui.activity.QualityPlanApprovalDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.QualityPlanCompleteDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.QualityPlanRejectDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.QualityPlanReviewDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.QualityPlanWaitCheckDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.QualityPlanWaitSubmitDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class QualityPlanAllAdapter extends BaseQuickAdapter<QualityPlanBean.DataBean, BaseViewHolder> {

    public QualityPlanAllAdapter() {
        super(R.layout.item_quality_plan_wait);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityPlanBean.DataBean item) {
        TextView itemTvType = helper.getView(R.id.item_tv_wait_type);
        // The Intent is created per bind, so each row's listener holds its own Intent with its own
        // item rather than sharing one across rows.
        Intent intent = new Intent();
        intent.putExtra("bean", item);
        // The flags map in order to the wait-submit, approval, reject, wait-check, review and
        // complete screens. Flags 1 and 3 share one colour, as do flags 2 and 4.
        switch (item.status_flag) {
            case 0:
                itemTvType.setTextColor(0xff999ea9);
                // Setting the listener on each bind replaces the one left by the item this
                // recycled row showed before.
                helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
                    intent.setClass(mContext, QualityPlanWaitSubmitDetailsActivity.class);
                    intent.putExtra("bean", item);
                    mContext.startActivity(intent);
                });
                break;
            case 1:
                itemTvType.setTextColor(0xfff28e0c);
                helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
                    intent.setClass(mContext, QualityPlanApprovalDetailsActivity.class);
                    intent.putExtra("bean", item);
                    mContext.startActivity(intent);
                });
                break;
            case 2:
                itemTvType.setTextColor(0xffd21e1e);
                helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
                    intent.setClass(mContext, QualityPlanRejectDetailsActivity.class);
                    intent.putExtra("bean", item);
                    mContext.startActivity(intent);
                });
                break;
            case 3:
                itemTvType.setTextColor(0xfff28e0c);
                helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
                    intent.setClass(mContext, QualityPlanWaitCheckDetailsActivity.class);
                    intent.putExtra("bean", item);
                    mContext.startActivity(intent);
                });
                break;
            case 4:
                itemTvType.setTextColor(0xffd21e1e);
                helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
                    intent.setClass(mContext, QualityPlanReviewDetailsActivity.class);
                    intent.putExtra("bean", item);
                    mContext.startActivity(intent);
                });
                break;
            case 5:
                itemTvType.setTextColor(0xff2fa851);
                helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
                    intent.setClass(mContext, QualityPlanCompleteDetailsActivity.class);
                    intent.putExtra("bean", item);
                    mContext.startActivity(intent);
                });
                break;
        }
        // Every field is set on every bind, so a reused row never shows text from its previous
        // item.
        helper.setText(R.id.item_tv_wait_name, item.fen);
        helper.setText(R.id.tv_serial, "序号：" + item.id);
        helper.setText(R.id.item_tv_wait_part, item.part);
        helper.setText(R.id.tv_verify_date, item.time);
        helper.setText(R.id.item_tv_wait_type, item.status_str);
    }
}
