/*
 * Binds safety approval rows using the quality approval item type and the quality plan row layout.
 * approval_status 0, 1 or 2 sets the status colour and the safety details screen to open, and
 * is_read chooses the row background. One Intent holding the item as "bean" is built per bind and
 * shared by whichever listener is attached.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.QualityPlanApprovalBean;
import cn.priteno.wisdomsite.ui.activity.SafetyApprovalByDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.SafetyApprovalRejectDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.SafetyApprovalWaitDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SafetyPlanAllApprovalAdapter extends BaseQuickAdapter<QualityPlanApprovalBean.DataBean, BaseViewHolder> {

    public SafetyPlanAllApprovalAdapter() {
        super(R.layout.item_quality_plan_wait);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityPlanApprovalBean.DataBean item) {
        TextView itemTvType = helper.getView(R.id.item_tv_wait_type);
        Intent intent = new Intent();
        intent.putExtra("bean", item);
        // Only the first bind of a given TextView saves its original colour list in the tag,
        // before any status colour is applied. Later binds of that recycled view keep the saved
        // value instead of overwriting it with a status colour.
        if (itemTvType.getTag() == null) {
            itemTvType.setTag(itemTvType.getTextColors());
        }
        switch (item.approval_status) {
            case 0:
                itemTvType.setTextColor(0xfff28e0c);
                helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
                    intent.setClass(mContext, SafetyApprovalWaitDetailsActivity.class);
                    mContext.startActivity(intent);
                });
                break;
            case 1:
                itemTvType.setTextColor(0xff2fa851);
                helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
                    intent.setClass(mContext, SafetyApprovalByDetailsActivity.class);
                    mContext.startActivity(intent);
                });
                break;
            case 2:
                itemTvType.setTextColor(0xffd21e1e);
                helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
                    intent.setClass(mContext, SafetyApprovalRejectDetailsActivity.class);
                    mContext.startActivity(intent);
                });
                break;
            // Other statuses get the layout's own colour and no listener.
            default:
                // For example, a view once bound with status 2 and now bound with status 5 gets
                // its saved layout colours back. The null listener keeps taps from opening a
                // screen for the old item.
                itemTvType.setTextColor((ColorStateList) itemTvType.getTag());
                helper.getView(R.id.tv_look_details).setOnClickListener(null);
                break;
        }
        helper.setText(R.id.item_tv_wait_name, item.fen);
        helper.setText(R.id.tv_serial, "序号：" + item.id);
        helper.setText(R.id.item_tv_wait_part, item.part);
        helper.setText(R.id.tv_verify_date, item.time);
        helper.setText(R.id.item_tv_wait_type, item.approval_status_str);
        // Each branch sets a background, so a reused row always reflects the current item's read
        // flag.
        if (item.is_read) {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.light_yellow_angle_rectangle));
        } else {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.angle_rectangle));
        }
    }
}
