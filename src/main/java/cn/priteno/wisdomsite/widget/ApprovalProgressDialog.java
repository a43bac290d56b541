/*
 * Shows a list of approval-progress entries in a RecyclerView inside a dialog, with a title and a
 * single close control. Constructors store the list and an optional close listener, and the
 * chained setters store the title and close-label text. onCreate inflates the layout, turns off
 * cancel-on-outside-touch, and runs initView, which binds the views, hands the list to a
 * ProgressAdapter and applies any non-empty texts. Call the setters before the dialog is first
 * shown, because initView reads those fields only once, during onCreate. Tapping close reports
 * true to the listener, if there is one, and then dismisses.
 */
package cn.priteno.wisdomsite.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.ProgressAdapter;
import cn.priteno.wisdomsite.bean.MaterialWaitBean;

import java.util.List;

public class ApprovalProgressDialog extends Dialog implements View.OnClickListener {

    private boolean mIsshow;
    private Context mContext;
    private TextView titleTxt;
    private TextView closeTxt;
    private String title;

    private String positiveName;
    private String negativeName;
    private ApprovalProgressDialog.OnCloseListener listener;
    private RecyclerView contentRv;

    private List<MaterialWaitBean.DataBean.ApprovalProgressBean> bean;

    public ApprovalProgressDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Uses the app's dialog style. Without a listener, tapping close only dismisses.
     */
    public ApprovalProgressDialog(@NonNull Context context, List<MaterialWaitBean.DataBean.ApprovalProgressBean> bean) {
        super(context, R.style.dialog);
        mContext = context;
        this.bean = bean;
    }

    public ApprovalProgressDialog(@NonNull Context context, List<MaterialWaitBean.DataBean.ApprovalProgressBean> bean, ApprovalProgressDialog.OnCloseListener listener) {
        super(context, R.style.dialog);
        mContext = context;
        this.listener = listener;
        this.bean = bean;
    }

    protected ApprovalProgressDialog(@NonNull Context context, boolean cancelable,
                                        OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * Returns this so the setters can be chained. An empty or null title keeps the layout's own
     * title text.
     */
    public ApprovalProgressDialog setTitle(String title) {
        this.title = title;
        return this;
    }


    /**
     * When this name is non-empty it becomes the text of the close control.
     */
    public ApprovalProgressDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public ApprovalProgressDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    public ApprovalProgressDialog setShowTitle(boolean show){
        mIsshow = show;
        return this;
    }

    /**
     * Callback fired when close is tapped. In this class, confirm is always passed as true.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_approval_progress);
        // Outside taps no longer close the dialog, so the close control is the intended way out.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentRv = findViewById(R.id.rv_content);
        titleTxt = findViewById(R.id.title);
        closeTxt = findViewById(R.id.close);
        closeTxt.setOnClickListener(this);


        ProgressAdapter adapter = new ProgressAdapter();
        contentRv.setAdapter(adapter);
        // The adapter is attached before its data is set, so the list fills once the entries
        // arrive.
        adapter.setNewData(bean);



        // TextUtils.isEmpty treats both null and "" as empty, so either value keeps the layout's
        // default label.
        if (!TextUtils.isEmpty(positiveName)) {
            closeTxt.setText(positiveName);
        }


        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                // The listener runs before dismiss, so it receives the dialog while it is still
                // showing.
                if (listener != null) {
                    listener.onClick(this, true);
                }
                dismiss();
                break;
        }
    }
}
