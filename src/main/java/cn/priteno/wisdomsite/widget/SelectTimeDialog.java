/*
 * Lists time options from a SelectTimeBean list, and a tap on a row's time view passes that row's
 * key and time to the listener. The three-argument constructor supplies both the list and the
 * listener, and onCreate builds the views through initView. The title settings are read only in
 * initView, so setTitle and setShowTitle must come before the dialog is first shown. Touching
 * outside closes the dialog without a callback.
 */
package cn.priteno.wisdomsite.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.SelectTimeAdapter;
import cn.priteno.wisdomsite.bean.SelectTimeBean;

import java.util.HashMap;
import java.util.List;

public class SelectTimeDialog extends Dialog {
    private Context mContext;
    private TextView  titleTxt;
    private OnCloseListener listener;
    private String title;
    private boolean mIsShow;
    private RecyclerView mRvTime;
    private List<SelectTimeBean> list;

    public SelectTimeDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    /**
     * Keeps only the context; neither a list nor a listener is set by this constructor.
     */
    public SelectTimeDialog(Context mContext, HashMap<String,String> map) {
        super(mContext, R.style.dialog);
        this.mContext = mContext;

    }

    /**
     * list becomes the rows, and listener is called when a row's time is tapped.
     */
    public SelectTimeDialog(Context mContext, List<SelectTimeBean> list,OnCloseListener listener) {
        super(mContext, R.style.dialog);
        this.mContext = mContext;
        this.listener=listener;
        this.list = list;
    }

    protected SelectTimeDialog(Context mContext, boolean cancelable, OnCancelListener cancelListener) {
        super(mContext, cancelable, cancelListener);
        this.mContext = mContext;
    }

    public SelectTimeDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public SelectTimeDialog setShowTitle(boolean isshow) {
        this.mIsShow = isshow;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_time);
        // Unlike the other prompts here, a touch outside closes this one.
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        mRvTime = (RecyclerView) findViewById(R.id.rv_time);
        titleTxt = (TextView) findViewById(R.id.title);
        // The title is shown only when setShowTitle(true) was called, with the text set by setTitle.
        if(mIsShow){
            if (title != null) {
                titleTxt.setText(title);
            }
            titleTxt.setVisibility(View.VISIBLE);
        }else {
            titleTxt.setVisibility(View.GONE);
        }

        // A new adapter is made on each onCreate and given the list before the click handler is
        // attached.
        SelectTimeAdapter adapter = new SelectTimeAdapter();
        mRvTime.setAdapter(adapter);
        adapter.setNewData(list);
        // Only clicks on item_tv_time report; other child views with registered clicks fall
        // through the switch and do nothing.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()){
                case R.id.item_tv_time:
                    // position indexes the same list the adapter shows, so row 2 reports
                    // list.get(2).key and .time. The dialog stays open unless the listener
                    // dismisses it.
                    listener.onClick(SelectTimeDialog.this,list.get(position).key,list.get(position).time);
                    break;
            }
        });
    }


    //自定义一个接口 作为这个弹窗的点击事件
    public interface OnCloseListener {
        /**
         * Receives this dialog and the tapped row's key and time text.
         */
        void onClick(Dialog dialog, int key, String time);
    }
}
