/*
 * Dialog offering two choices, labelled by the two given strings, that reports which one was
 * tapped and then closes. The first choice reports true and the second false, both through
 * OnCloseListener. An outside tap also closes the dialog, but without any callback, so callers
 * cannot tell that case from an unanswered dialog through the listener.
 */
package cn.priteno.wisdomsite.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

/**
 * 两个选项的选择弹框（文字 / 语音），点击后回调并关闭
 */
public class DailySelectDialog extends Dialog implements View.OnClickListener {
    private LinearLayout mOneLayout;
    private LinearLayout mTwoLayout;
    private TextView mTvOne;
    private TextView mTvTwo;
    private Context mContext;
    private OnCloseListener listener;
    private String mOne;
    private String mTwo;

    public DailySelectDialog(Context mContext, String one, String two, OnCloseListener listener) {
        // Uses the fixed R.style.dialog theme, with no parameter to change it.
        super(mContext, R.style.dialog);
        this.mContext = mContext;
        this.mOne = one;
        this.mTwo = two;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_daily_select);
        // A tap outside closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        mOneLayout = findViewById(R.id.one_layout);
        mTwoLayout = findViewById(R.id.two_layout);
        mTvOne = findViewById(R.id.tv_one);
        mTvTwo = findViewById(R.id.tv_two);

        // A null or empty label keeps the layout's own text for that choice.
        if (!TextUtils.isEmpty(mOne)) {
            mTvOne.setText(mOne);
        }
        if (!TextUtils.isEmpty(mTwo)) {
            mTvTwo.setText(mTwo);
        }

        mOneLayout.setOnClickListener(this);
        mTwoLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The click listener is set on the whole row layouts, so a tap anywhere in a row counts,
        // not only on its text.
        switch (v.getId()) {
            // 第一项回调 true，第二项回调 false
            case R.id.one_layout:
                if (null != listener) {
                    listener.onClick(DailySelectDialog.this, true);
                }
                // Dismisses whether or not a listener was set, so each choice closes the dialog.
                dismiss();
                break;
            case R.id.two_layout:
                if (null != listener) {
                    listener.onClick(DailySelectDialog.this, false);
                }
                dismiss();
                break;
        }
    }

    //自定义一个接口 作为这个弹窗的点击事件
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
