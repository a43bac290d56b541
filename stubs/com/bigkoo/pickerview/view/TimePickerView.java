// Stand-in for the picker library: date/time wheels in the app's layout, shown as a dialog or over the
// activity; returnData() reports the date the wheels show.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimePickerView {

    /** View ids (looked up by name) of the wheels, in Calendar order. */
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    /**
     * The years are fixed at 1900 to 2100, which are also the library's defaults. This stub offers
     * no way to narrow them, as the library's setRangDate does.
     */
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;

    private final PickerOptions options;
    private final View contentView;
    private final WheelView[] wheels = new WheelView[WHEEL_IDS.length];
    private Dialog dialog;
    private FrameLayout overlay;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        View content = null;
        ViewGroup container = null;
        if (options.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(options.layoutRes, new FrameLayout(context), false);
            View found = findByName(content, "timepicker");
            container = found instanceof ViewGroup ? (ViewGroup) found : null;
        }
        // Without a layout this stub builds a bare white row of wheels, with no confirm or cancel
        // buttons. The library's own default layout has both, so here nothing calls returnData()
        // unless the app does.
        if (content == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setBackgroundColor(Color.WHITE);
            content = row;
            container = row;
        }
        for (int i = 0; i < wheels.length; i++) {
            View found = findByName(content, WHEEL_IDS[i]);
            WheelView wheel = found instanceof WheelView ? (WheelView) found : null;
            // When a custom layout lacks a wheel id, this stub makes the wheel itself and adds it
            // to the timepicker container. The library instead needs every wheel to be present in
            // the layout.
            if (wheel == null) {
                wheel = new WheelView(context);
                if (container != null) {
                    container.addView(wheel, container instanceof LinearLayout
                            ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                            : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            wheel.setTextSize(options.textSizeContent);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setDividerColor(options.dividerColor);
            wheel.setDividerType(options.dividerType);
            boolean shown = options.type != null && i < options.type.length && options.type[i];
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            wheels[i] = wheel;
        }
        contentView = content;
        setDate(Calendar.getInstance());
        WheelView.OnItemSelectedListener refreshDays = index -> updateDays();
        wheels[YEAR].setOnItemSelectedListener(refreshDays);
        wheels[MONTH].setOnItemSelectedListener(refreshDays);
        if (options.customListener != null) {
            options.customListener.customLayout(contentView);
        }
        if (options.isDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(options.cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            return;
        }
        if (overlay != null) {
            return;
        }
        Activity activity = findActivity(options.context);
        if (activity == null) {
            throw new IllegalStateException("a picker that is not a dialog needs an Activity context");
        }
        // The overlay goes into the activity's content view, whereas the library adds its picker
        // to the window's decor view.
        ViewGroup root = activity.findViewById(android.R.id.content);
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(0x60000000);
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> {
            if (options.cancelable) {
                dismiss();
            }
        });
        contentView.setClickable(true);
        overlay.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            return;
        }
        if (overlay != null) {
            overlay.removeView(contentView);
            ViewGroup parent = (ViewGroup) overlay.getParent();
            if (parent != null) {
                parent.removeView(overlay);
            }
            overlay = null;
        }
    }

    /** Reports the date the wheels show to the OnTimeSelectListener. */
    public void returnData() {
        if (options.timeSelectListener != null) {
            // This stub passes the content view as v, whereas the library passes the view given to
            // show(View).
            options.timeSelectListener.onTimeSelect(getDate(), contentView);
        }
    }

    private Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR + wheels[YEAR].getCurrentItem(), wheels[MONTH].getCurrentItem(),
                wheels[DAY].getCurrentItem() + 1, wheels[3].getCurrentItem(), wheels[4].getCurrentItem(),
                wheels[5].getCurrentItem());
        return calendar.getTime();
    }

    private void setDate(Calendar date) {
        wheels[YEAR].setItems(numbers(START_YEAR, END_YEAR, LABELS[YEAR], false));
        wheels[MONTH].setItems(numbers(1, 12, LABELS[MONTH], false));
        wheels[3].setItems(numbers(0, 23, LABELS[3], true));
        wheels[4].setItems(numbers(0, 59, LABELS[4], true));
        wheels[5].setItems(numbers(0, 59, LABELS[5], true));
        wheels[YEAR].setCurrentItem(date.get(Calendar.YEAR) - START_YEAR);
        wheels[MONTH].setCurrentItem(date.get(Calendar.MONTH));
        updateDays();
        wheels[DAY].setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
        wheels[3].setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setCurrentItem(date.get(Calendar.MINUTE));
        wheels[5].setCurrentItem(date.get(Calendar.SECOND));
    }

    /** Fits the day wheel to the length of the chosen month. */
    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(START_YEAR + wheels[YEAR].getCurrentItem(), wheels[MONTH].getCurrentItem(), 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int current = wheels[DAY].getCurrentItem();
        wheels[DAY].setItems(numbers(1, days, LABELS[DAY], false));
        wheels[DAY].setCurrentItem(Math.min(current, days - 1));
    }

    private static List<String> numbers(int from, int to, String label, boolean twoDigits) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add((twoDigits ? String.format(Locale.ROOT, "%02d", i) : String.valueOf(i)) + label);
        }
        return list;
    }

    private static View findByName(View root, String name) {
        Context context = root.getContext();
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
