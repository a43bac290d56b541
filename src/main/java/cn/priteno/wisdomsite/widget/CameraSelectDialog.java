/*
 * Offers a choice between a camera row and a photo row, and reports the choice as a boolean to a
 * callback. The callback is stored only when the listener constructor is used. onCreate inflates
 * the layout, turns off cancel-on-outside-touch and runs initView, which attaches this dialog as
 * the click handler for both rows. Each row notifies the listener, if set, and then dismisses.
 */
package cn.priteno.wisdomsite.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.priteno.wisdomsite.R;

public class CameraSelectDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String content;
    private CameraSelectDialog.OnCloseListener listener;
    private String title;
    private String negativeName;
    private LinearLayout mCreateRl, mPasteRl;

    public CameraSelectDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public CameraSelectDialog(@NonNull Context context, String content) {
        super(context, R.style.dialog);
        mContext = context;
        this.content = content;
    }

    /**
     * The only constructor that stores a callback. With any other constructor the listener stays
     * null and tapping a row only dismisses.
     */
    public CameraSelectDialog(@NonNull Context context, CameraSelectDialog.OnCloseListener listener) {
        super(context, R.style.dialog);
        mContext = context;
        this.listener = listener;
    }

    protected CameraSelectDialog(@NonNull Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }


    public CameraSelectDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CameraSelectDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    public interface OnCloseListener {
        /**
         * isCamera is true for the camera row and false for the photo row.
         */
        void onClick(Dialog dialog, boolean isCamera);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_select_layout);
        // Outside taps do not close the dialog, so the user must pick one of the rows.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        mCreateRl = findViewById(R.id.camera_ll);
        mPasteRl = findViewById(R.id.photo_ll);

        // Both rows share a single handler, and onClick tells them apart by view id.
        mCreateRl.setOnClickListener(this);
        mPasteRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_ll:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                dismiss();
                break;
            case R.id.photo_ll:
                if (listener != null) {
                    // For example, tapping photo_ll calls onClick(this, false), then dismiss.
                    listener.onClick(this, false);
                }
                dismiss();
                break;
        }
    }
}
