/*
 * Asks for a yes or no answer: it shows a content text and an optional title, and reports the
 * choice through OnCloseListener. The content comes from the constructor, and the title comes from
 * setTitle, which has to be called before the first show because initView reads it once. Cancel
 * reports false and dismisses, while submit reports true but leaves the dialog open. Touching
 * outside does not close it.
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
 * 提示弹框
 */
public class SiteHintDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView contentTxt,cancelTxt, submitTxt, titleTxt;
    private OnCloseListener listener;
    private String content, title,positiveName,negativeName;
    private boolean mIsshow;


    public SiteHintDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public SiteHintDialog(Context mContext, String content) {
        super(mContext, R.style.dialog);
        this.mContext = mContext;
        this.content = content;
    }

    /**
     * The only constructor that sets a listener; without one, both buttons still work but report
     * nothing.
     */
    public SiteHintDialog(Context mContext, String content, OnCloseListener listener) {
        super(mContext, R.style.dialog);
        this.mContext = mContext;
        this.content = content;
        this.listener = listener;
    }


    protected SiteHintDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }
    public SiteHintDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_site_hint);
        // A touch outside does not close the dialog, so an answer comes only from the buttons.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentTxt = (TextView) findViewById(R.id.content);
        titleTxt = (TextView) findViewById(R.id.title);
        submitTxt = (TextView) findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = (TextView) findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        // An empty or null content or title leaves the layout's default text in place.
        if (!TextUtils.isEmpty(content)) {
            contentTxt.setText(content);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The listener is told before dismiss runs, so it sees the dialog while it is still
            // showing.
            case R.id.cancel:
                if (null != listener) {
                    listener.onClick(SiteHintDialog.this, false);
                }
                dismiss();
                break;
            // Submit does not dismiss, so the listener is responsible for closing the dialog after
            // a true answer.
            case R.id.submit:
                if (null != listener) {
                    listener.onClick(SiteHintDialog.this, true);
                }
                break;
        }
    }
    //自定义一个接口 作为这个弹窗的点击事件
    public interface OnCloseListener {
        /**
         * confirm is true for the submit button and false for cancel.
         */
        void onClick(Dialog dialog, boolean confirm);
    }
}
