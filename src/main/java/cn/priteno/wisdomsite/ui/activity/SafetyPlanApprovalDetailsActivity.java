/*
 * Shows one safety plan taken from the "bean" intent extra and lets the user retract it. init
 * fills the text fields and the image strip, then wires up branch search. While the branch field
 * has focus, each non-empty text goes to branchList, and the results replace the form group with a
 * list; picking a result stores its id and name and hides the list again. Tapping a thumbnail
 * records the thumbnails' screen bounds and opens PreviewActivity at that image. Retracting, once
 * confirmed, posts to the server, sends a sticky "刷新" RefreshBus event and closes the screen.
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
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.SafetyBean;
import cn.priteno.wisdomsite.bean.UserViewInfo;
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

public class SafetyPlanApprovalDetailsActivity extends BaseActivity {

    @BindView(R.id.et_part)
    AppCompatEditText mEtPart;
    @BindView(R.id.et_check)
    AppCompatEditText mEtCheck;
    @BindView(R.id.et_remarks)
    AppCompatEditText mEtRemarks;
    @BindView(R.id.et_people)
    AppCompatEditText mEtPeople;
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
    @BindView(R.id.update_rv)
    RecyclerView mUpdateRv;
    @BindView(R.id.group)
    Group mGroup;
    @BindView(R.id.tv_date)
    TextView mTvDate;

    /**
     * Starts as the bean's branch_id and is replaced whenever a search result is picked.
     */
    private int mBranchId;
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;
    private BranchSearchAdapter mBranchAdapter;
    /**
     * Holds the latest search results; click positions index into it, so it must be the same list
     * given to mBranchAdapter.
     */
    private List<BranchListBean.ListBean> mBranchList;
    /**
     * Holds one entry per image URL and is passed to both the adapter and the preview, so their
     * indices match.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    private MyBaseQuickAdapter mImageAdapter;
    /**
     * Kept in a field so the same instance can be added on focus and removed later, since removing
     * a new instance would have no effect.
     */
    private TextWatcher mBranchWatcher;
    private StringBuilder mImageUrlStr = new StringBuilder();
    private LinearLayoutManager mLayoutManager;
    private SafetyBean.DataBean mBean;
    /**
     * Copied from the bean's read_only; when true, the retract button only shows a toast.
     */
    private boolean mReadOnly;

    @Override
    public int bindLayout() {
        return R.layout.activity_quality_approval;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("安全审批中详情");
        mMainTitleRight.setText("通讯录");
        mMainTitleRight.setVisibility(View.VISIBLE);
        // Makes a horizontal thumbnail strip; the manager is kept so computeBoundsBackward can map
        // positions to item views.
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        mUpdateRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mUpdateRv.setAdapter(mImageAdapter);
        mBean = (SafetyBean.DataBean) getIntent().getSerializableExtra("bean");
        // Without the extra, every field stays empty, mReadOnly stays false and mBranchId stays 0.
        if (mBean != null) {
            mReadOnly = mBean.read_only;
            mBranchId = mBean.branch_id;
            mEtBranchName.setText(mBean.fen);
            mEtPart.setText(mBean.part);
            mEtCheck.setText(mBean.standard);
            mTvDate.setText(mBean.time);
            mEtPeople.setText(mBean.user_name);
            mEtRemarks.setText(mBean.remark);
            // The adapter gets data only when the plan has at least one image; with none, it keeps
            // its initial contents.
            if (mBean.img.size() > 0) {
                for (String s : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(s));
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }

        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);

        // Both adapters must exist before these listeners attach to them, which is why these calls
        // come last.
        itemOnClickListener();
        editListener();
    }

    private void itemOnClickListener() {

        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mBranchList != null) {
                // The watcher is removed before setText so that showing the chosen name does not
                // start another search.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
                mBranchId = mBranchList.get(position).id;
                mEtBranchName.setText(mBranchList.get(position).name);
                hideLayout();
            }
        });

        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Bounds are measured before the preview starts so it knows each thumbnail's on-screen
            // position.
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
                String str = s.toString();
                // Empty text sends no request and brings back the form group in place of the list.
                if (!TextUtils.isEmpty(str)) {
                    branchList(str);
                } else {
                    mSearchSeq++;
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
            }
        };
        // The watcher is attached only while the field has focus, so setText calls made without
        // focus never trigger a search.
        mEtBranchName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                //添加监听
                mEtBranchName.addTextChangedListener(mBranchWatcher);
                // On focus, a stored "MaterialName" value starts a search right away; otherwise
                // the form stays visible.
                String string = SpUtils.getString("MaterialName", "");
                if (!TextUtils.isEmpty(string)) {
                    branchList(string);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
                // The group is shown in both branches; a successful branchList response hides it
                // again when results arrive.
                mGroup.setVisibility(View.VISIBLE);
            } else {
                //删除监听
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
            }
        });
    }


    @OnClick({R.id.btn_retract, R.id.main_title_left, R.id.main_title_right, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_retract:
                // A read-only plan shows a no-permission toast and never opens the dialog.
                if (mReadOnly) {
                    Toasty.info(this, "暂无权限").show();
                } else {
                    CommonDialog commonDialog = new CommonDialog(this, R.style.dialog, "确定撤回该计划?",
                            (dialog, confirm) -> {
                                // Only a confirm retracts and dismisses; any other answer leaves
                                // the dialog to its own handling.
                                if (confirm) {
                                    retract(mBean.id);
                                    dialog.dismiss();
                                }
                            }).setShowTitle(true);
                    commonDialog.show();
                }
                break;
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.tv_date:
                // The picked date only replaces the text in mTvDate; nothing here sends it
                // anywhere.
                MyTimePickerView timePickerView = new MyTimePickerView(this, date -> mTvDate.setText(date));
                timePickerView.init();
                break;
        }
    }

    private void retract(int id) {
        // On success this shows the server's message, announces a refresh and closes; on failure
        // it shows the error message and stays open.
        RxHttp.postForm("Security/revoke")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(this, response.getMsg()).show();
                    // A sticky event is kept by EventBus and also delivered to sticky subscribers
                    // that register later, not only to current ones.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                }, (OnError) onError -> {
                    Toasty.error(this, onError.getErrorMsg()).show();
                });
    }

    private void hideLayout() {
        // Clearing focus last fires the focus listener's else branch, which detaches the watcher.
        hideSoftKeyBoard();
        mSearchSeq++;
        mBranchSearchRv.setVisibility(View.GONE);
        mGroup.setVisibility(View.VISIBLE);
        mEtBranchName.clearFocus();
    }


    /**
     * 从第一个可见项开始计算每一项的bounds值
     */
    private void computeBoundsBackward(int firstVisiblePosition) {
        // For example, with 5 images and first visible position 2, items 2 to 4 get bounds and
        // off-screen ones get an empty Rect. Items 0 and 1 keep whatever bounds they had before.
        for (int i = firstVisiblePosition; i < mThumbViewInfoList.size(); i++) {
            Rect bounds = new Rect();
            View itemView = mLayoutManager.findViewByPosition(i);
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }

    private void branchList(String keyWord) {
        final int seq = ++mSearchSeq;
        // If no user id is stored, -1 is sent.
        RxHttp.postForm("/Branch/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyWord)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    if (seq != mSearchSeq) {
                        return;
                    }
                    // A null list shows the form and keeps the old mBranchList; an empty list
                    // still swaps in the now-empty result list.
                    if (response.getData().list != null) {
                        mBranchList = response.getData().list;
                        mBranchAdapter.setNewData(mBranchList);
                        mBranchSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mBranchSearchRv.setVisibility(View.GONE);
                    }
                }, (OnError) onError -> {
                    Toasty.error(this, onError.getErrorMsg()).show();
                });
    }
}
