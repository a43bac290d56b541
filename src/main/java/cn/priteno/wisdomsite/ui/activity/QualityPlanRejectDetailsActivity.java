/*
 * Shows a rejected quality-inspection record taken from the intent's serialized "bean" extra and
 * lets the user edit it. It posts the record back to QualityPlan/edit as a save or a submit, or to
 * QualityPlan/delete. init copies the bean into the form fields and a horizontal thumbnail list.
 * Button clicks go through onViewClicked, which checks the read-only flag and then runs
 * verifyText, submitData and submit. The branch-name field drives a live keyword search: focus
 * attaches a text watcher, each edit clears mBranchId and calls branchList, and picking a result
 * stores its id and hides the list. mSearchSeq is shared by these paths so that only the newest
 * search response changes the screen.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.BranchSearchAdapter;
import cn.priteno.wisdomsite.adapter.MyBaseQuickAdapter;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.BranchListBean;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.QualityPlanBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.net.base.BaseResponse;
import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.MyTimePickerView;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.CommonDialog;

import com.previewlibrary.GPreviewBuilder;
import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

/**
 * 质检驳回详情
 */
public class QualityPlanRejectDetailsActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.et_division)
    AppCompatEditText mEtBranchName;
    @BindView(R.id.et_part)
    AppCompatEditText mEtPart;
    @BindView(R.id.et_check)
    AppCompatEditText mEtCheck;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.et_remarks)
    AppCompatEditText mEtRemarks;
    @BindView(R.id.et_people)
    AppCompatEditText mEtPeople;

    @BindView(R.id.division_search_rv)
    RecyclerView mBranchSearchRv;
    @BindView(R.id.update_rv)
    RecyclerView mUpdateRv;
    @BindView(R.id.group)
    Group mGroup;

    /**
     * Latest branch search results; item clicks index into this list, so it must be the same list
     * last given to mBranchAdapter.
     */
    private List<BranchListBean.ListBean> mBranchList;
    /**
     * Copied from the bean; when true, save, submit and delete only show a toast.
     */
    private boolean mReadOnly;

    /**
     * 分项适配
     */
    private BranchSearchAdapter mBranchAdapter;
    /**
     * 分项id
     */
    private int mBranchId;
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;

    /**
     * 图片数据
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * Record being edited; its id is sent with both the edit and the delete request, and its image
     * list is the source of the submitted image URLs.
     */
    private QualityPlanBean.DataBean mBean;
    /**
     * Comma-joined image URLs built by submitData; it is cleared only when the edit request fails.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();

    /**
     * Kept so thumbnail views can be found by adapter position when computing preview bounds.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * 图片适配
     */
    private MyBaseQuickAdapter mImageAdapter;

    /**
     * 监听
     */
    private TextWatcher mBranchWatcher;

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("质检驳回详情");
        mMainTitleRight.setText("通讯录");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mUpdateRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mUpdateRv.setAdapter(mImageAdapter);

        mBean = (QualityPlanBean.DataBean) getIntent().getSerializableExtra("bean");
        if (mBean != null) {
            mReadOnly = mBean.read_only;
            mBranchId = mBean.branch_id;
            // The watcher is attached only when this field gains focus, so filling it here neither
            // zeroes mBranchId nor starts a search.
            mEtBranchName.setText(mBean.fen);
            mEtPart.setText(mBean.part);
            mEtCheck.setText(mBean.standard);
            mTvDate.setText(mBean.time);
            mEtPeople.setText(mBean.user_name);
            mEtRemarks.setText(mBean.remark);
            // Each URL becomes one thumbnail entry; the same list is later handed to the preview
            // screen and given bounds.
            if (mBean.img.size() > 0) {
                for (String s : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(s));
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }

        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);

        itemOnClickListener();
        editListener();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_quality_wait_submit;
    }

    /**
     * item 点击监听
     */
    private void itemOnClickListener() {
        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Stays null until a search response with a non-null list arrives, so clicks before
            // that are ignored.
            if (mBranchList != null) {
                // Detaching the watcher first stops the programmatic setText from zeroing the id
                // just chosen and firing another search.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
                mBranchId = mBranchList.get(position).id;
                mEtBranchName.setText(mBranchList.get(position).name);
                hideLayout();
            }
        });

        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Bounds are filled from the first visible thumbnail onward so the preview can animate
            // from each on-screen position; entries before it keep whatever bounds they had.
            int i = mLayoutManager.findFirstVisibleItemPosition();
            computeBoundsBackward(i);
            GPreviewBuilder.from(this)
                    .setData(mThumbViewInfoList)
                    .to(PreviewActivity.class)
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setDrag(false)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        });
    }

    /**
     * 监听
     */
    private void editListener() {
        mBranchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any typed change invalidates the chosen branch, so the id stays 0 until a list
                // item is picked again.
                mBranchId = 0;
                String input = s.toString();
                if (!TextUtils.isEmpty(input)) {
                    branchList(input);
                } else {
                    // Bumping the sequence makes any search still in flight be dropped when it
                    // returns, so clearing the field does not reopen the list.
                    mSearchSeq++;
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
            }
        };

        // On focus the watcher is attached and a search runs with the string stored under
        // "MaterialName", if any; on blur it is detached, so later programmatic text changes are
        // not treated as typing.
        mEtBranchName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtBranchName.addTextChangedListener(mBranchWatcher);
                String branch = SpUtils.getString("MaterialName", "");
                if (!TextUtils.isEmpty(branch)) {
                    branchList(branch);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
            }
        });
    }


    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.btn_save, R.id.tv_date, R.id.btn_apply, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Save and submit share verifyText and differ only in the operation string sent to the
            // server, "submit" here and "save" below.
            case R.id.btn_apply:
                if (mReadOnly){
                    Toasty.info(this, "暂无权限").show();
                }else {
                    verifyText("submit");
                }
                break;
            case R.id.btn_delete:
                if (mReadOnly){
                    Toasty.info(this, "暂无权限").show();
                }else {
                    // Deletion runs only on confirm; the delete callback shows the result and
                    // finishes the screen on success.
                    CommonDialog dialog = new CommonDialog(this, R.style.dialog, "是否删除?",
                            (dialog1, confirm) -> {
                                if (confirm) {
                                    delete(mBean.id);
                                    dialog1.dismiss();
                                }
                            });
                    dialog.setShowTitle(true);
                    dialog.show();
                }
                break;
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.tv_date:
                // The picker writes the chosen date straight into mTvDate, which verifyText then
                // requires to be non-empty.
                MyTimePickerView timePickerView = new MyTimePickerView(this, date -> mTvDate.setText(date));
                timePickerView.init();
                break;
            case R.id.btn_save:
                if (mReadOnly){
                    Toasty.info(this, "暂无权限").show();
                }else {
                    verifyText("save");
                }
                break;
        }
    }

    /**
     * 提交数据
     */
    private void submitData(String operate) {
        // The form is read again after validation; the branch name itself is not sent, only
        // mBranchId, which is 0 if the text was edited without choosing an item.
        String part = mEtPart.getText().toString().trim();
        String check = mEtCheck.getText().toString().trim();
        String time = mTvDate.getText().toString().trim();
        String remarks = mEtRemarks.getText().toString().trim();
        // Images come from the original bean, not from the adapter; e.g. [a, b, c] appends
        // "a,b,c", with a comma after every entry except the last.
        if (mBean.img.size() > 0) {
            List<String> path = mBean.img;
            for (int i = 0; i < path.size(); i++) {
                if (i == path.size() - 1) {
                    mImageUrlStr.append(path.get(i));
                } else {
                    mImageUrlStr.append(path.get(i)).append(",");
                }
            }
        }
        // The branch id, text fields and operation string go to submit, which sends them as the
        // edit request's form fields.
        submit(mBean.id, mBranchId, part, check, time, remarks, operate, mImageUrlStr.toString());
        // The progress dialog is shown after the request is started; both result paths dismiss it.
        mDialog.show();
    }

    /**
     * 数据验证
     */
    private void verifyText(String operate) {
        // Fields are checked in this order and only the first empty one is reported; remarks and
        // the person field are not checked.
        String branchName = mEtBranchName.getText().toString().trim();
        String part = mEtPart.getText().toString().trim();
        String check = mEtCheck.getText().toString().trim();
        String time = mTvDate.getText().toString().trim();
        if (TextUtils.isEmpty(branchName)) {
            Toasty.info(this, "请填写分项名称").show();
        } else if (TextUtils.isEmpty(part)) {
            Toasty.info(this, "请填写检查部位").show();
        } else if (TextUtils.isEmpty(check)) {
            Toasty.info(this, "请填写检查标准").show();
        } else if (TextUtils.isEmpty(time)) {
            Toasty.info(this, "请选择检查时间").show();
        } else {
            submitData(operate);
        }
    }

    /**
     * 上传数据
     *
     * @param id        id
     * @param branchId  分项id
     * @param part      施工部位
     * @param standard  检查标准
     * @param time      检查时间
     * @param remark    备注
     * @param operation 操作类型
     * @param img       图片
     */
    private void submit(int id, int branchId, String part, String standard, String time, String remark, String operation, String img) {
        // user_id falls back to -1 when no user id is stored.
        RxHttp.postForm("QualityPlan/edit")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("id", id)
                .add("branch_id", branchId)
                .add("part", part)
                .add("standard", standard)
                .add("check_time", time)
                .add("remark", remark)
                .add("user_operation", operation)
                .add("img", img)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe((BaseResponse<CurrencyBean> response) -> {
                    // On success the progress dialog is dismissed and the screen closes.
                    mDialog.dismiss();
                    Toasty.success(this, response.getMsg()).show();
                    finish();
                }, (OnError) (ErrorInfo error) -> {
                    mDialog.dismiss();
                    Toasty.error(this, error.getErrorMsg()).show();
                    // Emptying the builder on failure means the next attempt does not append the
                    // same URLs a second time.
                    mImageUrlStr.delete(0, mImageUrlStr.length());
                });
    }

    /**
     * 删除
     */
    private void delete(int id) {
        RxHttp.postForm("QualityPlan/delete")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(this, response.getMsg()).show();
                    // A sticky event is kept by EventBus for subscribers that register later, so a
                    // screen that registers after this one closes can still receive the refresh.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                }, (OnError) (ErrorInfo error) -> {
                    Toasty.error(this, error.getErrorMsg()).show();
                });
    }

    /**
     * 隐藏布局界面
     */
    private void hideLayout() {
        this.hideSoftKeyBoard();
        // Bumping the sequence drops any search still in flight, so a late reply cannot reopen the
        // list after a pick.
        mSearchSeq++;
        mBranchSearchRv.setVisibility(View.GONE);
        mGroup.setVisibility(View.VISIBLE);
        // Clearing focus runs the focus listener's blur branch, which detaches the watcher.
        mEtBranchName.clearFocus();
    }

    /**
     * 计算各缩略图在屏幕上的显示区域，供预览动画使用
     */
    private void computeBoundsBackward(int lastVisiPos) {
        // Positions past the last laid-out view have no view and get an empty Rect.
        for (int i = lastVisiPos; i < mThumbViewInfoList.size(); ++i) {
            View v = mLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (null != v) {
                ImageView thumbView = v.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            // Every entry from the start index onward receives a new Rect, replacing its earlier
            // bounds.
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }

    /**
     * 根据分项名获取分项列表
     *
     * @param name 分项名字
     */
    private void branchList(String name) {
        // Each call takes a new sequence number, and its reply is applied only if no later search
        // or close happened; e.g. typing "ab" then "abc" sends two requests, and the "ab" reply is
        // dropped whatever order they arrive in.
        final int seq = ++mSearchSeq;
        RxHttp.postForm("/Branch/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", name)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    if (seq != mSearchSeq) {
                        return;
                    }
                    // A null list hides the results and shows the form group; an empty but
                    // non-null list still switches to the result view. Errors only show a toast
                    // and leave the views unchanged.
                    if (response.getData().list != null) {
                        mBranchList = response.getData().list;
                        mBranchAdapter.setNewData(mBranchList);
                        mBranchSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mBranchSearchRv.setVisibility(View.GONE);
                    }
                }, (OnError) error -> Toasty.error(this, error.getErrorMsg()).show());
    }
}
