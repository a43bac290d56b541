/*
 * Binds worker approval rows of every status. approval_status picks the status text colour and the
 * details screen the link opens. flag picks between the regular and the period version of that
 * screen. The row bean travels in the "bean" extra, and the background shows whether the entry has
 * been read.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.WorkerApprovalBean;
import cn.priteno.wisdomsite.ui.activity.WorkerApprovalRejectDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.WorkerApprovalVerifyDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.WorkerApprovalWaitDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.WorkerPeriodApprovalRejectDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.WorkerPeriodApprovalVerifyDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.WorkerPeriodApprovalWaitDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WorkerApprovalAllAdapter extends BaseQuickAdapter<WorkerApprovalBean.DataBean, BaseViewHolder> {

    public WorkerApprovalAllAdapter() {
        super(R.layout.item_worker_approval);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkerApprovalBean.DataBean item) {

        TextView tv_item_type = helper.getView(R.id.item_tv_type);

        // One Intent is built per bind with the bean already attached; the lambdas only set its
        // target class at click time.
        Intent intent = new Intent();
        intent.putExtra("bean",item);

        // Only statuses 0, 1 and 2 set a click listener. Other values clear any listener and
        // colour left from a recycled row.
        if (tv_item_type.getTag() == null) {
            // The colours are stored before any setTextColor call, so the default branch can
            // restore the layout's own colours.
            tv_item_type.setTag(tv_item_type.getTextColors());
        }
        switch (item.approval_status) {
            case 0:
                tv_item_type.setTextColor(0xFFF28E0C);
                helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
                    // flag 0 opens the regular screen and any other value opens the period screen.
                    // For example, status 2 with flag 1 opens
                    // WorkerPeriodApprovalRejectDetailsActivity.
                    if (item.flag==0){
                        intent.setClass(mContext, WorkerApprovalWaitDetailsActivity.class);
                    } else {
                        intent.setClass(mContext, WorkerPeriodApprovalWaitDetailsActivity.class);
                    }
                    mContext.startActivity(intent);
                });
                break;
            case 1:
                tv_item_type.setTextColor(0xFF2FA851);
                helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
                    if (item.flag==0){
                        intent.setClass(mContext, WorkerApprovalVerifyDetailsActivity.class);
                    } else {
                        intent.setClass(mContext, WorkerPeriodApprovalVerifyDetailsActivity.class);
                    }
                    mContext.startActivity(intent);
                });
                break;
            case 2:
                tv_item_type.setTextColor(0xFFD21E1E);
                helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
                    if (item.flag==0){
                        intent.setClass(mContext, WorkerApprovalRejectDetailsActivity.class);
                    } else {
                        intent.setClass(mContext, WorkerPeriodApprovalRejectDetailsActivity.class);
                    }
                    mContext.startActivity(intent);
                });
                break;
            default:
                tv_item_type.setTextColor((ColorStateList) tv_item_type.getTag());
                helper.getView(R.id.tv_look_details).setOnClickListener(null);
                break;
        }




        helper.setText(R.id.item_tv_people, item.user_name);
        helper.setText(R.id.item_tv_name, item.type_name);
        helper.setText(R.id.item_tv_date, item.time);
        // This is the same view as tv_item_type, so only its text changes here and the colour
        // chosen above stays.
        helper.setText(R.id.item_tv_type, item.approval_status_str);

        // Both branches assign a background, so a row's read state never carries over to the next
        // item bound to it.
        if (item.is_read) {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.light_yellow_angle_rectangle));
        } else {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.angle_rectangle));
        }
    }
}
