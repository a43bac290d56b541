/*
 * Binds one material plan approval row. The item's status picks the status text colour and which
 * details screen the button opens. Every row also gets its name, serial number with material name,
 * time, status text and read background. Each bind builds its own Intent that carries the whole
 * item under "bean", so the details screen receives the row it was opened from.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.Html;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.ApprovalMaterialBean;
import cn.priteno.wisdomsite.ui.activity.MaterialApprovalByDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.MaterialApprovalRejectDetailsActivity;
import cn.priteno.wisdomsite.ui.activity.MaterialApprovalWaitDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Material plan approval list with all statuses in one layout. approval_status decides the text
 * colour and which details screen opens.
 */
public class MaterialApprovalAllAdapter extends BaseQuickAdapter<ApprovalMaterialBean.DataBean, BaseViewHolder> {

    public MaterialApprovalAllAdapter() {
        super(R.layout.item_material_approval_wait);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalMaterialBean.DataBean item) {
        TextView tvType = helper.getView(R.id.item_tv_wait_type);
        Intent intent = new Intent();
        intent.putExtra("bean", item);
        //0等待审批1审批通过2审批未通过
        if (tvType.getTag() == null) {
            // Stored only on the first bind, before any status colour is applied, so the tag keeps
            // the layout's own colours for the default case to restore on a recycled row.
            tvType.setTag(tvType.getTextColors());
        }
        // Each branch replaces the button's listener; the lambda shares this bind's intent and
        // sets only its target class when tapped.
        switch (item.approval_status) {
            case ApprovalMaterialBean.APPROVALWAIT:
                tvType.setTextColor(0xFFF28E0C);
                helper.getView(R.id.tv_look_details).setOnClickListener(view -> {
                    intent.setClass(mContext, MaterialApprovalWaitDetailsActivity.class);
                    mContext.startActivity(intent);
                });
                break;
            case ApprovalMaterialBean.APPROVALVERIFY:
                tvType.setTextColor(0xFF2FA851);
                helper.getView(R.id.tv_look_details).setOnClickListener(view -> {
                    intent.setClass(mContext, MaterialApprovalByDetailsActivity.class);
                    mContext.startActivity(intent);
                });
                break;
            case ApprovalMaterialBean.APPROVALREJECT:
                tvType.setTextColor(0xFFD21E1E);
                helper.getView(R.id.tv_look_details).setOnClickListener(view -> {
                    intent.setClass(mContext, MaterialApprovalRejectDetailsActivity.class);
                    mContext.startActivity(intent);
                });
                break;
            // Any other status restores the saved colour and drops the listener, so a recycled row
            // cannot open the previous item's screen.
            default:
                tvType.setTextColor((ColorStateList) tvType.getTag());
                helper.getView(R.id.tv_look_details).setOnClickListener(null);
                break;
        }
        helper.setText(R.id.item_tv_wait_name, item.fen);
        // Only the serial prefix is coloured: serial_num 5 and material_name cement give a
        // coloured "序号5", two non-breaking spaces, then cement.
        helper.setText(R.id.item_tv_wait_title, Html.fromHtml("<font color='#78A8F0'>序号" + item.serial_num + "</font>&nbsp;&nbsp;" + item.material_name));
        helper.setText(R.id.tv_verify_date, item.time);
        helper.setText(R.id.item_tv_wait_type, item.approval_status_str);
        // Both branches set a background because rows are recycled and would otherwise keep the
        // last item's look.
        if (item.is_read) {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.light_yellow_angle_rectangle));
        } else {
            helper.getView(R.id.back_layout).setBackground(mContext.getResources().getDrawable(R.drawable.angle_rectangle));
        }
    }
}
