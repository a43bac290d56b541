/*
 * Binds MechanicsApprovalBean.DataBean rows like the all-mechanics list, but every known status
 * opens only the period details screens, whatever the item's flag. approval_status 0, 1 or 2 picks
 * both the status colour and the target screen, and the bean goes in the Intent as "bean". The
 * status view's first colours are saved in its tag and restored for other statuses, and the
 * background follows is_read.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.MechanicsApprovalBean;
import cn.priteno.wisdomsite.ui.activity.MechanicsPeriodApprovalRejectDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.MechanicsPeriodApprovalVerifyDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.MechanicsPeriodApprovalWaitDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MechanicsPeriodApprovalAllAdapter extends BaseQuickAdapter<MechanicsApprovalBean.DataBean, BaseViewHolder> {

    public MechanicsPeriodApprovalAllAdapter() {
        super(R.layout.item_mechanics_approval);
    }

    @Override
    protected void convert(BaseViewHolder helper, MechanicsApprovalBean.DataBean item) {
        TextView item_tv_type = helper.getView(R.id.item_tv_type);
        Intent intent = new Intent();
        // Put once here, the extra is shared by whichever branch's listener fires.
        intent.putExtra("bean", item);
        // Unmatched statuses get the default colour and no listener, whichever item the view
        // showed before.
        if (item_tv_type.getTag() == null) {
            // The saved colours must be taken before the switch changes the text colour the first
            // time.
            item_tv_type.setTag(item_tv_type.getTextColors());
        }
        // Status 1, for example, sets its fixed colour and opens
        // MechanicsPeriodApprovalVerifyDetailsActivity on tap.
        switch (item.approval_status) {
            //待审批
            case 0:
                item_tv_type.setTextColor(0xFFF28E0C);
                helper.getView(R.id.tv_look_details).setOnClickListener(view -> {
                    intent.setClass(mContext, MechanicsPeriodApprovalWaitDetailsActivity.class);
                    mContext.startActivity(intent);
                });
                break;
            //已审批
            case 1:
                item_tv_type.setTextColor(0xFF2FA851);
                helper.getView(R.id.tv_look_details).setOnClickListener(view -> {
                    intent.setClass(mContext, MechanicsPeriodApprovalVerifyDetailsActivity.class);
                    mContext.startActivity(intent);
                });
                break;
            //审批未通过
            case 2:
                item_tv_type.setTextColor(0xFFD21E1E);
                helper.getView(R.id.tv_look_details).setOnClickListener(view -> {
                    intent.setClass(mContext, MechanicsPeriodApprovalRejectDetailsActivity.class);
                    mContext.startActivity(intent);
                });
                break;
            default:
                item_tv_type.setTextColor((ColorStateList) item_tv_type.getTag());
                // A reused view could still hold a listener from a matched status; null clears it.
                helper.getView(R.id.tv_look_details).setOnClickListener(null);
                break;
        }
        helper.setText(R.id.item_tv_people, item.user_name);
        helper.setText(R.id.item_tv_name, item.mechanical_name);
        helper.setText(R.id.item_tv_date, item.time);
        // The text shown is approval_status_str, independent of the number that chose the colour.
        helper.setText(R.id.item_tv_type, item.approval_status_str);

        // Always setting one of the two drawables keeps a reused view from showing the previous
        // item's read state.
        if (item.is_read) {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.light_yellow_angle_rectangle));
        } else {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.angle_rectangle));
        }
    }
}
