/*
 * Dialog that collects a rejection reason from an EditText. Each button click reads the trimmed
 * text, which may be empty, and hands it to the listener with a flag for the button pressed.
 * Cancel then dismisses, while submit leaves closing to the listener, which can keep the dialog
 * open, for instance when the reason is empty. Title visibility must be chosen with setShowTitle
 * before the first show, because initView applies it only once.
 */
package cn.priteno.wisdomsite.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

/**
 * 驳回弹框，填写驳回原因
 */
public class RejectDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private EditText reasonEt;
    private TextView cancelTxt, submitTxt, titleTxt;
    private OnCloseListener listener;
    private boolean mIsshow;

    public RejectDialog(Context mContext, OnCloseListener listener) {
        super(mContext, R.style.dialog);
        this.mContext = mContext;
        this.listener = listener;
    }

    public RejectDialog setShowTitle(boolean isshow) {
        this.mIsshow = isshow;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reject);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        reasonEt = findViewById(R.id.et_reason);
        titleTxt = findViewById(R.id.title);
        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        titleTxt.setVisibility(mIsshow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The text is read before the switch, so cancel also reports whatever was typed.
        String reason = reasonEt.getText().toString().trim();
        switch (v.getId()) {
            case R.id.cancel:
                if (null != listener) {
                    listener.onClick(RejectDialog.this, false, reason);
                }
                // Dismiss follows the callback, so the listener runs while the dialog is still
                // showing.
                dismiss();
                break;
            // 确定：把原因交给监听，由监听决定是否关闭
            case R.id.submit:
                if (null != listener) {
                    listener.onClick(RejectDialog.this, true, reason);
                }
                break;
        }
    }

    //自定义一个接口 作为这个弹窗的点击事件
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm, String reason);
    }
}
