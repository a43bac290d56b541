/*
 * Binds quality approval rows. Here approval_status 0, 1 or 2 sets the status colour and the
 * details screen opened from the look-details button, and is_read picks the row background. The
 * Intent carrying the item as "bean" is built once per bind and used by whichever listener is set.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.QualityPlanApprovalBean;
import cn.priteno.wisdomsite.ui.activity.QualityApprovalByDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.QualityApprovalRejectDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.QualityApprovalWaitDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class QualityPlanAllApprovalAdapter extends BaseQuickAdapter<QualityPlanApprovalBean.DataBean, BaseViewHolder> {

    public QualityPlanAllApprovalAdapter() {
        super(R.layout.item_quality_plan_wait);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityPlanApprovalBean.DataBean item) {
        TextView itemTvType = helper.getView(R.id.item_tv_wait_type);
        Intent intent = new Intent();
        intent.putExtra("bean", item);
        // The first time a given TextView is bound, its tag stores the layout's original text
        // colours before any case recolours it. Later binds of the same recycled view skip this,
        // so the tag keeps the untouched colours rather than a status colour.
        if (itemTvType.getTag() == null) {
            itemTvType.setTag(itemTvType.getTextColors());
        }
        switch (item.approval_status) {
            case 0:
                itemTvType.setTextColor(0xfff28e0c);
                helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
                    intent.setClass(mContext, QualityApprovalWaitDetailsActivity.class);
                    mContext.startActivity(intent);
                });
                break;
            case 1:
                itemTvType.setTextColor(0xff2fa851);
                helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
                    intent.setClass(mContext, QualityApprovalByDetailsActivity.class);
                    mContext.startActivity(intent);
                });
                break;
            case 2:
                itemTvType.setTextColor(0xffd21e1e);
                helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
                    intent.setClass(mContext, QualityApprovalRejectDetailsActivity.class);
                    mContext.startActivity(intent);
                });
                break;
            // Unknown statuses get the layout's own colour and no listener.
            default:
                // For example, a view first bound with status 1 and later rebound with status 9
                // returns to the colours saved in the tag. Clearing the listener stops a tap from
                // opening the previous item's screen.
                itemTvType.setTextColor((ColorStateList) itemTvType.getTag());
                helper.getView(R.id.tv_look_details).setOnClickListener(null);
                break;
        }
        helper.setText(R.id.item_tv_wait_name, item.fen);
        helper.setText(R.id.tv_serial, "序号：" + item.id);
        helper.setText(R.id.item_tv_wait_part, item.part);
        helper.setText(R.id.tv_verify_date, item.time);
        helper.setText(R.id.item_tv_wait_type, item.approval_status_str);
        // Read items get the light yellow drawable and unread ones the plain one. Both branches
        // set a background, so a recycled row does not keep the other state.
        if (item.is_read) {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.light_yellow_angle_rectangle));
        } else {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.angle_rectangle));
        }
    }
}
