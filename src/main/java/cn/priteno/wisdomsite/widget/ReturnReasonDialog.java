/*
 * Shows a list of refund reasons with one highlighted row, plus a number field, and on submit
 * hands the trimmed field text and the selected reason's id to an OnCloseListener. The
 * four-argument constructor stores the reason list, an optional preset number and the listener.
 * onCreate inflates the layout, and initView binds the adapter and fills the field. Row taps
 * update mPosition, which onClick reads on submit. Cancel dismisses without a callback, while
 * submit calls the listener and leaves the dialog open. setTitle has to be called before the
 * dialog is first shown, because initView reads the title once.
 */
package cn.priteno.wisdomsite.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.ReturnReasonAdapter;
import cn.priteno.wisdomsite.bean.RefundReasonBean;

import java.util.List;

public class ReturnReasonDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private RecyclerView contentRv;
    private TextView cancelTxt, submitTxt, titleTxt;
    private OnCloseListener listener;
    private String content, title, positiveName, negativeName,num;
    private boolean mIsshow;
    private ReturnReasonAdapter mAdapter;
    private List<RefundReasonBean.ListBean> beans;
    private AppCompatEditText mEtNum;

    public ReturnReasonDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    /**
     * num decides whether the field is preset and locked; beans are indexed by the selected
     * position on submit, so they need at least one row by then.
     */
    public ReturnReasonDialog(Context mContext, String num, List<RefundReasonBean.ListBean> beans, OnCloseListener listener) {
        super(mContext, R.style.dialog);
        this.mContext = mContext;
        this.content = content;
        this.beans = beans;
        this.num = num;
        this.listener = listener;
    }

    public ReturnReasonDialog(Context mContext,List<RefundReasonBean.ListBean> beans) {
        super(mContext, R.style.dialog);
        this.mContext = mContext;
        this.content = content;
        this.beans = beans;
    }

    protected ReturnReasonDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public ReturnReasonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ReturnReasonDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public ReturnReasonDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    public ReturnReasonDialog setShowTitle(boolean isshow) {
        this.mIsshow = isshow;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_return_reason);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentRv = (RecyclerView) findViewById(R.id.rv_content);
        titleTxt = (TextView) findViewById(R.id.title);
        submitTxt = (TextView) findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = (TextView) findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        mEtNum = findViewById(R.id.et_num);

        mAdapter = new ReturnReasonAdapter();
        // Row 0 is highlighted at the start to match mPosition's initial 0, so submitting without
        // tapping reports beans.get(0).id.
        mAdapter.setSelectedPos(0);
        contentRv.setAdapter(mAdapter);
        mAdapter.setNewData(beans);
        // A tap moves the highlight and records the row, so the highlight and the id reported on
        // submit stay in step.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.setSelectedPos(position);
            mPosition = position;
        });
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
        // A preset number is shown read-only; without one the field starts empty and editable.
        if (!TextUtils.isEmpty(num)) {
            mEtNum.setText(num);
            mEtNum.setEnabled(false);
        } else {
            mEtNum.setText("");
            mEtNum.setEnabled(true);
        }
    }

    /**
     * Index into beans of the chosen reason, set by row taps and read on submit.
     */
    private int mPosition=0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.submit:
                // Surrounding spaces are dropped, so an input of " 3 " reaches the listener as
                // "3".
                String content = mEtNum.getText().toString().trim();
                if (null != listener&&mPosition!=-1) {
                    // The dialog itself is passed in and submit does not dismiss it, so closing is
                    // left to the listener.
                    listener.onClick(ReturnReasonDialog.this, content,beans.get(mPosition).id);
                }
                break;
        }
    }

    //自定义一个接口 作为这个弹窗的点击事件
    public interface OnCloseListener {
        /**
         * Receives this dialog, the trimmed number text and the id of the selected reason.
         */
        void onClick(Dialog dialog,String content, int id);
    }
}
