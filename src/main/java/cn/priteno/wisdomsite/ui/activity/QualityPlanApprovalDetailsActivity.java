/*
 * Shows one quality plan passed in as a serialized "bean" extra, lets the user search for and pick
 * a branch by name, preview the plan's photos full screen, and retract the plan. Branch search
 * runs only while the name field has focus: a TextWatcher attached on focus calls branchList,
 * whose response swaps the form group for the result list, and picking a result sets the name and
 * id and restores the form. A confirmed retract posts to the server, sends the refresh message the
 * approval list screen listens for, and closes this screen. Before a preview opens, the screen
 * bounds of the visible thumbnails are recomputed.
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

public class QualityPlanApprovalDetailsActivity extends BaseActivity {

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
    @BindView(R.id.group)
    Group mGroup;
    @BindView(R.id.update_rv)
    RecyclerView mUpdateRv;


    /**
     * Kept as a field because both the thumbnail list and the bounds computation ask it which item
     * views are laid out.
     */
    private LinearLayoutManager mLayoutManager;
    private MyBaseQuickAdapter mImageAdapter;
    /**
     * Results of the latest branch search; item clicks read from it by position, so it must match
     * what the adapter shows.
     */
    private List<BranchListBean.ListBean> mBranchList;
    private QualityPlanBean.DataBean mBean;
    /**
     * Starts as the bean's branch id and is replaced whenever a search result is picked.
     */
    private int mBranchId;
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;
    private BranchSearchAdapter mBranchAdapter;
    private TextWatcher mBranchWatcher;
    /**
     * Copied from the bean; when true the retract button only shows a no-permission toast.
     */
    private boolean mReadOnly;
    /**
     * One entry per image URL of the plan, in thumbnail order, shared by the adapter and the
     * preview so that positions line up.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    private StringBuilder mImageUrlStr = new StringBuilder();

    @Override
    public int bindLayout() {
        return R.layout.activity_quality_approval;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("质检审批中详情");
        mMainTitleRight.setText("通讯录");
        mMainTitleRight.setVisibility(View.VISIBLE);

        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mUpdateRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mUpdateRv.setAdapter(mImageAdapter);

        // When the extra is missing, every field keeps its layout default.
        mBean = (QualityPlanBean.DataBean) getIntent().getSerializableExtra("bean");
        if (mBean != null) {
            mReadOnly = mBean.read_only;
            mBranchId = mBean.branch_id;
            mEtBranchName.setText(mBean.fen);
            mEtPart.setText(mBean.part);
            mEtCheck.setText(mBean.standard);
            mTvDate.setText(mBean.time);
            mEtPeople.setText(mBean.user_name);
            mEtRemarks.setText(mBean.remark);

            // Thumbnails are only set when the plan has at least one image; otherwise the adapter
            // keeps its empty data.
            if (mBean.img.size() > 0) {
                for (String i : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(i));
                }
                mImageAdapter.setNewData(mThumbViewInfoList);
            }
        }

        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);


        itemOnClickListener();
        editListener();
    }


    private void itemOnClickListener() {
        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mBranchList != null) {
                // The watcher is removed before setText so that writing the picked name does not
                // fire another search and reopen the list.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
                mBranchId = mBranchList.get(position).id;
                mEtBranchName.setText(mBranchList.get(position).name);
                // hideLayout clears focus, which also runs the focus listener's branch that
                // removes the watcher.
                hideLayout();
            }
        });

        //查看大图
        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            //点击图片前先把数据更新准确
            computeBoundsBackward(mLayoutManager.findFirstVisibleItemPosition());
            // Bounds are refreshed first so the preview opens from where each visible thumbnail
            // sits after any horizontal scroll; position picks the image shown first.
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
                // Any non-empty text, even one character, sends a search; clearing the field hides
                // the result list and brings the form back.
                String str = s.toString();
                if (!TextUtils.isEmpty(str)) {
                    branchList(str);
                } else {
                    mSearchSeq++;
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
            }
        };

        mEtBranchName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // The watcher is attached only while the field is focused and removed on focus
                // loss, so repeated focus changes never stack duplicate watchers.
                mEtBranchName.addTextChangedListener(mBranchWatcher);
                // The first search uses the saved MaterialName preference, not the field's current
                // text; with nothing saved, the form stays shown.
                String name = SpUtils.getString("MaterialName", "");
                if (!TextUtils.isEmpty(name)) {
                    branchList(name);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }

                // This runs before any search response arrives, so a later non-null result can
                // still hide the group again.
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
            }
        });
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.btn_retract,R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.btn_retract:
                if (mReadOnly) {
                    Toasty.info(this, "暂无权限").show();
                } else {
                    // The retract request is sent only when the dialog reports confirm, and
                    // mBean.id is read at that moment.
                    CommonDialog dialog = new CommonDialog(this, R.style.dialog, "确定撤回该计划?", (dialog1, confirm) -> {
                        if (confirm) {
                            retract(mBean.id);
                            dialog1.dismiss();
                        }
                    });
                    dialog.setShowTitle(true).show();
                }

                break;
            case R.id.tv_date:
                //选择时间
                MyTimePickerView timePickerView = new MyTimePickerView(this,string -> {
                    // The picked string is written straight into the date label.
                    mTvDate.setText(string);
                });
                timePickerView.init();
                break;

        }
    }

    private void retract(int id) {
        RxHttp.postForm("QualityPlan/revoke")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // On success the server message is shown, and the refresh message is posted
                    // sticky, so current subscribers receive it now and it stays stored for later
                    // ones; then the screen closes. On error the screen stays open and shows the
                    // error text.
                    Toasty.success(this, response.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                }, (OnError) info -> {
                    Toasty.error(this, info.getErrorMsg()).show();
                });
    }



    private void hideLayout() {
        hideSoftKeyBoard();
        mSearchSeq++;
        mBranchSearchRv.setVisibility(View.GONE);
        mGroup.setVisibility(View.VISIBLE);
        mEtBranchName.clearFocus();
    }

    private void computeBoundsBackward(int firstCompletelyVisibleItemPosition) {
        // Starts at the first visible position, so items scrolled off to the left keep their
        // previous bounds; later items with no laid-out view get an empty rectangle.
        for (int i = firstCompletelyVisibleItemPosition; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }

    private void branchList(String name) {
        final int seq = ++mSearchSeq;
        // Unlike the other requests here, a missing stored user id is sent as -1.
        RxHttp.postForm("/Branch/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", name)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    if (seq != mSearchSeq) {
                        return;
                    }
                    // A non-null list, even an empty one, replaces the results and hides the form;
                    // a null list restores the form.
                    if (response.getData().list != null) {
                        mBranchList = response.getData().list;
                        mBranchAdapter.setNewData(mBranchList);
                        mBranchSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mBranchSearchRv.setVisibility(View.GONE);
                    }
                }, (OnError) info -> {
                    Toasty.error(this, info.getErrorMsg()).show();
                });
    }

}
