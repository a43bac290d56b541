/*
 * Collects one machinery-usage entry (machine type, branch, duration and operator) and returns it
 * to the calling screen as a MechanicsBean.DataBean in the result intent. The type choices arrive
 * as the "specif" intent extra and fill a picker list, while branches are searched on the server
 * as the user types in the branch field. The two pickers share screen space with mGroup: showing a
 * list hides the group and picking an item shows it again. Submitted values and ids are saved
 * through SpUtils, and init reads them back to prefill the next entry.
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
import cn.priteno.wisdomsite.adapter.MaterialTypeAdapter;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.BranchListBean;
import cn.priteno.wisdomsite.bean.MaterialWaitBean;
import cn.priteno.wisdomsite.bean.MechanicsBean;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class AddMechanicsActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.et_mechanics_type)
    AppCompatEditText mEtMechanicsType;
    @BindView(R.id.et_time)
    AppCompatEditText mEtTime;
    @BindView(R.id.et_people)
    AppCompatEditText mEtPeople;
    @BindView(R.id.division_search_rv)
    RecyclerView mBranchSearchRv;
    @BindView(R.id.type_search_rv)
    RecyclerView mTypeSearchRv;
    @BindView(R.id.et_division)
    AppCompatEditText mEtBranchName;
    @BindView(R.id.group)
    Group mGroup;

    /**
     * Adapter for the type picker; it holds the same list as mSpecif, so a click position indexes
     * straight into mSpecif.
     */
    private MaterialTypeAdapter mTypeAdapter;
    private BranchSearchAdapter mBranchAdapter;
    private TextWatcher mBranchWatcher;

    /**
     * Latest branch search result; the branch adapter shows this list, so positions from its click
     * listener index into it, and it stays null until the first search returns a list.
     */
    private List<BranchListBean.ListBean> mBranchList;
    private List<MaterialWaitBean.DataBean.SpecifBean> mSpecif;
    private List<String> mUnit;
    /**
     * Type id sent back with the entry; it comes from the saved "mechanicsId" or the first spec
     * until the user picks another type.
     */
    private int mTypeId;
    /**
     * Branch id sent back; it stays 0 when no branch has been picked and none was saved.
     */
    private int mBranchId;
    /**
     * Incremented for each branch search and when the list is closed; only the matching response
     * is shown.
     */
    private int mSearchSeq;

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("机械添加");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

        mTypeAdapter = new MaterialTypeAdapter();
        mTypeSearchRv.setAdapter(mTypeAdapter);

        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);

        //初始化数据
        mSpecif = (List<MaterialWaitBean.DataBean.SpecifBean>) getIntent().getSerializableExtra("specif");
        // The adapter gets the very list kept in mSpecif, which keeps click positions and list
        // indexes in step.
        mTypeAdapter.setNewData(mSpecif);

        // With no saved type name, the first spec entry is the default, so the form opens with a
        // type filled in whenever specs exist.
        if (TextUtils.isEmpty(SpUtils.getString("type"))) {
            if (mSpecif != null && !mSpecif.isEmpty()) {
                mEtMechanicsType.setText(mSpecif.get(0).name);
            }
        } else {
            mEtMechanicsType.setText(SpUtils.getString("type"));
        }

        // A saved id of 0 counts as nothing saved, so the id falls back to the first spec entry,
        // if any, matching the name default above.
        if (SpUtils.getInt("mechanicsId", 0) == 0) {
            if (mSpecif != null && !mSpecif.isEmpty()) {
                mTypeId = mSpecif.get(0).id;
            }
        } else {
            mTypeId = SpUtils.getInt("mechanicsId");
        }
        if (SpUtils.getInt("branchId", 0) != 0) {
            mBranchId = SpUtils.getInt("branchId");
        }
        // The branch field is filled before any text watcher is attached, so this prefill starts
        // no branch search.
        mEtBranchName.setText(SpUtils.getString("branchName"));
        mEtTime.setText(SpUtils.getString("time"));
        mEtPeople.setText(SpUtils.getString("people"));

        // Listeners are wired only after the prefill, so restoring the saved values triggers none
        // of them.
        itemOnClickListener();
        editListener();
    }

    private void itemOnClickListener() {
        // Choosing a type sets the shown name and the id together, closes the type list and brings
        // the form group back.
        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mSpecif != null && mSpecif.size() > 0) {
                mTypeId = mSpecif.get(position).id;
                mEtMechanicsType.setText(mSpecif.get(position).name);
                mUnit = mSpecif.get(position).unit;
                mTypeSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                hideLayout(3);
            }
        });

        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mBranchList != null) {
                // The watcher is detached before setText so writing the chosen name does not start
                // a new search for it; hideLayout(1) then clears focus, and the focus listener
                // detaches it again.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
                mBranchId = mBranchList.get(position).id;
                mEtBranchName.setText(mBranchList.get(position).name);
                hideLayout(1);
            }
        });
    }

    private void editListener() {

        // Search watcher for the branch field; it is attached only while that field has focus, so
        // only typing, not code that sets the text, triggers branchList.
        mBranchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBranchId = 0;
                String textName = s.toString();
                // Every non-empty edit sends a request, for example typing "ab" sends one for "a"
                // and one for "ab"; clearing the field closes the result list at once.
                if (!TextUtils.isEmpty(textName)) {
                    branchList(textName);
                } else {
                    mSearchSeq++;
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
            }
        };

        // Focusing the type field closes any open branch results and shows the form group.
        mEtMechanicsType.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mSearchSeq++;
                mBranchSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            }
        });

        mEtBranchName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Attaching on focus and detaching on focus loss limits searches to edits made
                // while the user is in this field.
                mEtBranchName.addTextChangedListener(mBranchWatcher);
                mTypeSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
            }
        });
    }

    /**
     * The argument picks which picker to close: 1 closes the branch list and drops the field's
     * focus, 3 closes the type list, 4 only restores the group; every case hides the keyboard
     * first.
     */
    private void hideLayout(int id) {
        switch (id) {
            case 1:
                hideSoftKeyBoard();
                mSearchSeq++;
                mBranchSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                mEtBranchName.clearFocus();
                break;
            case 3:
                hideSoftKeyBoard();
                mTypeSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                break;
            case 4:
                hideSoftKeyBoard();
                mGroup.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Searches branches for the stored user id (-1 when none is stored) and keyword;
     * RxLife.asOnMain delivers the response on the main thread and ties the request to this
     * activity's lifecycle.
     */
    private void branchList(String keyword) {
        final int seq = ++mSearchSeq;
        RxHttp.postForm("/Branch/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(branchBeanBaseResponse -> {
                    if (seq != mSearchSeq) {
                        return;
                    }
                    // Null data or a null list closes the result list and shows the group; any non-null list,
                    // even an empty one, replaces mBranchList and takes the group's place on
                    // screen.
                    if (branchBeanBaseResponse.getData() != null && branchBeanBaseResponse.getData().list != null) {
                        mBranchList = branchBeanBaseResponse.getData().list;
                        mBranchAdapter.setNewData(mBranchList);
                        mBranchSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mBranchSearchRv.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_add_mechanics;
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.btn_apply, R.id.btn_cancel, R.id.type_select_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.btn_apply:
                // Fields are trimmed and checked in form order, so only the first empty one is
                // reported.
                String mechanicsType = mEtMechanicsType.getText().toString().trim();
                String branchName = mEtBranchName.getText().toString().trim();
                String time = mEtTime.getText().toString().trim();
                String people = mEtPeople.getText().toString().trim();
                if (TextUtils.isEmpty(mechanicsType)) {
                    Toasty.info(this, "请选择型号").show();
                } else if (TextUtils.isEmpty(branchName)) {
                    Toasty.info(this, "请填写分项名称").show();
                } else if (TextUtils.isEmpty(time)) {
                    Toasty.info(this, "请填写时长").show();
                } else if (TextUtils.isEmpty(people)) {
                    Toasty.info(this, "请填写操作人").show();
                } else {
                    Intent intent = new Intent();
                    MechanicsBean.DataBean mechanics = new MechanicsBean.DataBean();
                    mechanics.mechanicsType = mechanicsType;
                    mechanics.mechanicsTypeId = mTypeId;
                    mechanics.branchName = branchName;
                    mechanics.branchId = mBranchId;
                    mechanics.mechanicsTime = time;
                    mechanics.mechanicsPeople = people;

                    // Names and ids are saved only on a valid submit, so cancelling leaves the
                    // previous entry's prefill unchanged.
                    SpUtils.save("type", mechanicsType);
                    SpUtils.save("time", time);
                    SpUtils.save("branchName", branchName);
                    SpUtils.save("people", people);

                    SpUtils.save("mechanicsId", mTypeId);
                    SpUtils.save("branchId", mBranchId);

                    intent.putExtra("bean", mechanics);
                    // The entry goes back under the key "bean" with result code 220 and the screen
                    // closes.
                    setResult(220, intent);
                    finish();
                }

                break;
            case R.id.type_select_layout:
                // The type list opens only when the adapter holds items; otherwise the tap does
                // nothing.
                if (mTypeAdapter.getData().size() > 0) {
                    mTypeSearchRv.setVisibility(View.VISIBLE);
                    mGroup.setVisibility(View.GONE);
                }
                break;
        }
    }

}
