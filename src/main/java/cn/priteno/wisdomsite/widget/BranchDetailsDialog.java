/*
 * Shows one message in a dialog with a single submit control that closes it. The message comes
 * from the constructor's position argument. onCreate inflates the layout, wires the submit
 * control, turns off cancel-on-outside-touch and runs initView, which fills in the message when it
 * is non-empty.
 */
package cn.priteno.wisdomsite.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.priteno.wisdomsite.R;

/**
 * 提示框
 */
public class BranchDetailsDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String content;
    private TextView contentTxt;
    private BranchDetailsDialog.OnCloseListener listener;
    private boolean mIsshow;

    public BranchDetailsDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * position is stored as the message text shown in the content view.
     */
    public BranchDetailsDialog(@NonNull Context context, String position) {
        super(context, R.style.dialog);
        mContext = context;
        this.content = position;
    }

    public BranchDetailsDialog(@NonNull Context context, String position, BranchDetailsDialog.OnCloseListener listener) {
        super(context, R.style.dialog);
        mContext = context;
        this.content = position;
        this.listener = listener;
    }

    protected BranchDetailsDialog(@NonNull Context context, boolean cancelable,
                                  OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public BranchDetailsDialog setShowTitle(boolean show) {
        mIsshow = show;
        return this;
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the findViewById calls below, otherwise the submit and content
        // views would not be found.
        setContentView(R.layout.dialog_branch);


        TextView submit = this.findViewById(R.id.submit);
        submit.setOnClickListener(this);

        // Outside taps no longer close the dialog, so submit is the on-screen way to dismiss it.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentTxt = findViewById(R.id.content);


        // A null or empty message keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(content)) {
            contentTxt.setText(content);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping submit only dismisses the dialog; no callback runs on this path.
            case R.id.submit:
                dismiss();
                break;
        }
    }

}
