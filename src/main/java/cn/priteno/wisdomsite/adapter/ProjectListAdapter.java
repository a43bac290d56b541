/*
 * Lists projects by name, with a check button whose clicks go to the adapter's child-click
 * callback. An expired project gets that button disabled with a gray background; any other project
 * gets it enabled with a blue background.
 */
package cn.priteno.wisdomsite.adapter;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.ProjectListBean;
import cn.priteno.wisdomsite.holder.ItemProjectListHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ProjectListAdapter extends BaseQuickAdapter<ProjectListBean.ListBean, ItemProjectListHolder> {
    public ProjectListAdapter() {
        super(R.layout.item_project_list);
    }

    @Override
    protected void convert(ItemProjectListHolder holder, ProjectListBean.ListBean item) {
        holder.getItemTvProjectName().setText(item.name);
        holder.addOnClickListener(R.id.item_project_check);
        // Both branches set the enabled state and the background, since a recycled holder may
        // still carry another project's state.
        if (item.is_expire) {
            holder.getView(R.id.item_project_check).setEnabled(false);
            holder.getView(R.id.item_project_check).setBackgroundResource(R.drawable.gray_btn_selector);
        } else {
            holder.getView(R.id.item_project_check).setEnabled(true);
            holder.getView(R.id.item_project_check).setBackgroundResource(R.drawable.blue_btn_selector);
        }
    }
}
