/*
 * Confirmation dialog with a fixed style whose message is parsed as HTML once in onCreate. Cancel
 * reports false to the listener and dismisses. Submit reports true and leaves the dialog open, so
 * if a listener is set it decides when the dialog goes away.
 */
package cn.priteno.wisdomsite.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

/**
 * 切换项目提示弹框，内容是 html 文本
 */
public class ProjectHintDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView contentTxt, cancelTxt, submitTxt;
    private OnCloseListener listener;
    private String content;

    public ProjectHintDialog(Context mContext, String content, OnCloseListener listener) {
        super(mContext, R.style.dialog);
        this.mContext = mContext;
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_project_hint);
        // Outside taps do nothing, so closing is left to the buttons or the back key.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentTxt = findViewById(R.id.content);
        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        if (!TextUtils.isEmpty(content)) {
            // Html.fromHtml turns the markup into styled text. An empty or null content leaves the
            // layout's default text in place.
            contentTxt.setText(Html.fromHtml(content));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 取消：通知监听并关闭
            case R.id.cancel:
                if (null != listener) {
                    // The dialog itself is passed along so the listener can dismiss it or read its
                    // state.
                    listener.onClick(ProjectHintDialog.this, false);
                }
                dismiss();
                break;
            // 确定：通知监听，由监听关闭弹框
            case R.id.submit:
                if (null != listener) {
                    listener.onClick(ProjectHintDialog.this, true);
                }
                break;
        }
    }

    //自定义一个接口 作为这个弹窗的点击事件
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
