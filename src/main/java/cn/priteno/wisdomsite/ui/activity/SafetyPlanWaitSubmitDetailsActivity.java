/*
 * Shows one pending safety-check record passed in through the launching Intent, lets the user edit
 * it, and saves, submits or deletes it with form posts. init fills the form from the record and
 * wires the branch name field to a live search: focus attaches a text watcher, each edit queries
 * the branch list, and picking a row sets mBranchId. Save and submit both go through verifyText
 * and then submitData, which joins the record's image URLs and posts them with the form fields.
 * mSearchSeq ties each search response to the newest request, so stale results are dropped.
 * Tapping an image opens a full-screen preview that starts from the on-screen bounds of the
 * thumbnails.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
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
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.SafetyBean;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.utils.MyTimePickerView;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.CommonDialog;
import cn.priteno.wisdomsite.net.helper.OnError;

import com.previewlibrary.GPreviewBuilder;
import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class SafetyPlanWaitSubmitDetailsActivity extends BaseActivity {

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
     * The record read from the "bean" extra. submitData and delete dereference it directly, so
     * saving, submitting and deleting require that it was supplied.
     */
    private SafetyBean.DataBean mBean;
    /**
     * Starts as the record's branch id and is set when a row is picked from the branch search
     * list; editing the branch text resets it to 0, so a name typed without picking names no branch.
     */
    private int mBranchId;
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;
    private BranchSearchAdapter mBranchAdapter;
    /**
     * The list from the last applied search response; the branch row click handler indexes it by
     * adapter position.
     */
    private List<BranchListBean.ListBean> mBranchList;
    /**
     * Attached only while the branch field has focus, so text set by code at other times starts no
     * search.
     */
    private TextWatcher mBranchWatcher;
    /**
     * One entry per image URL. The same list feeds the thumbnail adapter and the preview, so
     * bounds stored by computeBoundsBackward reach the preview.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    private MyBaseQuickAdapter mImageAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Filled by submitData with the comma-joined image URLs and emptied when a submit fails, so a
     * retry rebuilds it from empty.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();
    /**
     * Taken from the record's read_only flag; when true, save, submit and delete stop at a toast.
     */
    private boolean mReadOnly;

    @Override
    public int bindLayout() {
        return R.layout.activity_quality_wait_submit;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("安全待提交详情");

        mMainTitleRight.setText("通讯录");
        mMainTitleRight.setVisibility(View.VISIBLE);

        // Kept in a field because computeBoundsBackward and the image click handler need it to
        // find the visible item views.
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mUpdateRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mUpdateRv.setAdapter(mImageAdapter);

        Intent intent = getIntent();
        mBean = (SafetyBean.DataBean) intent.getSerializableExtra("bean");

        if (mBean != null) {
            mReadOnly = mBean.read_only;
            // Seeding the id from the record lets an unchanged branch name be submitted with its
            // original id.
            mBranchId = mBean.branch_id;
            mEtBranchName.setText(mBean.fen);
            mEtPart.setText(mBean.part);
            mEtCheck.setText(mBean.standard);
            mTvDate.setText(mBean.time);
            mEtPeople.setText(mBean.user_name);
            mEtRemarks.setText(mBean.remark);
            // img is read without a null check, so the record must carry a list; the adapter gets
            // data only when there is at least one URL.
            if (mBean.img.size() > 0) {
                for (String str : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(str));
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }

        // The adapter must exist before itemOnClickListener registers its row click handler on it.
        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);

        itemOnClickListener();

        editListener();
    }


    /**
     * Every write action checks mReadOnly before doing anything; the back, contacts and date
     * actions do not.
     */
    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.btn_save, R.id.tv_date, R.id.btn_apply,R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.btn_save:
                if (mReadOnly) {
                    Toasty.info(this, "暂无权限").show();
                    return;
                }
                verifyText("save");
                break;
            case R.id.btn_apply:
                if (mReadOnly) {
                    Toasty.info(this, "暂无权限").show();
                    return;
                }
                verifyText("submit");
                break;
            case R.id.tv_date:
                // The picker writes the chosen text straight into the date view, which verifyText
                // then requires to be non-empty.
                new MyTimePickerView(this, dates -> mTvDate.setText(dates)).init();
                break;
            case R.id.btn_delete:
                if (mReadOnly) {
                    Toasty.info(this, "暂无权限").show();
                    return;
                }
                // delete runs only on confirm, using the id of the record from the Intent.
                new CommonDialog(this, R.style.dialog, "是否删除?", (dialog, confirm) -> {
                    if (confirm) {
                        delete(mBean.id);
                        dialog.dismiss();
                    }
                }).setShowTitle(true).show();
                break;
            default:
                break;
        }
    }

    /**
     * 提交数据
     *
     * @param operation 提交类型
     */
    private void submitData(String operation) {
        // The branch name text is not sent; the branch goes out only as mBranchId, which is 0 if
        // the name was typed rather than picked.
        String part = mEtPart.getText().toString().trim();
        String standard = mEtCheck.getText().toString().trim();
        String checkTime = mTvDate.getText().toString().trim();
        String remark = mEtRemarks.getText().toString().trim();

        // Joins URLs without a trailing comma: ["a","b"] gives "a,b", one URL gives just that URL,
        // and an empty list leaves the buffer empty so "img" is posted as an empty string.
        if (mBean.img.size() > 0) {
            List<String> images = mBean.img;
            for (int i = 0; i < images.size(); i++) {
                if (i == images.size() - 1) {
                    mImageUrlStr.append(images.get(i));
                } else {
                    mImageUrlStr.append(images.get(i)).append(",");
                }
            }
        }
        submit(mBean.id, mBranchId, part, standard, checkTime, remark, operation, mImageUrlStr.toString());
        // The loading dialog opens after the request is started; both the success and error
        // callbacks of submit dismiss it.
        mDialog.show();
    }

    /**
     * 校验文本输入是否正确
     *
     * @param operation 提交类型
     */
    private void verifyText(String operation) {
        String bName = mEtBranchName.getText().toString().trim();
        String part = mEtPart.getText().toString().trim();
        String check = mEtCheck.getText().toString().trim();
        String timeStr = mTvDate.getText().toString().trim();

        // Checks run in field order and only the first empty field is reported; remarks may be
        // empty.
        if (TextUtils.isEmpty(bName)) {
            Toasty.info(this, "请填写分项名称").show();
        } else if (TextUtils.isEmpty(part)) {
            Toasty.info(this, "请填写检查部位").show();
        } else if (TextUtils.isEmpty(check)) {
            Toasty.info(this, "请填写检查标准").show();
        } else if (TextUtils.isEmpty(timeStr)) {
            Toasty.info(this, "请选择检查时间").show();
        } else {
            submitData(operation);
        }
    }

    /**
     * 删除数据
     */
    private void delete(int id) {
        // On success this posts a sticky refresh event before finishing, so a screen registered
        // later still receives it; on error the screen stays open.
        RxHttp.postForm("Security/delete")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id",id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean ->{
                    Toasty.success(this, bean.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                },(OnError) error -> Toasty.error(this, error.getErrorMsg()).show());
    }

    /**
     * 提交数据
     *
     * @param operation 提交类型
     * @param id        数据id
     * @param img       图片地址，以逗号分隔
     */
    private void submit(int id, int branchId, String part, String standard, String checkTime, String remark, String operation, String img) {
        RxHttp.postForm("Security/edit")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("id", id)
                .add("branch_id", branchId)
                .add("part", part)
                .add("standard", standard)
                .add("check_time", checkTime)
                .add("remark", remark)
                .add("user_operation", operation)
                .add("img", img)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    mDialog.dismiss();
                    Toasty.success(this, bean.getMsg()).show();
                    finish();
                }, (OnError) error -> {
                    mDialog.dismiss();
                    Toasty.error(this, error.getErrorMsg()).show();
                    // Clearing the buffer matters because submitData appends to it; without this,
                    // a second attempt would post the old URLs twice.
                    mImageUrlStr.delete(0, mImageUrlStr.length());
                });
    }

    private void editListener() {
        mBranchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit drops the picked branch until a row is chosen again.
                mBranchId = 0;
                // Each text change after focus starts a new search request; only the response to
                // the newest one is applied.
                String toString = editable.toString();
                if (!TextUtils.isEmpty(toString)) {
                    branchList(toString);
                } else {
                    // Bumping the counter discards any search still in flight, so clearing the
                    // field is not followed by a late list reopening.
                    mSearchSeq++;
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
            }
        };

        // On focus the watcher is attached and a search runs at once with the stored
        // "MaterialName" value, if there is one.
        mEtBranchName.setOnFocusChangeListener((view, b) -> {
            if (b) {
                mEtBranchName.addTextChangedListener(mBranchWatcher);
                String str = SpUtils.getString("MaterialName", "");
                if (!TextUtils.isEmpty(str)) {
                    branchList(str);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
                // Forces the form group visible whichever branch ran; a search response that
                // arrives later can still hide it.
                mGroup.setVisibility(View.VISIBLE);
            } else {
                // Detaching on blur keeps setText calls made elsewhere from zeroing mBranchId or
                // starting a search.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
            }
        });
    }

    private void itemOnClickListener() {
        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mBranchList != null) {
                // The watcher is removed before setText; otherwise writing the picked name would
                // reset mBranchId to 0 and start another search.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
                mBranchId = mBranchList.get(position).id;
                mEtBranchName.setText(mBranchList.get(position).name);
                // hideLayout clears focus, and the focus listener then runs its blur branch.
                hideLayout();
            }
        });

        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Bounds are recorded from the first visible item to the end of the list before the
            // preview opens, so it can animate from the tapped thumbnail.
            computeBoundsBackward(mLayoutManager.findFirstVisibleItemPosition());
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

    private void hideLayout() {
        hideSoftKeyBoard();  //隐藏键盘
        // Invalidates any pending search so its response cannot reopen the list after a row was
        // picked.
        mSearchSeq++;
        mBranchSearchRv.setVisibility(View.GONE);
        mGroup.setVisibility(View.VISIBLE);
        mEtBranchName.clearFocus();
    }

    /**
     * 遍历当前显示已经显示了的View并计算对应的出现在窗口内的屏幕区域
     *
     * @param first 起始位置
     */
    private void computeBoundsBackward(int first) {
        // Items that are not laid out give a null view and keep an empty Rect; items before first
        // are left unchanged.
        for (int i = first; i < mThumbViewInfoList.size(); i++) {

            //拿到当前视角首个View
            View itemView = mLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                //获取item内部ImageView显示在窗口的区域，并保存到bounds中
                thumbView.getGlobalVisibleRect(bounds) ;
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }


    /**
     * When the response holds no list the search results are hidden and the form group is shown
     * again; errors are shown as a toast.
     */
    private void branchList(String keyword) {
        // The request's number is captured here. For example, two quick edits get 5 and 6; if 5
        // answers after 6, mSearchSeq is already 6 and that response is ignored.
        final int seq = ++mSearchSeq;
        RxHttp.postForm("/Branch/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (seq != mSearchSeq) {
                        return;
                    }
                    // getData() is dereferenced directly, so the response must carry a data
                    // object.
                    if (bean.getData().list != null) {
                        mBranchList = bean.getData().list;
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
