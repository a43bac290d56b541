/*
 * Binds supplier approval records to one row layout. Each record's approval_status sets the colour
 * of its status text and picks the details screen, and its read flag picks the row background. The
 * bean travels under the "bean" extra to whichever details activity opens.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.ApprovalSupplierBean;
import cn.priteno.wisdomsite.ui.activity.SupplierApprovalRejectDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.SupplierApprovalVerifyDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.SupplierApprovalWaitDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SupplierApprovalAllAdapter extends BaseQuickAdapter<ApprovalSupplierBean.DataBean, BaseViewHolder> {

    public SupplierApprovalAllAdapter() {
        super(R.layout.item_supplier_approval_wait);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalSupplierBean.DataBean bean) {
        TextView tvType = helper.getView(R.id.item_tv_verify_type);
        // Built once per bind with the bean already attached; each click handler sets its target
        // class just before starting it.
        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        //0审批中1已通过2驳回
        if (tvType.getTag() == null) {
            // On the first bind of this view, the layout's own text colours are cached in its tag,
            // so the default case can restore them after the view was recycled from a coloured
            // row.
            tvType.setTag(tvType.getTextColors());
        }
        switch (bean.approval_status) {
            // Status 0 is pending in orange, 1 is approved in green, 2 is rejected in red. Any
            // other value gets the default colour and no details click.
            case 0:
                tvType.setTextColor(0xFFF28E0C);
                helper.getView(R.id.tv_look_details).setOnClickListener(view -> {
                    intent.setClass(mContext, SupplierApprovalWaitDetailsActivity.class);
                    mContext.startActivity(intent);
                });
                break;
            case 1:
                tvType.setTextColor(0xFF2FA851);
                helper.getView(R.id.tv_look_details).setOnClickListener(view -> {
                    intent.setClass(mContext, SupplierApprovalVerifyDetailsActivity.class);
                    mContext.startActivity(intent);
                });
                break;
            case 2:
                tvType.setTextColor(0xFFD21E1E);
                helper.getView(R.id.tv_look_details).setOnClickListener(view -> {
                    intent.setClass(mContext, SupplierApprovalRejectDetailsActivity.class);
                    mContext.startActivity(intent);
                });
                break;
            default:
                tvType.setTextColor((ColorStateList) tvType.getTag());
                // Clearing the listener stops a recycled view from opening the details screen of
                // the record it showed before.
                helper.getView(R.id.tv_look_details).setOnClickListener(null);
                break;
        }
        helper.setText(R.id.item_tv_verify_name, bean.material_name);
        helper.setText(R.id.item_tv_verify_title, bean.name);
        helper.setText(R.id.tv_verify_date, bean.time);
        // The status label comes from approval_status_str, while its colour comes from the numeric
        // status above.
        helper.setText(R.id.item_tv_verify_type, bean.approval_status_str);
        // Read records get the light yellow background and unread ones the plain one; both are set
        // on every bind, so recycling cannot carry one over.
        if (bean.is_read) {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.light_yellow_angle_rectangle));
        } else {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.angle_rectangle));
        }
    }
}
