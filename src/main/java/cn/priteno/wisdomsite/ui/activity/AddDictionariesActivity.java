/*
 * Provides a form for adding a dictionary entry. The user picks a category from a three-option
 * dialog, fills in name, specification and unit, and sends them as a form post. The dialog
 * callback stores the chosen position in mType, toggles which input rows show, clears the inputs
 * and writes the label into mTvType. The add button then checks both the label and mType before
 * submit sends them to the server.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.TypeSelectDialog;

import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import rxhttp.wrapper.param.RxHttp;

public class AddDictionariesActivity extends BaseActivity {
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.et_name)
    AppCompatEditText mEtName;
    @BindView(R.id.et_format)
    AppCompatEditText mEtFormat;
    @BindView(R.id.et_unit)
    AppCompatEditText mEtUnit;
    @BindView(R.id.format_layout)
    RelativeLayout mFormatLayout;
    @BindView(R.id.unit_layout)
    RelativeLayout mUnitLayout;

    /**
     * Holds the position chosen in the category dialog. It stays 0 until a choice is made and is
     * read by the add-button checks.
     */
    private int mType = 0;

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("添加辞典");

        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

        initData();

    }


    @Override
    public int bindLayout() {
        return R.layout.activity_add_dictionaries;
    }


    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.unit_select_layout, R.id.btn_add, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;

            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;

            case R.id.unit_select_layout:
                //分类选择
                new TypeSelectDialog(this, "人工", "材料", "机械", (dialog, label, position) -> {
                    mType = position;

                    // For position 2 (人工) this block hides both the specification and unit rows
                    // and disables their fields; the other kinds show and enable both.
                    if (position == 2) {
                        mFormatLayout.setVisibility(View.GONE);
                        mUnitLayout.setVisibility(View.GONE);
                        mEtUnit.setEnabled(false);
                        mEtFormat.setEnabled(false);
                    } else {
                        mFormatLayout.setVisibility(View.VISIBLE);
                        mUnitLayout.setVisibility(View.VISIBLE);
                        mEtUnit.setEnabled(true);
                        mEtFormat.setEnabled(true);
                    }

                    // Inputs are cleared on every category change, so values typed for one
                    // category are not sent with another.
                    mEtName.setText("");
                    mEtUnit.setText("");
                    mEtFormat.setText("");

                    mTvType.setText(label);

                }).show();
                break;

            case R.id.btn_add:
                String type = mTvType.getText().toString().trim();
                String name = mEtName.getText().toString().trim();
                String unit = mEtUnit.getText().toString().trim();
                String format = mEtFormat.getText().toString().trim();

                // Checks run in order: the category label must be set, the name is required unless
                // mType is 0, and specification and unit are required unless mType is 0 or 2. For
                // example, with mType 2 a name alone is enough to submit.
                if (TextUtils.isEmpty(type)) {
                    Toasty.info(this, "请选择类别").show();
                } else if (TextUtils.isEmpty(name) && mType != 0) {
                    Toasty.info(this, "请输入名称").show();
                } else if (TextUtils.isEmpty(format) && mType != 2 && mType != 0) {
                    Toasty.info(this, "请输入规格").show();
                } else if (TextUtils.isEmpty(unit) && mType != 2 && mType != 0) {
                    Toasty.info(this, "请输入单位").show();
                } else {
                    submit(type, name, unit, format, mType);
                }
                break;

            case R.id.btn_cancel:
                finish();
                break;

            default:
                break;
        }
    }

    private void submit(String type, String name, String unit, String format, int mType) {
        // Posts the form with the stored user id, and the key type is added twice: first with the
        // label text, then with the numeric mType. RxLife.asOnMain ties the request to this
        // activity's lifecycle and delivers results on the main thread. On success it shows the
        // server message and closes the screen; on failure it shows the error text.
        RxHttp.postForm("dictionaries/submit")
                .add("user_id", SpUtils.getInt("userId"))
                .add("name", name)
                .add("type", type)
                .add("unit", unit)
                .add("specif", format)
                .add("type", mType)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(this, response.getMsg()).show();
                    finish();
                }, (OnError) error -> {
                    Toasty.error(this, error.getErrorMsg()).show();
                });
    }


    private void initData() {

    }
}
