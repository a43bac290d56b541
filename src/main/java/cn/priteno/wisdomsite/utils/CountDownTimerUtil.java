/*
 * Drives a verification-code resend button. While counting down, the TextView is unclickable, grey
 * and shows the remaining seconds; on finish it becomes clickable again with the orange send
 * label.
 */
package cn.priteno.wisdomsite.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

public class CountDownTimerUtil extends CountDownTimer {

    private TextView mView;
    private Context mContext;
    private long millis;

    public CountDownTimerUtil(Context context, long millisInFuture, long countDownInterval, TextView mView) {
        super(millisInFuture, countDownInterval);
        this.mView = mView;
        this.mContext = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Kept for getMillis: it is 0 before the first tick and stays at the last tick's value
        // after finish.
        millis = millisUntilFinished;
        mView.setClickable(false);
        mView.setTextColor(0xff9CA1AB);
        // Integer division truncates, so 59400 ms left shows as 59s.
        mView.setText("重新发送验证码(" + millisUntilFinished / 1000 + "s)");
        mView.setBackground(mContext.getResources().getDrawable(R.drawable.text_under_line_gray));
    }

    public long getMillis() {
        return millis;
    }

    @Override
    public void onFinish() {
        mView.setText("发送验证码");
        mView.setTextColor(0xffee7407);
        mView.setClickable(true);
        mView.setBackground(mContext.getResources().getDrawable(R.drawable.text_under_line_blue));
    }
}
