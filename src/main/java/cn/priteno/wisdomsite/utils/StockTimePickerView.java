/*
 * Shows a year-month-day wheel picker as a dialog with custom cancel and confirm buttons and
 * passes the chosen Date to the listener. Each init call builds a new picker and shows it at once,
 * and only the confirm button delivers a date. The field build must already be assigned when the
 * buttons are tapped, which it is, because the picker is shown only after the builder returns.
 */
package cn.priteno.wisdomsite.utils;

import android.content.Context;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;

import java.util.Date;

/**
 * 日期选择，和 MyTimePickerView 一样，但回调的是 Date
 */
public class StockTimePickerView {
    private OnTimeListener listener;
    private Context mContext;
    private TimePickerView build;

    public StockTimePickerView(Context context, OnTimeListener listener) {
        mContext = context;
        this.listener = listener;
    }

    public void init() {
        // The builder's select callback receives the date only when returnData runs, and it passes
        // the date to the listener, which must not be null.
        build = new TimePickerBuilder(mContext, (date, v) -> listener.onTimeChanged(date))
                .setLayoutRes(R.layout.dialog_wheel_layout, v -> {
                    TextView tv_dialog_cancel = v.findViewById(R.id.tv_dialog_cancel);
                    TextView tv_dialog_confirm = v.findViewById(R.id.tv_dialog_confirm);

                    // Cancel only dismisses, so the listener is not called.
                    tv_dialog_cancel.setOnClickListener(p -> {
                        build.dismiss();
                    });

                    tv_dialog_confirm.setOnClickListener(p -> {
                        // returnData runs the select callback before the dialog closes, so the
                        // listener gets the date first.
                        build.returnData();
                        build.dismiss();
                    });
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(1.2f)
                .setTextColorCenter(0xffee7407)
                .setOutSideCancelable(false)
                .isDialog(true)
                .setDividerType(WheelView.DividerType.WRAP)
                .setTextColorOut(0xffC4C4C4)
                .setDividerColor(0xffee7407)
                .build();

        build.show();
    }

    //回调
    public interface OnTimeListener {
        void onTimeChanged(Date date);
    }
}
