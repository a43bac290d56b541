/*
 * Dialog with one text field for entering a quantity, plus cancel and confirm buttons and an
 * optional title. Cancel closes it with no callback, and confirm passes the trimmed text to
 * OnCloseListener without closing. setShowTitle must come before the first show, because onCreate
 * applies it once. Outside taps do not close the dialog.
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
 * 输入数量弹框（部分入库）
 */
public class EditextDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private EditText contentEt;
    private TextView cancelTxt, submitTxt, titleTxt;
    private OnCloseListener listener;
    private boolean mIsshow;

    public EditextDialog(Context mContext, OnCloseListener listener) {
        // Uses the fixed R.style.dialog theme.
        super(mContext, R.style.dialog);
        this.mContext = mContext;
        this.listener = listener;
    }

    /**
     * Returns this so it can be chained after the constructor and before show.
     */
    public EditextDialog setShowTitle(boolean isshow) {
        this.mIsshow = isshow;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_editext);
        // Outside taps are ignored, so a half-typed number is not lost by accident.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentEt = findViewById(R.id.et_content);
        titleTxt = findViewById(R.id.title);
        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        titleTxt.setVisibility(mIsshow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Closes without calling the listener, so the caller never sees a cancel.
                dismiss();
                break;
            // 确定：把输入内容交给监听，由监听关闭弹框
            case R.id.submit:
                if (null != listener) {
                    // The text is only trimmed, not checked, so the listener may receive an empty
                    // string or a non-number and must validate it.
                    listener.onClick(EditextDialog.this, contentEt.getText().toString().trim());
                }
                break;
        }
    }

    //自定义一个接口 作为这个弹窗的点击事件
    public interface OnCloseListener {
        void onClick(Dialog dialog, String content);
    }
}
