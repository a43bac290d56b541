/*
 * Shows a date-only wheel picker dialog and reports the chosen day to an OnTimeListener as a
 * yyyy-MM-dd string. The constructor only stores the context and the listener. Each init call
 * builds a fresh dialog, wires its custom cancel and confirm buttons, and shows it.
 */
package cn.priteno.wisdomsite.utils;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyTimePickerView {
    private OnTimeListener listener;
    private Context mContext;
    private TimePickerView build;

    public MyTimePickerView(Context context, OnTimeListener listener) {
        mContext = context;
        this.listener = listener;
    }

    public void init() {
        // The select callback fires only when returnData runs, which only the confirm button
        // triggers, so cancel closes without notifying the listener. setType shows the year, month
        // and day wheels and hides hour, minute and second; taps outside the dialog do not close
        // it.
        build = new TimePickerBuilder(mContext, (date, v) -> listener.onTimeChanged(getTime(date)))
                .setLayoutRes(R.layout.dialog_wheel_layout, v -> {
                    TextView tv_dialog_cancel = v.findViewById(R.id.tv_dialog_cancel);
                    TextView tv_dialog_confirm = v.findViewById(R.id.tv_dialog_confirm);

                    tv_dialog_cancel.setOnClickListener(p -> {
                        // build is read when the button is clicked, which is after init has
                        // assigned it, so these lambdas can refer to the dialog that is still
                        // being built.
                        build.dismiss();
                    });

                    tv_dialog_confirm.setOnClickListener(p -> {
                        build.returnData();
                        build.dismiss();
                    });
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(1.2f)
                .setContentTextSize(18)
                .setTextColorCenter(0xffee7407)
                .setOutSideCancelable(false)
                .isDialog(true)
                .setDividerType(WheelView.DividerType.WRAP)
                .setTextColorOut(0xffC4C4C4)
                .setDividerColor(0xffee7407)
                .build();

        build.show();
    }

    private String getTime(Date date) {
        //可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Formats in the default time zone, with month and day zero-padded to two digits.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    //回调
    public interface OnTimeListener {
        void onTimeChanged(String time);
    }
}
