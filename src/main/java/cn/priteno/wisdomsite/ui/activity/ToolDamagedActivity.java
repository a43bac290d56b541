/*
 * Shows a form for reporting damaged tools and sends it to the server as a form POST. init fills
 * the title bar and sets the date field to today's date in yyyy-MM-dd form. onViewClicked routes
 * each tap to one of four actions: closing the screen, opening a date picker, opening
 * BookListActivity, or validating. checkInfo trims the inputs and checks them in a fixed order,
 * stopping at the first empty one with a toast. It then hands the values to submit, which closes
 * the screen only after a successful response. The view fields are assigned by
 * ToolDamagedActivity_ViewBinding, and they must be bound before init reads them.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.utils.DateUtils;
import cn.priteno.wisdomsite.utils.MyTimePickerView;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.net.helper.OnError;

import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import rxhttp.wrapper.param.RxHttp;

public class ToolDamagedActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.damaged_et_name)
    AppCompatEditText mDamagedEtName;
    @BindView(R.id.damaged_et_part)
    AppCompatEditText mDamagedEtPart;
    @BindView(R.id.damaged_et_model)
    AppCompatEditText mDamagedEtModel;
    @BindView(R.id.damaged_et_unit)
    AppCompatEditText mDamagedEtUnit;
    @BindView(R.id.damaged_et_num)
    AppCompatEditText mDamagedEtNum;
    /**
     * This is a plain TextView, not an edit field, so its text comes only from init and from the
     * picker callback.
     */
    @BindView(R.id.damaged_et_date)
    TextView mDamagedEtDate;
    @BindView(R.id.damaged_et_people)
    AppCompatEditText mDamagedEtPeople;
    @BindView(R.id.damaged_et_remarks)
    AppCompatEditText mDamagedEtRemarks;

    @Override
    public int bindLayout() {
        return R.layout.activity_tool_damaged;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("工具报损");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");
        // The field starts filled, so the empty-date check in checkInfo fails only if the picker
        // callback writes an empty string.
        String dateString = DateUtils.getDateString("yyyy-MM-dd");
        mDamagedEtDate.setText(dateString);
    }

    @OnClick({R.id.main_title_left, R.id.damaged_et_date, R.id.btn_submit, R.id.main_title_right, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
            // The back arrow and Cancel share this branch, so either one discards whatever has
            // been typed, without asking first.
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.damaged_et_date:
                // Each tap creates a new picker, and its callback replaces the date text with
                // whatever string it delivers.
                MyTimePickerView pickerView = new MyTimePickerView(this, date -> mDamagedEtDate.setText(date));
                pickerView.init();
                break;
            case R.id.btn_submit:
                checkInfo();
                break;
            case R.id.main_title_right:
                // BookListActivity is opened without asking for a result, and nothing here copies
                // a choice from it back into the form.
                startActivity(BookListActivity.class);
                break;
        }
    }

    /**
     * The checks run in the order name, part, model, unit, count, person, date, and only the first
     * missing value is reported. For example, name "hammer" with an empty part shows the part
     * toast and returns without calling submit. Remarks are optional, and the count is checked
     * only for emptiness and is sent as text.
     */
    private void checkInfo() {
        String name = mDamagedEtName.getText().toString().trim();
        String usePart = mDamagedEtPart.getText().toString().trim();
        String specif = mDamagedEtModel.getText().toString().trim();
        String unit = mDamagedEtUnit.getText().toString().trim();
        String num = mDamagedEtNum.getText().toString().trim();
        // The date is not trimmed because the user cannot type into it.
        String date = mDamagedEtDate.getText().toString();
        String user = mDamagedEtPeople.getText().toString().trim();
        String remark = mDamagedEtRemarks.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toasty.info(this, "请填写工具名称").show();
            return;
        }
        if (TextUtils.isEmpty(usePart)) {
            Toasty.info(this, "请填写使用部位").show();
            return;
        }
        if (TextUtils.isEmpty(specif)) {
            Toasty.info(this, "请填写工具型号").show();
            return;
        }
        if (TextUtils.isEmpty(unit)) {
            Toasty.info(this, "请填写工具单位").show();
            return;
        }
        if (TextUtils.isEmpty(num)) {
            Toasty.info(this, "请填写损坏数量").show();
            return;
        }
        if (TextUtils.isEmpty(user)) {
            Toasty.info(this, "请填写损坏人").show();
            return;
        }
        if (TextUtils.isEmpty(date)) {
            Toasty.info(this, "请选择损坏日期").show();
            return;
        }

        // The argument order differs from the on-screen order and must match submit's parameter
        // list. Swapping two Strings here would still compile but would send values under the
        // wrong keys.
        submit(name, specif, unit, usePart, num, date, user, remark);

    }

    /**
     * user_id is the stored "userId" or -1 when none is saved. The response is parsed as
     * CurrencyBean. RxLife.asOnMain delivers results on the main thread and ends the request with
     * this activity's lifecycle, so neither callback touches a destroyed screen.
     */
    private void submit(String name, String specif, String unit, String usePart, String num, String date, String user, String remark) {
        RxHttp.postForm("Stock/reportLossTools")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("tools_name", name)
                .add("tools_specif", specif)
                .add("tools_unit", unit)
                .add("use_part", usePart)
                .add("num", num)
                .add("damage_time", date)
                .add("damage_user", user)
                .add("remark", remark)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(res -> {
                    // The server's message is shown, and the screen then closes, so the form is
                    // gone once the report is accepted.
                    Toasty.success(this, res.getMsg()).show();
                    finish();
                }, (OnError) error -> Toasty.error(this, error.getErrorMsg()).show());
    }
}
