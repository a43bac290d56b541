/*
 * Presents two tappable option rows in a dialog and reports which one was picked, as 1 or 2, to a
 * callback. The four-argument constructor supplies both labels and the listener. onCreate inflates
 * the layout, allows cancel-on-outside-touch and runs initView, which binds the rows and applies
 * any non-empty labels. Tapping either row notifies the listener, if set, and then dismisses.
 */
package cn.priteno.wisdomsite.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.priteno.wisdomsite.R;

/**
 * 类的作用：审核作业
 */
public class ApprovalWorkDialog extends Dialog implements View.OnClickListener{
    private Context mContext;

    private String mOne,mTwo,mThree,mFour;
    private LinearLayout mOneLayout,mTwoLayout;
    private TextView mTvOne,mTvTwo;
    private ApprovalWorkDialog.OnCloseListener listener;

    public ApprovalWorkDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * one labels the first row and two the second. A null or empty value keeps the layout's text.
     */
    public ApprovalWorkDialog(@NonNull Context context, String one, String two , OnCloseListener listener) {
        super(context, R.style.dialog);
        mContext = context;
        this.mOne = one;
        this.mTwo = two;
        this.listener = listener;
    }

    /**
     * type is 1 for the first row and 2 for the second.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, int type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approval_work_layout);
        // Closing by an outside touch goes through no onClick path, so the listener is not called.
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        mOneLayout = findViewById(R.id.one_layout);
        mTwoLayout = findViewById(R.id.two_layout);
        mTvOne = findViewById(R.id.tv_one);
        mTvTwo = findViewById(R.id.tv_two);

        if (!TextUtils.isEmpty(mOne)) {
            mTvOne.setText(mOne);
        }


        if (!TextUtils.isEmpty(mTwo)) {
            mTvTwo.setText(mTwo);
        }


        // The click targets are the whole row layouts, not only their text views.
        mOneLayout.setOnClickListener(this);
        mTwoLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.one_layout:
                if (listener != null) {
                    // For example, tapping two_layout calls onClick(this, 2), then dismiss.
                    listener.onClick(this,1);
                }
                dismiss();
                break;
            case R.id.two_layout:
                if (listener != null) {
                    listener.onClick(this,2);
                }
                dismiss();
                break;
        }
    }
}
