/*
 * Shows one safety inspection item passed in through the intent as a SafetyBean.DataBean, fills
 * the form from it, and lets the user mark it passed or failed after typing a result. The branch
 * field also works as a search box: while it has focus a TextWatcher queries the branch list
 * endpoint and shows the results list in place of the form group, and tapping a row stores that
 * branch id and restores the form. Tapping a photo first records each visible thumbnail's screen
 * rectangle in mThumbViewInfoList, then opens the full-screen preview on that same list. A
 * confirmed verdict is posted to the server; on success the screen broadcasts a sticky refresh
 * event and closes.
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

public class SafetyPlanWaitCheckDetailsActivity extends BaseActivity {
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
    @BindView(R.id.et_remarks)
    AppCompatEditText mEtRemarks;
    @BindView(R.id.et_result)
    AppCompatEditText mEtResult;
    @BindView(R.id.et_people)
    AppCompatEditText mEtPeople;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.division_search_rv)
    RecyclerView mBranchSearchRv;
    @BindView(R.id.update_rv)
    RecyclerView mUpdateRv;
    @BindView(R.id.group)
    Group mGroup;

    private BranchSearchAdapter mBranchAdapter;
    private LinearLayoutManager mLayoutManager;
    private MyBaseQuickAdapter mImageAdapter;
    //展示大图数据
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    private StringBuilder mImageUrlStr = new StringBuilder();

    /**
     * Kept in a field so the same watcher instance can be removed when a branch is picked or focus
     * is lost. Removing it before setText stops the programmatic text change from starting another
     * search.
     */
    private TextWatcher mBranchWatcher;
    /**
     * The last search result, which is also the list the branch adapter shows, so a clicked
     * position indexes it directly. Stays null until a search returns a non-null list.
     */
    private List<BranchListBean.ListBean> mBranchList;
    private int mBranchId; // 标段id
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;

    private SafetyBean.DataBean mBean;
    /**
     * When true, both verdict buttons only show a toast and return; the contact book, back and
     * date picker still work.
     */
    private boolean mReadOnly;

    @Override
    public int bindLayout() {
        return R.layout.activity_quality_wait_check;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("安全待检查详情");
        mMainTitleRight.setText("通讯录");
        mMainTitleRight.setVisibility(View.VISIBLE);
        // Held in a field because computeBoundsBackward asks it for the first visible position and
        // for the item views.
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mUpdateRv.setLayoutManager(mLayoutManager);
        mImageAdapter = new MyBaseQuickAdapter();
        mUpdateRv.setAdapter(mImageAdapter);

        // May be null; the fields then stay empty and mBranchId keeps its default 0.
        mBean = (SafetyBean.DataBean) getIntent().getSerializableExtra("bean");
        if (mBean != null) {
            mReadOnly = mBean.read_only;
            mBranchId = mBean.branch_id;
            mEtBranchName.setText(mBean.fen);
            mEtPart.setText(mBean.part);
            mEtCheck.setText(mBean.standard);
            mTvDate.setText(mBean.time);
            mEtPeople.setText(mBean.user_name);
            mEtRemarks.setText(mBean.remark);
            // Each URL becomes a UserViewInfo in mThumbViewInfoList, the same list later given to
            // the preview, so adapter positions and preview indexes line up.
            if (mBean.img.size() > 0) {
                for (String str : mBean.img) {
                    mThumbViewInfoList.add(new UserViewInfo(str));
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
                // Detach the watcher first, or the setText below would fire afterTextChanged and
                // start a new search with the chosen name.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
                mBranchId = mBranchList.get(position).id;
                mEtBranchName.setText(mBranchList.get(position).name);
                // 隐藏键盘，隐藏列表
                hideLayout();
            }
        });

        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            //这里存在多种方案，根据自身业务来计算，关键就是计算出图片的bound属性.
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

    @OnClick({R.id.tv_date, R.id.btn_yes, R.id.btn_no, R.id.main_title_left, R.id.main_title_right})
    public void onViewClicked(View view) {
        // Read once for both verdict buttons; trimming makes a result of only spaces count as
        // empty.
        String result = mEtResult.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_yes:
                if (mReadOnly) {
                    Toasty.info(this, "暂无权限").show();
                    return;
                }
                if (TextUtils.isEmpty(result)) {
                    Toasty.info(this, "请填写检查结果描述").show();
                } else {
                    // The request is sent and the dialog dismissed only when the callback reports
                    // confirm as true.
                    new CommonDialog(SafetyPlanWaitCheckDetailsActivity.this, R.style.dialog, "确认合格吗?", (dialog, confirm) -> {
                        if (confirm) {
                            qualified(mBean.id, result);
                            dialog.dismiss();
                        }
                    }).setShowTitle(true).show();
                }
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.main_title_left:
                finish();
                break;
            case R.id.btn_no:
                if (mReadOnly) {
                    Toasty.info(this, "暂无权限").show();
                    return;
                }

                if (TextUtils.isEmpty(result)) {
                    Toasty.info(this, "请填写检查结果描述").show();
                } else {
                    // 二次确认
                    new CommonDialog(SafetyPlanWaitCheckDetailsActivity.this, R.style.dialog, "确认不合格吗?", (dialog, confirm) -> {
                        if (confirm) {
                            unQualified(mBean.id, result);
                            dialog.dismiss();
                        }
                    }).setShowTitle(true).show();
                }
                break;
            case R.id.tv_date:
                // The picked date only updates the text shown in mTvDate.
                MyTimePickerView myTimePickerView = new MyTimePickerView(SafetyPlanWaitCheckDetailsActivity.this, date -> mTvDate.setText(date));
                myTimePickerView.init();
                break;
        }

    }

    /**
     * 合格
     */
    private void qualified(int id, String result) {
        // Sends the stored user id, the bean id and the trimmed result. On success it shows the
        // server message and posts a sticky RefreshBus, which a subscriber that registers later
        // still receives, then finishes. RxLife.asOnMain delivers results on the main thread and
        // drops them once the activity is destroyed.
        RxHttp.postForm("Security/qualified")
                .add("user_id", SpUtils.getInt("userId")) // 登录id
                .add("id", id) //安全id
                .add("check_remark", result) // 检查结果
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(SafetyPlanWaitCheckDetailsActivity.this))
                .subscribe(response -> {
                    Toasty.success(this, response.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                }, (OnError) info -> {
                    Toasty.error(this, info.getErrorMsg()).show();
                });
    }

    /**
     * 不合格
     */
    private void unQualified(int id, String result) {
        // Same request and handling as qualified, sent to the unqualified endpoint.
        RxHttp.postForm("Security/unqualified")
                .add("user_id", SpUtils.getInt("userId")) //登录id
                .add("id", id) //安全id
                .add("check_remark", result) // 检查结果
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(SafetyPlanWaitCheckDetailsActivity.this))
                .subscribe(response -> {
                    Toasty.success(this, response.getMsg()).show();
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("刷新"));
                    finish();
                }, (OnError) info -> {
                    Toasty.error(SafetyPlanWaitCheckDetailsActivity.this, info.getErrorMsg()).show();
                });
    }

    /**
     * 标段搜索
     */
    private void editListener() {
        mBranchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit sends its own request, with no delay between keystrokes.
                // Clearing the field hides the results and restores the form.
                String eString = s.toString();
                if (!TextUtils.isEmpty(eString)) {
                    // 模糊搜索标段列表
                    branchList(eString);
                } else {
                    mSearchSeq++;
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
            }
        };

        // The watcher is attached only while the field has focus, so the setText calls in init do
        // not start a search. On gaining focus, an immediate search uses the stored "MaterialName"
        // value, not the field's current text.
        mEtBranchName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtBranchName.addTextChangedListener(mBranchWatcher);
                String branchName = SpUtils.getString("MaterialName", "");
                if (!TextUtils.isEmpty(branchName)) {
                    // 模糊搜索标段列表
                    branchList(branchName);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
                // The form group is shown on every focus gain; a later non-null search response
                // hides it again.
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
            }
        });
    }

    /**
     * 显示组布局
     */
    private void hideLayout() {
        hideSoftKeyBoard();
        mSearchSeq++;
        mBranchSearchRv.setVisibility(View.GONE);
        mGroup.setVisibility(View.VISIBLE);
        // Clearing focus runs the focus listener's else branch, which removes the watcher (already
        // removed on the item-click path).
        mEtBranchName.clearFocus();
    }

    // 获取大图位置
    private void computeBoundsBackward(int firstCompletelyVisiblePos) {
        // Items without a laid-out view get an empty Rect. Example: five images with position 2
        // first visible, so indexes 0 and 1 keep their earlier bounds, and 2 to 4 are updated,
        // getting an empty Rect if off screen.
        for (int i = firstCompletelyVisiblePos; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }

    }

    /**
     * 模糊搜索标段列表
     */
    private void branchList(String name) {
        final int seq = ++mSearchSeq;
        RxHttp.postForm("/Branch/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", name)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(SafetyPlanWaitCheckDetailsActivity.this))
                .subscribe(response -> {
                    if (seq != mSearchSeq) {
                        return;
                    }
                    // A null list keeps the form visible and leaves mBranchList and the adapter as
                    // they were.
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
