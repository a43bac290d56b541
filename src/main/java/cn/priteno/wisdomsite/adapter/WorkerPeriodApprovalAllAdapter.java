/*
 * Binds approval requests into a single row layout. approval_status decides the colour of the
 * status text and which details screen the details button opens. The whole item goes into the
 * Intent under the extra "bean", and is_read switches the row background between two drawables.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.WorkerApprovalBean;
import cn.priteno.wisdomsite.ui.activity.WorkerPeriodApprovalRejectDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.WorkerPeriodApprovalVerifyDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.WorkerPeriodApprovalWaitDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Function: 点工申请
 */
public class WorkerPeriodApprovalAllAdapter extends BaseQuickAdapter<WorkerApprovalBean.DataBean, BaseViewHolder> {

    public WorkerPeriodApprovalAllAdapter() {
        super(R.layout.item_worker_approval);
    }


    @Override
    protected void convert(BaseViewHolder helper, WorkerApprovalBean.DataBean item) {
        TextView tvType = helper.getView(R.id.item_tv_type);
        Intent intent = new Intent();
        // putExtra with this object compiles only if DataBean is Serializable or Parcelable.
        intent.putExtra("bean", item);
        // The text colour and details target follow approval_status; other values get the
        // default colour and no click listener.
        if (tvType.getTag() == null) {
            // The first bind of each view saves its original text colours in the view's tag. The
            // default branch restores them from there, so a recycled row does not keep a colour
            // set for a previous item.
            tvType.setTag(tvType.getTextColors());
        }
        switch (item.approval_status) {
            case 0:
                tvType.setTextColor(0xfff28e0c);
                helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
                    intent.setClass(mContext, WorkerPeriodApprovalWaitDetailsActivity.class);
                    mContext.startActivity(intent);
                });
                break;
            case 1:
                tvType.setTextColor(0xff2fa851);
                helper.getView(R.id.tv_look_details).setOnClickListener(v -> {

                    intent.setClass(mContext, WorkerPeriodApprovalVerifyDetailsActivity.class);
                    mContext.startActivity(intent);
                });
                break;
            case 2:
                tvType.setTextColor(0xffd21e1e);
                helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
                    intent.setClass(mContext, WorkerPeriodApprovalRejectDetailsActivity.class);
                    mContext.startActivity(intent);
                });
                break;
            default:
                tvType.setTextColor((ColorStateList) tvType.getTag());
                // Clearing the listener stops a recycled row from opening the details screen of an
                // earlier item.
                helper.getView(R.id.tv_look_details).setOnClickListener(null);
                break;
        }
        helper.setText(R.id.item_tv_people, item.user_name);
        helper.setText(R.id.item_tv_name, item.type_name);
        helper.setText(R.id.item_tv_date, item.time);
        // The status text itself comes from approval_status_str; approval_status only sets its
        // colour.
        helper.setText(R.id.item_tv_type, item.approval_status_str);
        // Both branches set a background so that a recycled row never keeps the read or unread
        // look of another item.
        if (item.is_read) {
            helper.getView(R.id.back_layout).
                    setBackground(mContext.getResources().getDrawable(R.drawable.light_yellow_angle_rectangle));
        } else {
            helper.getView(R.id.back_layout).
                    setBackground(mContext.getResources().getDrawable(R.drawable.angle_rectangle));
        }
    }


}
