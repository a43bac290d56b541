/*
 * Confirmation dialog showing the given content with cancel and confirm buttons, and an optional
 * title. Both buttons report to OnCloseListener with false or true. Cancel then closes the dialog
 * itself, while confirm leaves closing to the listener. setShowTitle must be called before the
 * dialog is first shown, because the title visibility is applied once in onCreate.
 */
package cn.priteno.wisdomsite.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

/**
 * 通用确认弹框
 */
public class CommonDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView contentTxt, cancelTxt, submitTxt, titleTxt;
    private OnCloseListener listener;
    private String content;
    private boolean mIsshow;

    /**
     * themeResId lets the caller choose the dialog style, unlike the other dialogs, which fix
     * R.style.dialog.
     */
    public CommonDialog(Context mContext, int themeResId, String content, OnCloseListener listener) {
        super(mContext, themeResId);
        this.mContext = mContext;
        this.content = content;
        this.listener = listener;
    }

    public CommonDialog setShowTitle(boolean isshow) {
        // Read only in onCreate, so changing it after the first show has no effect.
        this.mIsshow = isshow;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // An outside tap cannot close the dialog, so the only way out is one of the two buttons or
        // the back key.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentTxt = findViewById(R.id.content);
        titleTxt = findViewById(R.id.title);
        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        // Null or empty content keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(content)) {
            contentTxt.setText(content);
        }
        titleTxt.setVisibility(mIsshow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 取消：通知监听并关闭
            case R.id.cancel:
                if (null != listener) {
                    listener.onClick(CommonDialog.this, false);
                }
                // Dismisses even with no listener set.
                dismiss();
                break;
            // 确定：通知监听，由监听决定是否关闭
            case R.id.submit:
                // With no listener, confirm does nothing and the dialog stays open.
                if (null != listener) {
                    listener.onClick(CommonDialog.this, true);
                }
                break;
        }
    }

    //自定义一个接口 作为这个弹窗的点击事件
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
