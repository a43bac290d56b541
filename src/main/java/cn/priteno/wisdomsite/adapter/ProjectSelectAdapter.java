package cn.priteno.wisdomsite.adapter;

import android.widget.TextView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.ProjectListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds a project name row with a divider line below it.
 */
public class ProjectSelectAdapter extends BaseQuickAdapter<ProjectListBean.ListBean, BaseViewHolder> {
    public ProjectSelectAdapter() {
        super(R.layout.item_project);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectListBean.ListBean item) {
        helper.setText(R.id.item_tv_project_name, item.name);
        // An expired project is greyed and cannot be chosen, as on the project list screen; both
        // states are set, since a recycled holder may carry the other.
        helper.itemView.setEnabled(!item.is_expire);
        ((TextView) helper.getView(R.id.item_tv_project_name)).setTextColor(item.is_expire ? 0xff999999 : 0xff333333);
        // The divider is hidden only on the last row so no line trails the list.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            helper.setVisible(R.id.item_line, false);
        } else {
            helper.setVisible(R.id.item_line, true);
        }
    }
}
