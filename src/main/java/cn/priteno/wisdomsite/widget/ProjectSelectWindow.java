/*
 * Drop-down list of projects. A RecyclerView with a vertical linear layout shows whatever list
 * setData last gave the adapter. A tap on a row reads that row's name and id from the adapter's
 * current data, passes them to the listener if one is set, and closes the window. The window spans
 * the width, sizes its height to the list and takes focus, so outside touches and the back key
 * dismiss it.
 */
package cn.priteno.wisdomsite.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.ProjectSelectAdapter;
import cn.priteno.wisdomsite.bean.ProjectListBean;

import java.util.List;

/**
 * 项目选择下拉窗口，选中后回调项目名称和项目 id 并关闭
 */
public class ProjectSelectWindow extends PopupWindow {
    private Context mContext;
    private ProjectSelectAdapter mAdapter;
    private OnSelectListener mListener;

    public ProjectSelectWindow(Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_project_select, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.project_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ProjectSelectAdapter();
        recyclerView.setAdapter(mAdapter);
        // The clicked position indexes the adapter's current data, so the callback always gets the
        // row as it is now listed.
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            ProjectListBean.ListBean bean = mAdapter.getData().get(position);
            if (mListener != null) {
                mListener.onSelect(bean.name, bean.id);
            }
            // Closes the window even when no listener is set, so every tap on a row ends the
            // selection.
            dismiss();
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background keeps the popup undecorated while letting outside touches
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setData(List<ProjectListBean.ListBean> list) {
        mAdapter.setNewData(list);
    }

    /**
     * 显示在 anchor 下方，yOffset 为像素
     */
    public void showViewBottom(View anchor, int yOffset) {
        // Opens aligned to the anchor's left edge, yOffset pixels below its bottom.
        showAsDropDown(anchor, 0, yOffset);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.mListener = listener;
    }

    public interface OnSelectListener {
        /**
         * @param content 项目名称
         * @param id      项目 id
         */
        void onSelect(String content, int id);
    }
}
