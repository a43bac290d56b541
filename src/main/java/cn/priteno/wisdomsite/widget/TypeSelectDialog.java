/*
 * Offers three choices as tappable rows. Each tap reports a fixed text and number to
 * OnCloseListener and then dismisses. The labels passed to the five-argument constructor only
 * change the displayed text; what is reported depends on which row was tapped, not on the label.
 * Touching outside closes the dialog with no callback.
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

public class TypeSelectDialog extends Dialog implements View.OnClickListener{
    private LinearLayout mOneLayout;
    private LinearLayout mTwoLayout;
    private LinearLayout mThreeLayout;
    private TextView mTvOne;
    private TextView mTvTwo;
    private TextView mTvThree;
    private Context mContext;
    private OnCloseListener listener;
    private String mOne;
    private String mTwo;
    private String mThree;

    public TypeSelectDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }
    /**
     * one, two and three label the first, second and third rows; null or empty keeps the layout's
     * text.
     */
    public TypeSelectDialog(Context mContext,String one,String two,String three, OnCloseListener listener){
        super(mContext, R.style.dialog);
        this.mContext = mContext;
        this.mOne=one;
        this.mTwo=two;
        this.mThree=three;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.type_select_layout);
        // A touch outside closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        mOneLayout = findViewById(R.id.one_layout);
        mTwoLayout = findViewById(R.id.two_layout);
        mThreeLayout = findViewById(R.id.three_layout);
        mTvOne = findViewById(R.id.tv_one);
        mTvTwo = findViewById(R.id.tv_two);
        mTvThree = findViewById(R.id.tv_three);

        // Labels are applied only when non-empty, so an empty string leaves the layout's default
        // label showing.
        if (!TextUtils.isEmpty(mOne)) {
            mTvOne.setText(mOne);
        }
        if (!TextUtils.isEmpty(mTwo)) {
            mTvTwo.setText(mTwo);
        }
        if (!TextUtils.isEmpty(mThree)) {
            mTvThree.setText(mThree);
        }

        // Clicks are taken on the whole row layouts rather than the text views, so a tap anywhere
        // on a row counts.
        mOneLayout.setOnClickListener(this);
        mTwoLayout.setOnClickListener(this);
        mThreeLayout.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        // The reported pairs do not follow row order: the first row gives "人工" with 2, the second
        // "材料" with 1 and the third "机械" with 3. Each case dismisses after reporting, even with no
        // listener.
        switch (v.getId()){
            case R.id.one_layout:
                if (null != listener) {
                    listener.onClick(TypeSelectDialog.this, "人工",2);
                }
                dismiss();
                break;
            case R.id.three_layout:
                if (null != listener) {
                    listener.onClick(TypeSelectDialog.this, "机械",3);
                }
                dismiss();
                break;
            case R.id.two_layout:
                if (null != listener) {
                    listener.onClick(TypeSelectDialog.this, "材料",1);
                }
                dismiss();
                break;
        }
    }
    //自定义一个接口 作为这个弹窗的点击事件
    public interface OnCloseListener {
        /**
         * Receives this dialog, the fixed text of the tapped row and its number.
         */
        void onClick(Dialog dialog,String material,int i);
    }
}
