/*
 * Edits one existing material-plan entry received as the "bean" intent extra. It prefills the
 * form, then lets the user pick a branch and a material from keyword searches that run as they
 * type, and choose a type (spec) and unit from lists taken from the chosen material. It can save
 * the entry as a draft, submit it for examination, or delete it, each through a form POST. The
 * selected ids (branch, material, type) are shared fields that the item-click handlers update and
 * submit sends. Each of the four dropdown RecyclerViews is shown while mGroup is hidden, and
 * closed the other way round. Search watchers are attached only while their field has focus.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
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
import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.MyTimePickerView;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class MaterialPlanEditActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.et_division)
    AppCompatEditText mEtBranchName;
    @BindView(R.id.division_search_rv)
    RecyclerView mBranchSearchRv;
    @BindView(R.id.et_material_name)
    AppCompatEditText mEtMaterialName;
    @BindView(R.id.material_search_rv)
    RecyclerView mMaterialSearchRv;
    @BindView(R.id.et_material_type)
    TextView mEditType;
    @BindView(R.id.type_search_rv)
    RecyclerView mTypeSearchRv;
    @BindView(R.id.et_material_unit)
    TextView mEditUnit;
    @BindView(R.id.unit_search_rv)
    RecyclerView mUnitSearchRv;
    @BindView(R.id.et_num)
    AppCompatEditText mEtNum;
    @BindView(R.id.et_part)
    AppCompatEditText mEtPart;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.et_remarks)
    AppCompatEditText mEtRemarks;
    @BindView(R.id.group)
    Group mGroup;

    private BranchSearchAdapter mBranchAdapter;
    /**
     * Latest branch search result accepted by branchList; the branch click handler indexes it by
     * adapter position, so it must be the same list mBranchAdapter shows.
     */
    private List<BranchListBean.ListBean> mBranchList;
    private MaterialSearchAdapter mMaterialAdapter;
    /**
     * Latest material search result; the material click handler indexes it by adapter position.
     */
    private List<MaterialWaitBean.DataBean> mMaterialList;
    private MaterialTypeAdapter mTypeAdapter;
    /**
     * Specs of the current material, backing mTypeAdapter; seeded from the intent bean and
     * replaced when a material is picked.
     */
    private List<MaterialWaitBean.DataBean.SpecifBean> mSpecif;
    private MaterialUnitAdapter mUnitAdapter;
    /**
     * Units of the current spec, backing mUnitAdapter; init never sets it, so it stays null until
     * a material or type is picked.
     */
    private List<String> mUnit;
    private TextWatcher mBranchWatcher;
    private TextWatcher mMaterialWatcher;
    /**
     * The plan entry being edited, read from the "bean" extra in init.
     */
    private MaterialWaitBean.DataBean mBean;

    /**
     * Id of the edited plan entry (mBean.id), sent as "id" by both submit and delete.
     */
    private int projectId;
    /**
     * Ids sent on submit; they start from the bean and change only through list picks, while
     * saveAndApply validates the visible texts instead.
     */
    private int mBranchId;
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;
    private int mMaterialId;
    private int mTypeId;

    /**
     * mBean is dereferenced straight after reading the extra, so starting this screen without a
     * "bean" extra throws. branch_id arrives as a string and goes through Integer.parseInt, which
     * throws NumberFormatException on non-numeric text.
     */
    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("材料计划编辑");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");
        mTypeAdapter = new MaterialTypeAdapter();
        mTypeSearchRv.setAdapter(mTypeAdapter);
        mUnitAdapter = new MaterialUnitAdapter();
        mUnitSearchRv.setAdapter(mUnitAdapter);
        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);
        mMaterialAdapter = new MaterialSearchAdapter();
        mMaterialSearchRv.setAdapter(mMaterialAdapter);
        Intent intent = getIntent();
        mBean = (MaterialWaitBean.DataBean) intent.getSerializableExtra("bean");
        projectId = mBean.id;
        mBranchId = Integer.parseInt(mBean.branch_id);
        mMaterialId = mBean.material_name_id;
        mTypeId = mBean.material_ge_id;
        mSpecif = mBean.specif;
        itemOnClickListener();
        // Watchers are created here but attached only on focus gain, so the prefill below does not
        // pass through a watcher that has not been added yet.
        editListener();

        mEtBranchName.setText(mBean.fen);
        mEtMaterialName.setText(mBean.material_name);
        // The type list is prefilled from the bean, but the unit adapter stays empty, so the unit
        // list cannot open until a type or material is picked.
        mTypeAdapter.setNewData(mSpecif);
        mEditType.setText(mBean.material_ge_name);
        mEditUnit.setText(mBean.material_unit);
        mEtNum.setText(mBean.num);
        mTvDate.setText(mBean.intime);
        mEtPart.setText(mBean.part);
        mEtRemarks.setText(mBean.remark);
    }

    /**
     * Each click handler stores the picked id, writes the name into its field and closes its list
     * through hideLayout with that list's number.
     */
    private void itemOnClickListener() {
        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            //分项名称
            if (mBranchList != null) {
                // The watcher is removed before setText so that writing the chosen name does not
                // start a new search; the focus listener adds it back the next time the field
                // gains focus.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
                mBranchId = mBranchList.get(position).id;
                mEtBranchName.setText(mBranchList.get(position).name);
                hideLayout(1);
            }
        });

        mMaterialAdapter.setOnItemClickListener((adapter, view, position) -> {
            //材料搜索
            System.out.println("被点击:" + position);
            if (mMaterialList != null) {
                mEtMaterialName.removeTextChangedListener(mMaterialWatcher);
                mMaterialId = mMaterialList.get(position).id;
                mEtMaterialName.setText(mMaterialList.get(position).name);
                mMaterialSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                mSpecif = mMaterialList.get(position).specif;
                // Picking a material resets the type to its first spec and the unit to that spec's
                // first unit, or to empty if that spec has no units.
                if (mSpecif != null && mSpecif.size() > 0) {
                    mTypeId = mSpecif.get(0).id;
                    mEditType.setText(mSpecif.get(0).name);
                    mUnit = mSpecif.get(0).unit;
                    if (mUnit != null && mUnit.size() > 0) {
                        mEditUnit.setText(mUnit.get(0));
                        mUnitAdapter.setNewData(mUnit);
                    } else {
                        mEditUnit.setText("");
                        mUnitAdapter.setNewData(null);
                    }
                    mTypeAdapter.setNewData(mSpecif);
                } else {
                    mUnit = null;
                    mUnitAdapter.setNewData(null);
                    mTypeAdapter.getData().clear();
                    mEditType.setText("");
                    mEditUnit.setText("");
                }
                hideLayout(2);
            }
        });

        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            //搜索型号
            if (mSpecif != null && mSpecif.size() > 0) {
                System.out.println("被点击:" + position);
                // The position indexes mSpecif, the list last given to mTypeAdapter.
                mTypeId = mSpecif.get(position).id;
                mEditType.setText(mSpecif.get(position).name);
                // mUnit is only assigned here and when a material is picked, so the unit click
                // handler relies on one of those having happened first in this session.
                mUnit = mSpecif.get(position).unit;
                mTypeSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                // mEditUnit is not changed here, so the unit text from before the type pick
                // remains in the field.
                if (mUnit != null && mUnit.size() > 0) {
                    mUnitAdapter.setNewData(mUnit);
                } else {
                    mUnitAdapter.setNewData(null);
                }
                hideLayout(3);
            }
        });

        mUnitAdapter.setOnItemClickListener((adapter, view, position) -> {
            //搜索单位
            mEditUnit.setText(mUnit.get(position));
            hideLayout(4);
        });
    }

    /**
     * Builds the branch and material watchers and the focus listeners. Focusing any field closes
     * the dropdowns that belong to the other fields and shows mGroup again.
     */
    private void editListener() {
        mBranchWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change with non-empty text sends one search request.
                String now = s.toString();
                if (!TextUtils.isEmpty(now)) {
                    //物资计划分项搜索
                    branchList(now);
                } else {
                    // Clearing the text bumps the sequence, so a branch reply still in flight is
                    // dropped instead of reopening the list.
                    mSearchSeq++;
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
            }
        };

        mMaterialWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String now = s.toString();
                if (!TextUtils.isEmpty(now)) {
                    //物资计划物资搜索
                    materialSearch(now);
                } else {
                    // Clearing the material text only closes its list; replies still pending from
                    // materialSearch will still be applied.
                    mGroup.setVisibility(View.VISIBLE);
                    mMaterialSearchRv.setVisibility(View.GONE);
                }
            }
        };

        mEtBranchName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Adding on focus and removing on blur keeps programmatic setText calls made while
                // the field is unfocused from starting searches.
                mEtBranchName.addTextChangedListener(mBranchWatcher);
                mMaterialSearchRv.setVisibility(View.GONE);
                mTypeSearchRv.setVisibility(View.GONE);
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
            }
        });

        mEtMaterialName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtMaterialName.addTextChangedListener(mMaterialWatcher);
                // Focusing the material field bumps mSearchSeq, so any branch reply still pending
                // is discarded and cannot cover the material list.
                mSearchSeq++;
                mBranchSearchRv.setVisibility(View.GONE);
                mTypeSearchRv.setVisibility(View.GONE);
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtMaterialName.removeTextChangedListener(mMaterialWatcher);
            }
        });

        // Type and unit are plain TextViews picked from lists, so their focus only hides the other
        // list.
        mEditType.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            }
        });
        mEditUnit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTypeSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * ButterKnife routes clicks on every listed view id to this method.
     */
    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.type_select_layout, R.id.unit_select_layout,
            R.id.btn_save, R.id.btn_apply, R.id.btn_delete, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                //通讯录
                startActivity(BookListActivity.class);
                break;
            case R.id.tv_date:
                //时间选择
                MyTimePickerView myTimePickerView = new MyTimePickerView(this, s -> mTvDate.setText(s));
                myTimePickerView.init();
                break;
            case R.id.type_select_layout:
                // The list opens only when its adapter has data, so with no specs or no units a
                // tap does nothing.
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
            case R.id.btn_save:
                //保存
                saveAndApply("wait_submit");
                break;
            case R.id.btn_apply:
                //申请
                saveAndApply("wait_examine");
                break;
            case R.id.btn_delete:
                //删除
                delete(projectId);
                break;
        }
    }

    /**
     * All fields are trimmed and checked in a fixed order, and only the first empty one is
     * reported; for example, with branch and type both blank only the branch message appears.
     * Remark is the only optional field. Nothing is sent unless every check passes.
     */
    private void saveAndApply(String operation) {
        String branchName = mEtBranchName.getText().toString().trim();
        String materialName = mEtMaterialName.getText().toString().trim();
        String unit = mEditUnit.getText().toString().trim();
        String type = mEditType.getText().toString().trim();
        String num = mEtNum.getText().toString().trim();
        String date = mTvDate.getText().toString().trim();
        String part = mEtPart.getText().toString().trim();
        String remark = mEtRemarks.getText().toString().trim();

        if (TextUtils.isEmpty(branchName)) {
            Toasty.info(this, "请填写分项名称").show();
        } else if (TextUtils.isEmpty(materialName)) {
            Toasty.info(this, "请填写材料名称").show();
        } else if (TextUtils.isEmpty(type)) {
            Toasty.info(this, "请选择型号").show();
        } else if (TextUtils.isEmpty(unit)) {
            Toasty.info(this, "请选择单位").show();
        } else if (TextUtils.isEmpty(num)) {
            Toasty.info(this, "请填写数量").show();
        } else if (TextUtils.isEmpty(date)) {
            Toasty.info(this, "请选择进场时间").show();
        } else if (TextUtils.isEmpty(part)) {
            Toasty.info(this, "请选择填写使用部位").show();
        } else {
            // Ids come from the stored fields, not the texts, so a branch name typed without
            // picking from the list is sent with the previous mBranchId.
            submit(projectId, branchName, mBranchId, mMaterialId, mTypeId,
                    unit, num, date, part, remark, operation);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_material_edit;
    }

    /**
     * The user id comes from SpUtils and defaults to -1 when absent. RxLife.asOnMain delivers
     * results on the main thread and ties the request to this activity's lifecycle. On success it
     * shows the server message and closes the screen; on error it shows the message and stays
     * open.
     */
    private void submit(int id, String branchName, int branchId, int materialId, int typeId,
                        String unit, String num, String date, String part, String remark, String operation) {
        RxHttp.postForm("MaterialPlanning/submit")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("id", id)
                .add("fen", branchName)
                .add("branch_id", branchId)
                .add("material_name_id", materialId)
                .add("material_ge_id", typeId)
                .add("material_unit_id", unit)
                .add("num", num)
                .add("part", part)
                .add("intime", date)
                .add("remark", remark)
                .add("user_operation", operation)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(this, response.getMsg()).show();
                    finish();
                }, (OnError) (ErrorInfo info) -> {
                    Toasty.error(this, info.getErrorMsg()).show();
                });
    }

    /**
     * Numbers map to lists: 1 branch, 2 material, 3 type, 4 unit; any other value does nothing.
     * Each case hides the keyboard, hides that list and shows mGroup. Cases 1 and 2 also clear
     * field focus, which removes the watcher through the focus listener. Only case 1 bumps
     * mSearchSeq, so pending branch replies are dropped.
     */
    private void hideLayout(int layout) {
        switch (layout) {
            case 1:
                hideSoftKeyBoard();
                mSearchSeq++;
                mBranchSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                mEtBranchName.clearFocus();
                break;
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

    /**
     * Each keystroke sends a request; a reply to an older search, or one arriving after the list
     * was closed, is ignored, so a slower earlier reply cannot overwrite newer results.
     */
    private void branchList(String keyword) {
        // Example: typing "a" then "ab" gives sequence numbers 1 and 2; if the reply for "a"
        // arrives last, 1 differs from 2 and it is ignored.
        final int seq = ++mSearchSeq;
        RxHttp.postForm("/Branch/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    if (seq != mSearchSeq) {
                        return;
                    }
                    // A null list closes the dropdown; a non-null empty list still opens it and
                    // hides mGroup.
                    if (response.getData().list != null) {
                        mBranchList = response.getData().list;
                        mBranchAdapter.setNewData(mBranchList);
                        mBranchSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mBranchSearchRv.setVisibility(View.GONE);
                    }

                }, (OnError) (ErrorInfo info) -> {
                    // The error path does not compare seq, so a failure from an older request is
                    // still shown.
                    Toasty.error(this, info.getErrorMsg()).show();
                });
    }

    /**
     * Each reply is applied when it arrives, with no sequence check.
     */
    private void materialSearch(String keyword) {
        RxHttp.postForm("material/search")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .asResponse(MaterialWaitBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    if (response.getData().data != null) {
                        mMaterialList = response.getData().data;
                        if (mMaterialList.size() > 0) {
                            mMaterialAdapter.setNewData(mMaterialList);
                        } else {
                            // An empty result still replaces the list, and it also clears the type
                            // and unit adapter data and both texts.
                            mMaterialAdapter.setNewData(mMaterialList);
                            mUnitAdapter.getData().clear();
                            mTypeAdapter.getData().clear();
                            mEditType.setText("");
                            mEditUnit.setText("");
                        }
                        // Any non-null result, even an empty one, opens the list and hides mGroup.
                        mMaterialSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mMaterialSearchRv.setVisibility(View.GONE);
                    }
                }, (OnError) (ErrorInfo info) -> {
                    Toasty.error(this, info.getErrorMsg()).show();
                });
    }

    /**
     * The user id is read without the -1 default used elsewhere. On success it shows the server
     * message and closes the screen; on error it shows the message and stays open.
     */
    private void delete(int id) {
        RxHttp.postForm("MaterialPlanning/delete")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(this, response.getMsg()).show();
                    finish();
                }, (OnError) (ErrorInfo info) -> {
                    Toasty.error(this, info.getErrorMsg()).show();
                });
    }
}
