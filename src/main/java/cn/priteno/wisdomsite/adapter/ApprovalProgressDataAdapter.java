package cn.priteno.wisdomsite.adapter;

import android.widget.TextView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.MaterialWaitBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The approvers of one approval step: name, role and how far each has got. Pending is orange,
 * approved green and rejected red.
 */
public class ApprovalProgressDataAdapter extends BaseQuickAdapter<MaterialWaitBean.DataBean.ApprovalProgressBean.UserBean, BaseViewHolder> {

    public ApprovalProgressDataAdapter() {
        super(R.layout.item_approval_progress_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialWaitBean.DataBean.ApprovalProgressBean.UserBean item) {
        helper.setText(R.id.item_tv_user_name, item.user_name);
        helper.setText(R.id.item_tv_role_name, item.role_name);
        TextView tvStatus = helper.getView(R.id.item_tv_approval_status);
        //0等待审批1审批通过2审批未通过
        switch (item.approval_status) {
            case 0:
                tvStatus.setText("等待审批");
                tvStatus.setTextColor(0xFFF28E0C);
                break;
            case 1:
                tvStatus.setText("审批通过");
                tvStatus.setTextColor(0xFF2FA851);
                break;
            case 2:
                tvStatus.setText("审批未通过");
                tvStatus.setTextColor(0xFFD21E1E);
                break;
            default:
                // Rows are recycled, so an unknown status must clear the previous row's text.
                tvStatus.setText("");
                break;
        }
    }
}
