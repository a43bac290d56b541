/*
 * Builds a material plan form and posts it to the server. The user picks a branch and a material
 * from server-backed search lists, then picks a model and a unit from the chosen material's data,
 * and fills in quantity, date, part and remarks. Text watchers on the two search fields are
 * attached only while that field has focus. They are removed before a tapped item's name is
 * written back, so that write does not start a new search. Fields such as mBranchId, mMaterialId,
 * mTypeId, mSpecif and mUnit carry each pick from the click handlers to saveAndApply. mGroup is
 * hidden while a pick list is open and shown again when the list closes.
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
import cn.priteno.wisdomsite.adapter.BranchSearchAdapter;
import cn.priteno.wisdomsite.adapter.MaterialSearchAdapter;
import cn.priteno.wisdomsite.adapter.MaterialTypeAdapter;
import cn.priteno.wisdomsite.adapter.MaterialUnitAdapter;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.BranchListBean;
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

/**
 * 材料计划 --> 新增
 */
public class MaterialPlanAddActivity extends BaseActivity {
    /**
     * ButterKnife fills these fields from the layout ids, and init reads them, so binding must
     * happen before init is called.
     */
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    /**
     * Holds the form's other rows; handlers hide it while a pick list is visible so the list takes
     * its place, and show it again when the list closes.
     */
    @BindView(R.id.group)
    Group mGroup;
    @BindView(R.id.division_search_rv)
    RecyclerView mBranchSearchRv;
    @BindView(R.id.material_search_rv)
    RecyclerView mMaterialSearchRv;
    @BindView(R.id.type_search_rv)
    RecyclerView mTypeSearchRv;
    @BindView(R.id.unit_search_rv)
    RecyclerView mUnitSearchRv;

    /**
     * Typing here resets mBranchId to 0 and starts a branch search through mBranchWatcher, but
     * only while the field has focus.
     */
    @BindView(R.id.et_division)
    AppCompatEditText mEtBranchName;
    @BindView(R.id.et_material_name)
    AppCompatEditText mEtMaterialName;
    /**
     * Filled from the chosen model's unit list; saveAndApply sends its text as material_unit_id.
     */
    @BindView(R.id.et_material_unit)
    TextView mTvUnit;
    @BindView(R.id.et_material_type)
    TextView mTvType;
    @BindView(R.id.et_num)
    TextView mEtNum;
    /**
     * init sets it to today's date in yyyy-MM-dd, and the date picker replaces it.
     */
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.et_part)
    AppCompatEditText mEtPart;
    @BindView(R.id.et_remarks)
    AppCompatEditText mEtRemarks;

    //    子分项适配器
    private BranchSearchAdapter mBranchAdapter;
    //    材料名称适配器
    private MaterialSearchAdapter mMaterialAdapter;
    //    型号适配器
    private MaterialTypeAdapter mTypeAdapter;
    //    单位适配器
    private MaterialUnitAdapter mUnitAdapter;
    //    分项名称集合
    private List<BranchListBean.ListBean> mBranchList;
    //    材料名称集合
    private List<MaterialWaitBean.DataBean> mMaterialList;
    //    型号集合
    private List<MaterialWaitBean.DataBean.SpecifBean> mSpecif;
    //    单位集合（同一材料名称 不同型号的单位可能不同）
    private List<String> mUnit;

    //    分项ID
    private int mBranchId;
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;
    //    材料名称ID
    private int mMaterialId;
    //    型号ID
    private int mTypeId;

    //    分项名称文本变化监听
    private TextWatcher mBranchWatcher;
    //    材料名称文本变化监听
    private TextWatcher mMaterialWatcher;

    @Override
    public int bindLayout() {
        return R.layout.activity_material_edit;
    }

    @Override
    public void init() {
        // The left title button closes the screen and the right one opens AddItemActivity, as
        // routed in onViewClicked.
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("添加材料计划");
        mMainTitleRight.setText("添加");
        mMainTitleRight.setVisibility(View.VISIBLE);

        // Each adapter is attached once here; later responses and picks only swap its data through
        // setNewData.
        mTypeAdapter = new MaterialTypeAdapter();
        mTypeSearchRv.setAdapter(mTypeAdapter);

        mUnitAdapter = new MaterialUnitAdapter();
        mUnitSearchRv.setAdapter(mUnitAdapter);

        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);

        mMaterialAdapter = new MaterialSearchAdapter();
        mMaterialSearchRv.setAdapter(mMaterialAdapter);

