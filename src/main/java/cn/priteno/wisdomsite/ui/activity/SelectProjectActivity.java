/*
 * Lets the user choose which project the account is located to. It loads the project list for the
 * saved userId, shows the current default project, and on a row tap asks for confirmation before
 * posting the new default. getList and searchProject call the same list endpoint and both
 * overwrite mDefaultX and mList, which the row-click handler reads later, so a tapped position
 * always indexes the list shown last. After a successful switch the list reloads, and the screen
 * either opens MainActivity (login entry) or closes. The confirm button also opens MainActivity,
 * keeping the existing default.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.ProjectListAdapter;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.ProjectListBean;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.ProjectHintDialog;

import com.rxjava.rxlife.RxLife;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * 选择项目界面
 */
public class SelectProjectActivity extends BaseActivity {
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.main_et_search)
    EditText mSearch;
    @BindView(R.id.main_ib_search)
    ImageButton mIbSearch;
    @BindView(R.id.tv_project_current)
    TextView mTvProjectCurrent;
    @BindView(R.id.tv_project_confirm)
    TextView mTvProjectConfirm;
    @BindView(R.id.rv_project)
    RecyclerView mRvProject;
    @BindView(R.id.tv_current)
    TextView mTvCurrent;
    @BindView(R.id.tv_other_project)
    TextView mTvOther;
    @BindView(R.id.layout_current)
    RelativeLayout mLayoutCurrent;
    /**
     * Entry marker read from the "type" extra. "login" hides the back arrow and makes a successful
     * switch open MainActivity instead of closing the screen.
     */
    private String mType;
    /**
     * Rows last received from either loader; adapter positions index into this list.
     */
    private List<ProjectListBean.ListBean> mList;
    private ProjectListAdapter mAdapter;
    /**
     * Current default project from the last response. When it or its name is null, the switch
     * dialog uses the short hint that names no current project.
     */
    private ProjectListBean.DefaultBean mDefaultX;

    @Override
    public int bindLayout() {
        return R.layout.activity_select_project;
    }

    @Override
    public void init() {
        mMainTitle.setText("项目定位");

        /**判断项目定位是从哪个界面跳转过来的，定位有两个入口
         * 1.在登录成功后的首次选择定位项目
         * 2.在其他界面修改当前定位项目
         * */
        mType = getIntent().getStringExtra("type");

        //根据不同入口，会显示不同的界面布局
        if (mType.equals("login")) {
            mMainTitleLeft.setVisibility(View.GONE);
        } else {
            mMainTitleLeft.setVisibility(View.VISIBLE);
        }
        //点击键盘搜索
        mSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only editor action id 3 is handled. The keyboard is hidden and the trimmed text,
            // even when empty, goes to searchProject. Returning true consumes the action; any
            // other id returns false so default handling runs.
            if (actionId == 3) {
                hideSoftKeyBoard(); //收起键盘
                String search = mSearch.getText().toString().trim();
                searchProject(search);
                return true;
            }
            return false;
        });
        // The adapter is attached before getList so the response can fill it through setNewData.
        mAdapter = new ProjectListAdapter();
        mRvProject.setAdapter(mAdapter);
        getList();
        //行内点击
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mDefaultX != null && mDefaultX.name != null) {
                // Example: with default "A" and tapped row "B", the hint reads
                // 当前定位属于<br>A<br>是否切换到<br> followed by B wrapped in a font tag coloured #78A8F0.
                String hint = "当前定位属于<br>" + mDefaultX.name + "<br>是否切换到<br>" +
                        "<font color='#78A8F0'>" + mList.get(position).name + "</font>";
                // The callback always dismisses the dialog. Only a confirm shows mDialog and posts
                // the tapped row's id, and mDialog stays up until updateProject's success handler
                // dismisses it.
                ProjectHintDialog dialog = new ProjectHintDialog(this, hint, (dialog1, confirm) -> {
                    if (confirm) {
                        if (mList != null) {
                            mDialog.show();
                            updateProject(mList.get(position).id);
                        }
                    }
                    dialog1.dismiss();
                });
                dialog.show();
            } else {
                // Used when no current default name is known.
                String hint = " 是否切换到此项目";
                ProjectHintDialog dialog = new ProjectHintDialog(this, hint, (dialog1, confirm) -> {
                    if (confirm) {
                        mDialog.show();
                        updateProject(mList.get(position).id);
                    }
                    dialog1.dismiss();
                });
                dialog.show();
            }
        });
    }

    @OnClick({R.id.main_ib_search, R.id.main_title_left, R.id.tv_project_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            // An empty box reloads the full list instead of searching with a blank keyword.
            case R.id.main_ib_search:
                String search = mSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(search)){
                    searchProject(search);
                }else {
                    getList();
                }
                break;
            // Stores the isLogin flag and enters MainActivity with the existing default. getList
            // disables this button when that default is expired.
            case R.id.tv_project_confirm:
                SpUtils.save("isLogin",true);
                startActivity(MainActivity.class);
                finish();
            default:
                break;

        }
    }

    /**
     * 获取项目列表，并展示默认的项目
     */
    private void getList() {
        // Posts user_id, which is 0 when none is saved, and fills the screen from the response.
        RxHttp.postForm("project/list")
                .add("user_id", SpUtils.getInt("userId", 0))
                .asResponse(ProjectListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    // Adapter data is cleared first. When the new list is empty, setNewData is
                    // skipped, so the rows stay cleared and only the "other projects" label is
                    // hidden.
                    mAdapter.getData().clear();
                    mDefaultX = s.getData().defaultX;
                    // A null name means there is no default: the current-project block is hidden
                    // and the confirm button keeps its previous state.
                    if (mDefaultX.name != null) {
                        mTvProjectCurrent.setText(mDefaultX.name);
                        mLayoutCurrent.setVisibility(View.VISIBLE);
                        mTvCurrent.setVisibility(View.VISIBLE);

                        // An expired default disables confirm and gives it the grey background;
                        // otherwise it is enabled with the blue one.
                        if (mDefaultX.is_expire) {
                            mTvProjectConfirm.setEnabled(false);
                            mTvProjectConfirm.setBackgroundResource(R.drawable.gray_btn_selector);
                        } else {
                            mTvProjectConfirm.setEnabled(true);
                            mTvProjectConfirm.setBackgroundResource(R.drawable.blue_btn_selector);
                        }
                    } else {
                        mLayoutCurrent.setVisibility(View.GONE);
                        mTvCurrent.setVisibility(View.GONE);
                    }
                    mList = s.getData().list;
                    if (mList.size() > 0) {
                        mAdapter.setNewData(mList);
                        mTvOther.setVisibility(View.VISIBLE);
                    } else {
                        mAdapter.notifyDataSetChanged();
                        mTvOther.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 定位切换项目
     *
     * @param id 项目id
     */
    private void updateProject(int id) {
        // Posts the chosen id as default_project for the saved userId.
        RxHttp.postForm("user/update")
                .add("user_id", SpUtils.getInt("userId"))
                .add("default_project", id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    //定位成功后重新刷新列表
                    getList();

                    // The reload above runs before leaving. For the login entry MainActivity
                    // starts; for the other entry the screen finishes.
                    if (mType.equals("login")) {
                        //从登陆界面跳过来，成功后进入首页
                        SpUtils.save("isLogin",true);
                        startActivity(MainActivity.class);
                    } else {
                        //其他入口进来的，关闭界面
                        finish();
                    }
                    mDialog.dismiss();
                });
    }

    /**
     * Uses the same endpoint as getList plus a keyword. Unlike getList it always calls setNewData,
     * so an empty result empties the rows, and it never changes the confirm button's enabled
     * state.
     */
    private void searchProject(String search) {
        RxHttp.postForm("project/list")
                .add("user_id", SpUtils.getInt("userId", 0))
                .add("keyword",  search)
                .asResponse(ProjectListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {

                    mDefaultX = s.getData().defaultX;
                    if (mDefaultX.name != null) {
                        mTvProjectCurrent.setText(mDefaultX.name);
                        mLayoutCurrent.setVisibility(View.VISIBLE);
                        mTvCurrent.setVisibility(View.VISIBLE);
                    } else {
                        mLayoutCurrent.setVisibility(View.GONE);
                        mTvCurrent.setVisibility(View.GONE);
                    }
                    mList = s.getData().list;
                    mAdapter.setNewData(mList);
                    if (mList.size() > 0) {
                        mTvOther.setVisibility(View.VISIBLE);
                    } else {
                        mTvOther.setVisibility(View.GONE);
                    }
                });
    }
}
