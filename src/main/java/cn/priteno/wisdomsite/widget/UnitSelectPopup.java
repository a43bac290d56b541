/*
 * A popup window that lists units for an ApprovalMaterialBean material and reports the tapped
 * row's unit and num to an OnSelectListener. generateCustomView builds the content view and
 * creates the adapter, so setNewData depends on that having run first. Taps on a row read
 * mListener at click time, so setOnSelectListener must come before the user can tap. The cancel
 * text, or a release above the panel, dismisses the popup.
 */
package cn.priteno.wisdomsite.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.UnitSelectAdapter;
import cn.priteno.wisdomsite.bean.ApprovalMaterialBean;

import java.util.List;

public class UnitSelectPopup extends GzzPopupWindow implements View.OnClickListener {
    private View mView;

    private Context mContext;
    private RecyclerView mPopRv;
    private UnitSelectAdapter adapter;
    private OnSelectListener mListener;

    public UnitSelectPopup(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    protected View generateCustomView(Context context) {
        // The layout is inflated with no parent, so the returned view is the popup's whole
        // content.
        mView = LayoutInflater.from(context).inflate(R.layout.unit_select_pop, null, false);
        setAnimationStyle(R.style.popwindow_anim_style);
        TextView popCancel = mView.findViewById(R.id.tv_photo_cancel);
        mPopRv = mView.findViewById(R.id.pop_rv);
        adapter = new UnitSelectAdapter();
        mPopRv.setAdapter(adapter);
        popCancel.setOnClickListener(this);
        // event.getY() is relative to the root view, and the panel's top is too. If the panel top
        // is 600 and a finger is lifted at y 200, the popup dismisses; lifted at 700, it stays.
        // Returning true consumes every touch on the root.
        mView.setOnTouchListener((v, event) -> {
            int top = mView.findViewById(R.id.ll_photo_pop).getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < top) {
                    dismiss();
                }
            }
            return true;
        });
        return mView;
    }

    public void setNewData( List<ApprovalMaterialBean.DataBean.TransUnitBean> units){
        // A null or empty list keeps the adapter's previous data; the click handler below reads
        // the rows the adapter shows.
        if(units!=null&&units.size()>0){
            adapter.setNewData(units);
        }
        // The handler is set again on each call and reads the adapter's current rows, so it
        // reports whatever is shown, including data from an earlier call.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            mListener.onItemSelectListener(this.adapter.getData().get(position).unit, this.adapter.getData().get(position).num);
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_photo_cancel:
                dismiss();
                break;
        }
    }

    /**
     * The listener is read only when a row is tapped, so it can be set before or after setNewData.
     */
    public void setOnSelectListener(OnSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the tapped row's unit and num as they appear in its TransUnitBean.
     */
    public interface OnSelectListener {
        void onItemSelectListener(String unit,String num);
    }
}
