/*
 * Lists out-storage approval records of every status in one item layout, coloring the status text
 * and routing the details tap by approval_status. Statuses 0, 1 and 2 open the wait, verify and
 * reject details activities, each receiving the record as the extra named bean. Any other status
 * restores the text view's original colors and removes the click handler. Read records get a
 * highlighted background, unread ones the plain one.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.ApprovalOutStorageBean;
import cn.priteno.wisdomsite.ui.activity.OutStorageApprovalRejectDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.OutStorageApprovalVerifyDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.OutStorageApprovalWaitDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OutStorageApprovalAllAdapter extends BaseQuickAdapter<ApprovalOutStorageBean.DataBean, BaseViewHolder> {
    public OutStorageApprovalAllAdapter() {
        super(R.layout.item_out_storage_approval_wait);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalOutStorageBean.DataBean item) {
        TextView itemTvType=helper.getView(R.id.item_tv_type);
        // The record is attached up front; each case only sets the target class before starting
        // the activity.
        Intent intent=new Intent();
        intent.putExtra("bean",item);
        // The first bind of a view caches its layout-defined ColorStateList in the tag; since
        // views are reused across statuses, the default branch needs that cached value to undo a
        // color set for an earlier record.
        if (itemTvType.getTag()==null){
            itemTvType.setTag(itemTvType.getTextColors());
        }
        switch (item.approval_status){
            case 0:
                itemTvType.setTextColor(0xfff28e0c);
                helper.getView(R.id.tv_look_details).setOnClickListener(view -> {
                    intent.setClass(mContext, OutStorageApprovalWaitDetailsActivity.class);
                    mContext.startActivity(intent);
                });
                break;
            case 1:
                itemTvType.setTextColor(0xff2fa851);
                helper.getView(R.id.tv_look_details).setOnClickListener(view -> {
                    intent.setClass(mContext, OutStorageApprovalVerifyDetailsActivity.class);
                    mContext.startActivity(intent);
                });
                break;
            case 2:
                itemTvType.setTextColor(0xffd21e1e);
                helper.getView(R.id.tv_look_details).setOnClickListener(view -> {
                    intent.setClass(mContext, OutStorageApprovalRejectDetailsActivity.class);
                    mContext.startActivity(intent);
                });
                break;
            default:
                // Example: a view first bound to a status 2 record and then to status 5 goes back
                // from the fixed color to the cached layout colors.
                itemTvType.setTextColor((ColorStateList) itemTvType.getTag());
                // Clearing the listener keeps a reused view from opening a details screen for a
                // previous record.
                helper.getView(R.id.tv_look_details).setOnClickListener(null);
                break;
        }
        helper.setText(R.id.item_tv_people,item.user);
        helper.setText(R.id.item_tv_name,item.material_name);
        helper.setText(R.id.item_tv_date,item.time);
        helper.setText(R.id.item_tv_type,item.approval_status_str);
        // Both branches set a drawable, so a reused row never keeps an earlier record's
        // background.
        if (item.is_read){
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.light_yellow_angle_rectangle));
        }else {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.angle_rectangle));
        }
    }
}