//        RecyclerView条目点击事件
        itemOnClickListener();

//        搜索 和 文本输入 监听
        editListener();

//        进场时间
        String dateString = DateUtils.getDateString("yyyy-MM-dd");
        mTvDate.setText(dateString);
    }


    /**
     * RecyclerView条目点击事件
     */
    private void itemOnClickListener() {
        // The position indexes mBranchList, the list last given to mBranchAdapter by branchList;
        // the null check ignores taps before any response has arrived.
        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mBranchList != null) {
                mEtBranchName.removeTextChangedListener(mBranchWatcher);//先移除监听，要不然点条目文本改变后还会进入监听 进一步进行网络请求
                // The id is set while the watcher is detached, so the following setText cannot
                // reset it to 0 or start another search.
                mBranchId = mBranchList.get(position).id;
                mEtBranchName.setText(mBranchList.get(position).name);
                hideLayout(1);
            }
        });
        // Picking a material preselects its first model and that model's first unit. For example,
        // specif [A with units [kg, t], B] gives type A, unit kg, a type list [A, B] and a unit
        // list [kg, t]. With no models, the type and unit texts are cleared, so saveAndApply stops
        // at the model check.
        mMaterialAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mMaterialList != null) {
                mEtMaterialName.removeTextChangedListener(mMaterialWatcher);
                mMaterialId = mMaterialList.get(position).id;
                mEtMaterialName.setText(mMaterialList.get(position).name);
                mMaterialSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
//                型号
                mSpecif = mMaterialList.get(position).specif;
                // Units from the previous material are dropped first, so a stale unit cannot be
                // opened or picked.
                mUnit = null;
                mUnitAdapter.setNewData(new ArrayList<>());
                if (mSpecif != null && mSpecif.size() > 0) {
                    mTypeId = mSpecif.get(0).id;
                    mTvType.setText(mSpecif.get(0).name);
                    List<String> units = mSpecif.get(0).unit;
                    mTvUnit.setText(units != null && units.size() > 0 ? units.get(0) : "");
                    if (units != null) {
                        mUnit = units;
                        // The adapter gets a copy, so clearing the adapter's data later does not
                        // empty mUnit or the model's own unit list.
                        mUnitAdapter.setNewData(new ArrayList<>(units));
                    }
                    mTypeAdapter.setNewData(mSpecif);
                } else {
                    mTypeAdapter.getData().clear();
                    mTvType.setText("");
                    mTvUnit.setText("");
                }

                hideLayout(2);
            }
        });
        // Picking a model sets mTypeId and replaces mUnit with that model's units. mTvUnit is not
        // rewritten here, so it keeps the earlier unit until one is picked from the refreshed
        // list.
        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mSpecif != null && mSpecif.size() > 0) {
                mTypeId = mSpecif.get(position).id;
                mTvType.setText(mSpecif.get(position).name);
//                单位
                mUnit = mSpecif.get(position).unit;

                mTypeSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);

                if (mUnit != null && mUnit.size() > 0) {
                    mUnitAdapter.setNewData(new ArrayList<>(mUnit));
                } else {
                    // A model without units leaves the unit adapter empty, and onViewClicked then
                    // refuses to open the unit list.
                    mUnitAdapter.getData().clear();
                }

                hideLayout(3);
            }
        });
        mUnitAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes mUnit, the list last given to mUnitAdapter when a material or
            // model was tapped.
            mTvUnit.setText(mUnit.get(position));
            hideLayout(4);
        });
    }

    /**
     * 搜索 和 文本输入 监听
     */
    private void editListener() {
//        分项名称 文本监听
        mBranchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any edit makes the text count as not picked by resetting mBranchId to 0. Non-empty
            // text searches. Empty text bumps mSearchSeq so that any reply still in flight is
            // dropped, then closes the list.
            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                mBranchId = 0;
                if (!TextUtils.isEmpty(str)) {
                    branchList(str);
                } else {
                    mSearchSeq++;
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
            }
        };
        // The watcher lives only while the field is focused, so text set while the field is
        // unfocused never searches. On focus, the list is filled by searching the name saved under
        // "MaterialName", which submit stores after a successful save.
        mEtBranchName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtBranchName.addTextChangedListener(mBranchWatcher);

