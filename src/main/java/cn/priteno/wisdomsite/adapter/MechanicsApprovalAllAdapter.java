/*
 * Binds MechanicsApprovalBean.DataBean rows showing user, machine name, time and status text. The
 * numeric approval_status picks the status colour and, for 0, 1 and 2, which details screen the
 * link opens. flag then chooses between the plain and the period form of that screen. The bean
 * travels in the Intent as "bean", and the background follows is_read. The status view's original
 * colours are kept in its tag so that unmatched statuses can fall back to them.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.MechanicsApprovalBean;
import cn.priteno.wisdomsite.ui.activity.MechanicsApprovalRejectDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.MechanicsApprovalVerifyDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.MechanicsApprovalWaitDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.MechanicsPeriodApprovalRejectDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.MechanicsPeriodApprovalVerifyDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.MechanicsPeriodApprovalWaitDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MechanicsApprovalAllAdapter extends BaseQuickAdapter<MechanicsApprovalBean.DataBean, BaseViewHolder> {

    public MechanicsApprovalAllAdapter() {
        super(R.layout.item_mechanics_approval);
    }

    @Override
    protected void convert(BaseViewHolder helper, MechanicsApprovalBean.DataBean item) {
        TextView item_tv_type = helper.getView(R.id.item_tv_type);
        // The bean extra is added once before the switch; each listener only sets the target
        // class, so every branch sends the same bean.
        Intent intent = new Intent();
        intent.putExtra("bean", item);
        // Statuses other than 0, 1 or 2 get no click listener and the default text colour, also on
        // a recycled row.
        if (item_tv_type.getTag() == null) {
            // The tag must be filled before any setTextColor below, or the saved ColorStateList
            // would already be one of the fixed status colours.
            item_tv_type.setTag(item_tv_type.getTextColors());
        }
        // Each case pairs a fixed ARGB text colour with a details screen for that status.
        switch (item.approval_status) {
            //待审批
            case 0:
                item_tv_type.setTextColor(0xFFF28E0C);
                helper.getView(R.id.tv_look_details).setOnClickListener(view -> {
                    // flag 0 opens the plain screen and any other value opens the period one;
                    // status 0 with flag 2 opens MechanicsPeriodApprovalWaitDetailsActivity.
                    if (item.flag == 0) {
                        intent.setClass(mContext, MechanicsApprovalWaitDetailsActivity.class);
                    } else {
                        intent.setClass(mContext, MechanicsPeriodApprovalWaitDetailsActivity.class);
                    }
                    mContext.startActivity(intent);
                });
                break;
            //已审批
            case 1:
                item_tv_type.setTextColor(0xFF2FA851);
                helper.getView(R.id.tv_look_details).setOnClickListener(view -> {
                    if (item.flag == 0) {
                        intent.setClass(mContext, MechanicsApprovalVerifyDetailsActivity.class);
                    } else {
                        intent.setClass(mContext, MechanicsPeriodApprovalVerifyDetailsActivity.class);
                    }
                    mContext.startActivity(intent);
                });
                break;
            //审批未通过
            case 2:
                item_tv_type.setTextColor(0xFFD21E1E);
                helper.getView(R.id.tv_look_details).setOnClickListener(view -> {
                    if (item.flag == 0) {
                        intent.setClass(mContext, MechanicsApprovalRejectDetailsActivity.class);
                    } else {
                        intent.setClass(mContext, MechanicsPeriodApprovalRejectDetailsActivity.class);
                    }
                    mContext.startActivity(intent);
                });
                break;
            default:
                item_tv_type.setTextColor((ColorStateList) item_tv_type.getTag());
                // Setting null removes a listener that a recycled view may still hold from an item
                // with status 0 to 2.
                helper.getView(R.id.tv_look_details).setOnClickListener(null);
                break;
        }
        helper.setText(R.id.item_tv_people, item.user_name);
        helper.setText(R.id.item_tv_name, item.mechanical_name);
        helper.setText(R.id.item_tv_date, item.time);
        // The status text comes from approval_status_str, separate from the numeric
        // approval_status used for colour and navigation.
        helper.setText(R.id.item_tv_type, item.approval_status_str);

        // Both branches set a background so the read state of a reused row is always refreshed.
        if (item.is_read) {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.light_yellow_angle_rectangle));
        } else {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.angle_rectangle));
        }
    }
}
