/*
 * A form for reporting damaged material: the user types a material name, picks a match from a
 * server search, then picks a model and a unit from lists that come with that match, fills in
 * count, part, person, remarks and date, and submits. Typing in the name field starts a search,
 * and its result list replaces the form group on screen; tapping a row in the name, model or unit
 * list fills the matching field and returns to the form through hideLayout. The chosen material
 * and model ids are kept in fields and sent with the report, while the unit is sent as text. The
 * name watcher is attached only while the name field has focus, and it is removed before a chosen
 * name is written, so filling the field does not start another search.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.MaterialSearchAdapter;
import cn.priteno.wisdomsite.adapter.MaterialTypeAdapter;
import cn.priteno.wisdomsite.adapter.MaterialUnitAdapter;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.MaterialWaitBean;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.DateUtils;
import cn.priteno.wisdomsite.utils.MyTimePickerView;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class MaterialDamagedActivity extends BaseActivity {
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.et_material_name)
    AppCompatEditText mEtMaterialName;
    @BindView(R.id.et_use_part)
    AppCompatEditText mEtUsePart;
    @BindView(R.id.damaged_et_type)
    AppCompatEditText mDamagedEtType;
    @BindView(R.id.type_search_rv)
    RecyclerView mTypeSearchRv;
    @BindView(R.id.damaged_et_unit)
    AppCompatEditText mDamagedEtUnit;
    @BindView(R.id.unit_search_rv)
    RecyclerView mUnitSearchRv;
    @BindView(R.id.damaged_et_num)
    AppCompatEditText mDamagedEtNum;
    @BindView(R.id.damaged_et_date)
    TextView mDamagedEtDate;
    @BindView(R.id.damaged_et_people)
    AppCompatEditText mDamagedEtPeople;
    @BindView(R.id.damaged_et_remarks)
    AppCompatEditText mDamagedEtRemarks;
    @BindView(R.id.group)
    Group mGroup;
    @BindView(R.id.material_search_rv)
    RecyclerView mMaterialSearchRv;
    private MaterialTypeAdapter mTypeAdapter;
    private MaterialUnitAdapter mUnitAdapter;
    private MaterialSearchAdapter mMaterialAdapter;
    /**
     * Latest non-null search results; the name-list click reads rows from it by position, so it
     * must match what mMaterialAdapter shows.
     */
    private List<MaterialWaitBean.DataBean> mMaterialList;
    /**
     * Models of the chosen material; the model-list click reads from it by position.
     */
    private List<MaterialWaitBean.DataBean.SpecifBean> mSpecif;
    /**
     * Units of the chosen model; set only in the model-list click handler and read by the
     * unit-list click handler.
     */
    private List<String> mUnit;
    /**
     * Set only when a search result is picked; submit sends whatever value it holds at that
     * moment.
     */
    private int mMaterialId;
    /**
     * Set to the first model when a material is picked, and replaced when another model is chosen
     * from the list.
     */
    private int mTypeId;

    @Override
    public int bindLayout() {
        return R.layout.activity_material_damaged;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("材料报损");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");
        // The date field starts at today's date in yyyy-MM-dd, so the date check in checkInfo
        // passes unless the user changes it.
        String dateString = DateUtils.getDateString("yyyy-MM-dd");
        mDamagedEtDate.setText(dateString);

        mTypeAdapter = new MaterialTypeAdapter();
        mTypeSearchRv.setAdapter(mTypeAdapter);
        mUnitAdapter = new MaterialUnitAdapter();
        mUnitSearchRv.setAdapter(mUnitAdapter);
        mMaterialAdapter = new MaterialSearchAdapter();
        mMaterialSearchRv.setAdapter(mMaterialAdapter);

        // Row handlers are set up first, then the watcher and focus listeners, which refer to
        // mMaterialWatcher.
        itemOnClickListener();

        editListener();
    }

    private void itemOnClickListener() {
        // 名称
        mMaterialAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Results may not have arrived yet, and in that case the tap does nothing.
            if (mMaterialList != null) {
                // Removing the watcher before setText keeps the chosen name from firing
                // afterTextChanged and starting a new search; the watcher is added again only on
                // the next focus gain.
                mEtMaterialName.removeTextChangedListener(mMaterialWatcher);
                // The count belonged to the previous material, so it is cleared.
                mDamagedEtNum.setText("");
                mMaterialId = mMaterialList.get(i).id;
                mEtMaterialName.setText(mMaterialList.get(i).name);
                mMaterialSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                mSpecif = mMaterialList.get(i).specif;
                // When models exist, the first model is preselected, and its first unit too when
                // that model has units.
                if (mSpecif!=null && mSpecif.size() > 0) {
                    mTypeId = mSpecif.get(0).id;
                    mDamagedEtType.setText(mSpecif.get(0).name);
                    mUnit = mSpecif.get(0).unit;
                    if (mUnit != null && mUnit.size() > 0) {
                        mDamagedEtUnit.setText(mUnit.get(0));
                        mUnitAdapter.setNewData(new ArrayList<>(mUnit));
                    } else {
                        mDamagedEtUnit.setText("");
                        mUnitAdapter.getData().clear();
                    }
                    mTypeAdapter.setNewData(mSpecif);
                } else {
                    // With no models the model list is emptied, so tapping type_select_layout will
                    // not open it, because onViewClicked checks its size first.
                    mTypeAdapter.getData().clear();
                    mUnitAdapter.getData().clear();
                    mUnit = null;
                    mDamagedEtType.setText("");
                    mDamagedEtUnit.setText("");
                }
                // Case 2 also clears focus on the name field, which makes its focus listener
                // remove the watcher again.
                hideLayout(2);
            }
        });

        // 型号
        mTypeAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (mSpecif != null && mSpecif.size() > 0) {
                mDamagedEtNum.setText("");
                // Example: tapping the second row sets mTypeId to mSpecif.get(1).id and shows that
                // model's name.
                mTypeId = mSpecif.get(i).id;
                mDamagedEtType.setText(mSpecif.get(i).name);
                mUnit = mSpecif.get(i).unit;
                mTypeSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);

                // The unit list is filled from the chosen model only; it is emptied when the model
                // has no units, so unit_select_layout then does nothing.
                if (mUnit != null && mUnit.size() > 0) {
                    mUnitAdapter.setNewData(new ArrayList<>(mUnit));
                } else {
                    mUnitAdapter.getData().clear();
                }
                hideLayout(3);
            }
        });
        // 单位
        mUnitAdapter.setOnItemClickListener((adapter, view, i) -> {
            mDamagedEtUnit.setText(mUnit.get(i));
            hideLayout(4);
        });
    }

    /**
     * if editext is empty or is has content ,Need to handle different return data
     */
    private TextWatcher mMaterialWatcher;

    /**
     * The edit text will be monitored for their focus
     */
    private void editListener() {
        mMaterialWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a search for the full current text; clearing the field hides
                // the result list and shows the form instead of searching.
                String materialName = s.toString();
                if (!TextUtils.isEmpty(materialName)) {
                    materialSearch(materialName);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mMaterialSearchRv.setVisibility(View.GONE);
                }
            }
        };

        // Only typing while the name field has focus triggers searches; gaining focus also closes
        // both picker lists.
        mEtMaterialName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtMaterialName.addTextChangedListener(mMaterialWatcher);
                mTypeSearchRv.setVisibility(View.GONE);
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtMaterialName.removeTextChangedListener(mMaterialWatcher);
            }
        });

        // Focusing the model field hides the unit list, and focusing the unit field hides the
        // model list, so at most one picker list stays open.
        mDamagedEtType.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            }
        });

        mDamagedEtUnit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTypeSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The keyboard and the recyclerView will be hidden when the level is selected
     *
     * @param position 2 hides the material search list, 3 the type list, 4 the unit list; the form group is shown again
     */
    private void hideLayout(int position) {
        // Each case hides the keyboard, hides one list and shows the form again; only case 2
        // clears focus, because the name field's focus controls the search watcher. Any other
        // value does nothing.
        switch (position) {
            case 2:
                hideSoftKeyBoard();
                mMaterialSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                mEtMaterialName.clearFocus();
                break;
            case 3:
                hideSoftKeyBoard();
                mTypeSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                break;
            case 4:
                hideSoftKeyBoard();
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void materialSearch(String materialName) {
        // The user id comes from preferences, with -1 if none is stored; RxLife delivers the
        // result on the main thread and ties the request to this activity's lifecycle.
        RxHttp.postForm("material/search")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", materialName)
                .asResponse(MaterialWaitBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(baseResponse -> {
                    // A non-null result, even an empty one, shows the result list and hides the
                    // form; a null result shows the form again.
                    if (baseResponse.getData().data != null) {
                        mMaterialList = baseResponse.getData().data;
                        // an empty result also clears the type and unit selections
                        if (mMaterialList.size() > 0) {
                            mMaterialAdapter.setNewData(mMaterialList);
                        } else {
                            mMaterialAdapter.getData().clear();
                            mMaterialAdapter.notifyDataSetChanged();
                            mUnitAdapter.getData().clear();
                            mTypeAdapter.getData().clear();
                            mDamagedEtType.setText("");
                            mDamagedEtUnit.setText("");
                        }
                        mMaterialSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mMaterialSearchRv.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * The fields in the check box cannot be empty
     */
    private void checkInfo() {
        // Fields are checked in a fixed order; the first empty one shows a toast and stops.
        // Remarks are the only optional field, and the date is checked last even though it sits
        // before the person field.
        String materialName = mEtMaterialName.getText().toString().trim();
        String usePart = mEtUsePart.getText().toString().trim();
        String type = mDamagedEtType.getText().toString().trim();
        String unit = mDamagedEtUnit.getText().toString().trim();
        String num = mDamagedEtNum.getText().toString().trim();
        String date = mDamagedEtDate.getText().toString();
        String people = mDamagedEtPeople.getText().toString().trim();
        String remarks = mDamagedEtRemarks.getText().toString().trim();

        if (TextUtils.isEmpty(materialName)) {
            Toasty.info(this, "请填写材料名称").show();
            return;
        }
        if (TextUtils.isEmpty(usePart)) {
            Toasty.info(this, "请填写使用部位").show();
            return;
        }
        if (TextUtils.isEmpty(type)) {
            Toasty.info(this, "请填写材料型号").show();
            return;
        }
        if (TextUtils.isEmpty(unit)) {
            Toasty.info(this, "请填写型号单位").show();
            return;
        }
        if (TextUtils.isEmpty(num)) {
            Toasty.info(this, "请填写损坏数量").show();
            return;
        }
        if (TextUtils.isEmpty(people)) {
            Toasty.info(this, "请填写损坏人").show();
            return;
        }
        if (TextUtils.isEmpty(date)) {
            Toasty.info(this, "请选择损坏日期").show();
            return;
        }

        // The ids come from the last list selections, not from the typed text, so a name edited
        // after picking still sends the earlier ids.
        submit(mMaterialId, mTypeId, unit, usePart, num, date, people, remarks);
    }

    /**
     * @param mMaterialId 要汇报的材料Id
     * @param mTypeId     要汇报的材料的型号Id
     * @param unit        要汇报的材料的单位
     * @param usePart     使用的部位名称
     * @param num         损坏的数量
     * @param date        损坏的时间
     * @param people      损坏的人
     * @param remarks     损坏的其他说明
     */
    private void submit(int mMaterialId, int mTypeId, String unit, String usePart, String num, String date, String people, String remarks) {
        // On success the server's message is shown and the screen closes; on failure the error
        // message is shown and the form stays open with its input.
        RxHttp.postForm("Stock/reportLoss")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("material_name_id", mMaterialId)
                .add("material_ge_id", mTypeId)
                .add("material_unit_id", unit)
                .add("use_part", usePart)
                .add("num", num)
                .add("damage_time", date)
                .add("damage_user", people)
                .add("remark", remarks)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(r -> {
                    Toasty.success(this, r.getMsg()).show();
                    finish();
                }, (OnError) e -> {
                    Toasty.error(this, e.getErrorMsg()).show();
                });
    }

    @OnClick({R.id.main_title_left,
            R.id.btn_cancel,
            R.id.main_title_right,
            R.id.type_select_layout,
            R.id.unit_select_layout,
            R.id.date_layout,
            R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.btn_submit:
                checkInfo();
                break;
            case R.id.btn_cancel:
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.type_select_layout:
                // The model list opens only after a material with models has been picked, and it
                // hides the form while it is shown.
                if (mTypeAdapter.getData().size() > 0) {
                    mTypeSearchRv.setVisibility(View.VISIBLE);
                    mGroup.setVisibility(View.GONE);
                }
                break;
            case R.id.unit_select_layout:
                if (mUnitAdapter.getData().size() > 0) {
                    mUnitSearchRv.setVisibility(View.VISIBLE);
                    mGroup.setVisibility(View.GONE);
                }
                break;

            case R.id.date_layout:
                // The picker's callback writes the chosen date string straight into the date
                // field.
                new MyTimePickerView(this, date -> {
                    mDamagedEtDate.setText(date);
                }).init();
                break;
        }
    }
}