//                从记住的分项名称展示列表
                String branchName = SpUtils.getString("MaterialName", "");
                if (!TextUtils.isEmpty(branchName)) {
                    branchList(branchName);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }

                // The other three lists are closed so that only the branch list can be showing.
                mMaterialSearchRv.setVisibility(View.GONE);
                mTypeSearchRv.setVisibility(View.GONE);
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
            }
        });

//        材料名称 文本监听
        mMaterialWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                mMaterialId = 0;
                if (!TextUtils.isEmpty(str)) {
                    materialSearch(str);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mMaterialSearchRv.setVisibility(View.GONE);
                }
            }
        };
        // Focusing the material field bumps mSearchSeq. A branch reply still pending is then
        // discarded and cannot reopen the branch list over this field.
        mEtMaterialName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtMaterialName.addTextChangedListener(mMaterialWatcher);

                mSearchSeq++;
                mBranchSearchRv.setVisibility(View.GONE);
                mTypeSearchRv.setVisibility(View.GONE);
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtMaterialName.removeTextChangedListener(mMaterialWatcher);
            }
        });
        // Focusing the model or unit view closes the other list of the pair.
        mTvType.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            }
        });
        mTvUnit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTypeSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 进入页面恢复状态
     * 搜索列表正在显示时重新搜索，否则隐藏列表
     */
    @Override
    protected void onResume() {
        // A search is re-run only if its list was open when the screen resumed, which refreshes
        // the results after returning from another screen. Otherwise the list stays closed. On the
        // first resume both fields are empty, so both lists start hidden.
        super.onResume();

        String branchName = mEtBranchName.getText().toString();
        if (!TextUtils.isEmpty(branchName)) {
            if (mBranchSearchRv.getVisibility() == View.VISIBLE) {
                branchList(branchName);
            } else {
                mGroup.setVisibility(View.VISIBLE);
                mBranchSearchRv.setVisibility(View.GONE);
            }
        } else {
            mGroup.setVisibility(View.VISIBLE);
            mBranchSearchRv.setVisibility(View.GONE);
        }

        String name = mEtMaterialName.getText().toString();
        if (!TextUtils.isEmpty(name)) {
            if (mMaterialSearchRv.getVisibility() == View.VISIBLE) {
                materialSearch(name);
            } else {
                mGroup.setVisibility(View.VISIBLE);
                mMaterialSearchRv.setVisibility(View.GONE);
            }
        } else {
            mGroup.setVisibility(View.VISIBLE);
            mMaterialSearchRv.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏布局
     *
     * @param type 1 分项，2 材料名称，3 型号，4 单位
     */
    private void hideLayout(int type) {
        // Each case hides the keyboard, closes one list and restores the form. Only cases 1 and 2
        // clear focus, because only those are edit fields; losing focus detaches their watchers.
        // Case 1 also bumps mSearchSeq so a branch reply still in flight cannot reopen the list
        // after the pick. Any other value does nothing.
        switch (type) {
//            点选的分项布局
            case 1:
                hideSoftKeyBoard();
                mSearchSeq++;
                mBranchSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                mEtBranchName.clearFocus();
                break;
//            点选的材料名称布局
            case 2:
                hideSoftKeyBoard();
                mMaterialSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                mEtMaterialName.clearFocus();
                break;
//            点选的型号布局
            case 3:
                hideSoftKeyBoard();
                mTypeSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                break;
//            点选的单位布局
            case 4:
                hideSoftKeyBoard();
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 提交材料计划
     * <p>
     * user_operation 值为 wait_submit（待提交）或 wait_examine（待审核）
     */
    private void submit(String name, int branch_id, int material_name_id, int material_ge_id, String material_unit_id,
                        String num, String date, String part, String remark, String user_operation) {
        // RxLife.asOnMain delivers the reply on the main thread, tied to this activity's
        // lifecycle. On success the branch name is saved under "MaterialName" so the next visit's
        // branch search starts from it, and the screen closes. On error only a toast is shown, and
        // the form keeps its contents. user_id falls back to -1 when none is stored.
        RxHttp.postForm("MaterialPlanning/submit")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("fen", name)
                .add("branch_id", branch_id)
                .add("material_name_id", material_name_id)
                .add("material_ge_id", material_ge_id)
                .add("material_unit_id", material_unit_id)
                .add("num", num)
                .add("part", part)
                .add("intime", date)
                .add("remark", remark)
                .add("user_operation", user_operation)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(c -> {
                    Toasty.success(this, c.getMsg()).show();
                    SpUtils.save("MaterialName", name);
                    finish();
                }, (OnError) error -> {
                    Toasty.error(this, error.getErrorMsg()).show();
                });
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.et_material_unit, R.id.et_material_type,
            R.id.type_select_layout, R.id.unit_select_layout, R.id.tv_date, R.id.btn_save, R.id.btn_delete, R.id.btn_apply})
    public void onViewClicked(View view) {
        // The model and unit lists open only when their adapters hold data, and opening one closes
        // the other so the two never overlap.
        switch (view.getId()) {
            case R.id.main_title_left:
            case R.id.btn_delete:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(AddItemActivity.class);
                break;
//            型号
            case R.id.type_select_layout:
            case R.id.et_material_type:
                if (mTypeAdapter.getData().size() > 0) {
                    mTypeSearchRv.setVisibility(View.VISIBLE);
                    mUnitSearchRv.setVisibility(View.GONE);
                    mGroup.setVisibility(View.GONE);
                }
                break;
//            单位
            case R.id.unit_select_layout:
            case R.id.et_material_unit:
                // The unit list opens only after a material or model with units has been tapped.
                if (mUnitAdapter.getData().size() > 0) {
                    mUnitSearchRv.setVisibility(View.VISIBLE);
                    mTypeSearchRv.setVisibility(View.GONE);
                    mGroup.setVisibility(View.GONE);
                }
                break;
//            日期选择器
            case R.id.tv_date:
                // The picker's callback writes the chosen date straight into mTvDate, which
                // saveAndApply later reads back as intime.
                MyTimePickerView myTimePickerView = new MyTimePickerView(this, date -> {
                    mTvDate.setText(date);
                });
                myTimePickerView.init();
                break;
//            保存
            case R.id.btn_save:
                // Saving and applying share the same validation and request, and differ only in
                // user_operation.
                saveAndApply("wait_submit");
                break;
//            申请
            case R.id.btn_apply:
                saveAndApply("wait_examine");
                break;
        }
    }

    /**
     * 加载分项名称
     */
    private void branchList(String keyword) {
        // Each call takes a new number, and its reply is applied only if nothing has bumped
        // mSearchSeq since. For example, typing "a" then "ab" sends seq 5 then seq 6; if the "a"
        // reply arrives last, 5 != 6 and it is dropped.
        final int seq = ++mSearchSeq;
        RxHttp.postForm("/Branch/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(c -> {
                    if (seq != mSearchSeq) {
                        return;
                    }
                    // A null list closes the branch list. A non-null but empty list is still
                    // shown, as an empty list.
                    if (c.getData().list != null) {
                        mBranchList = c.getData().list;
                        mBranchAdapter.setNewData(mBranchList);
                        mBranchSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mBranchSearchRv.setVisibility(View.GONE);
                    }
                }, (OnError) error -> {
                    Toasty.error(this, error.getErrorMsg()).show();
                });
    }

    /**
     * 加载材料名称
     *
     * @param materialName
     */
    private void materialSearch(String materialName) {
        // Replies are applied in arrival order with no sequence check, and any reply replaces
        // mMaterialList, which the item-click handler indexes into.
        RxHttp.postForm("material/search")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", materialName)
                .asResponse(MaterialWaitBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(c -> {
                    if (c.getData().data != null) {
                        mMaterialList = c.getData().data;
                        if (mMaterialList.size() > 0) {
                            mMaterialAdapter.setNewData(mMaterialList);
                        } else {
                            // An empty result still shows the list, and it clears the model and
                            // unit data and texts, so neither list can open and validation stops
                            // at the model check.
                            mMaterialAdapter.setNewData(mMaterialList);
                            mUnitAdapter.getData().clear();
                            mTypeAdapter.getData().clear();

                            mTvType.setText("");
                            mTvUnit.setText("");
                        }
                        mMaterialSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mMaterialSearchRv.setVisibility(View.GONE);
                    }

                }, (OnError) error -> {
                    Toasty.error(this, error.getErrorMsg()).show();
                });
    }

    /**
     * Reads the trimmed field texts and checks them in a fixed order; the first failure shows a
     * toast and returns without sending. Branch and material need both text and a tapped pick,
     * shown by a non-zero id. Model and unit need only non-empty text, and remarks may be empty.
     * The locals mUnit and the others shadow the fields of the same name, so here mUnit is the
     * unit text, not the unit list.
     */
    private void saveAndApply(String wait_submit) {
        String mBranchName = mEtBranchName.getText().toString().trim();
        String mMaterialName = mEtMaterialName.getText().toString().trim();
        String mUnit = mTvUnit.getText().toString().trim();
        String mType = mTvType.getText().toString().trim();
        String mNum = mEtNum.getText().toString().trim();
        String mDate = mTvDate.getText().toString().trim();
        String mPart = mEtPart.getText().toString().trim();
        String mRemarks = mEtRemarks.getText().toString().trim();

//                        非空判断
        if (TextUtils.isEmpty(mBranchName)) {
            Toasty.info(this, "请填写分项名称").show();
            return;
        } else if (mBranchId == 0) {
            Toasty.info(this, "请选择分项名称").show();
            return;
        } else if (TextUtils.isEmpty(mMaterialName)) {
            Toasty.info(this, "请填写材料名称").show();
            return;
        } else if (mMaterialId == 0) {
            Toasty.info(this, "请选择材料名称").show();
            return;
        } else if (TextUtils.isEmpty(mType)) {
            Toasty.info(this, "请选择型号").show();
            return;
        } else if (TextUtils.isEmpty(mUnit)) {
            Toasty.info(this, "请选择单位").show();
            return;
        } else if (TextUtils.isEmpty(mNum)) {
            Toasty.info(this, "请填写数量").show();
            return;
        } else if (TextUtils.isEmpty(mDate)) {
            Toasty.info(this, "请选择进场时间").show();
            return;
        } else if (TextUtils.isEmpty(mPart)) {
            Toasty.info(this, "请填写使用部位").show();
            return;
        }

//                        保存
        submit(mBranchName, mBranchId, mMaterialId, mTypeId,
                mUnit, mNum, mDate, mPart, mRemarks, wait_submit);
    }
}
