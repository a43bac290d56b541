/*
 * Builds a work-desk screen of module tiles for the current user and gates each tile by permission
 * flags fetched from the server. When the fragment initializes, and again each time it becomes
 * visible, it loads the menu flags and the project list. The menu request sets tile icons and
 * red-dot markers and stores the flags that onViewClicked later checks. The title bar opens a
 * project picker, and picking a project sends an update to the server and then reloads both lists.
 * The loading dialog inherited from the base class is shown before a project switch and dismissed
 * when a request completes.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.ProjectListBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.bean.WorkBenchBean;
import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.ui.activity.AddItemActivity;
import cn.priteno.wisdomsite.ui.activity.ApprovalActivity;
import cn.priteno.wisdomsite.ui.activity.BimWebActivity;
import cn.priteno.wisdomsite.ui.activity.DailySelectActivity;
import cn.priteno.wisdomsite.ui.activity.HitCardActivity;
import cn.priteno.wisdomsite.ui.activity.MaterialWorkActivity;
import cn.priteno.wisdomsite.ui.activity.PlanActivity;
import cn.priteno.wisdomsite.ui.activity.ProjectWebActivity;
import cn.priteno.wisdomsite.ui.activity.PurchaseActivity;
import cn.priteno.wisdomsite.ui.activity.QualityPlanActivity;
import cn.priteno.wisdomsite.ui.activity.SafetyActivity;
import cn.priteno.wisdomsite.ui.activity.SelectProjectActivity;
import cn.priteno.wisdomsite.ui.activity.WareHouseManagementActivity;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.KnowDialog;
import cn.priteno.wisdomsite.widget.ProjectHintDialog;
import cn.priteno.wisdomsite.widget.ProjectSelectWindow;

import com.blankj.utilcode.util.ConvertUtils;
import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

/**
 * Fragment for the workbench tab whose views are bound by ButterKnife annotations and whose
 * network calls are bound to its lifecycle through RxLife, so results are delivered on the main
 * thread while the fragment is alive.
 */
public class DeskNewFragment extends BaseFragment {

    @BindView(R.id.image_type)
    ImageView mImageType;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.desk_yl_iv)
    ImageView mDeskYlIv;
    @BindView(R.id.desk_jh_iv)
    ImageView mDeskJhIv;
    @BindView(R.id.desk_zb_iv)
    ImageView mDeskZbIv;
    @BindView(R.id.desk_dk_iv)
    ImageView mDeskDkIv;
    @BindView(R.id.desk_zj_iv)
    ImageView mDeskZjIv;
    @BindView(R.id.desk_aq_iv)
    ImageView mDeskAqIv;
    @BindView(R.id.desk_cg_iv)
    ImageView mDeskCgIv;
    @BindView(R.id.desk_tj_iv)
    ImageView mDeskTjIv;
    @BindView(R.id.desk_rz_iv)
    ImageView mDeskRzIv;
    @BindView(R.id.desk_sp_iv)
    ImageView mDeskSpIv;
    @BindView(R.id.desk_bim_iv)
    ImageView mDeskBimIv;
    @BindView(R.id.desk_kg_iv)
    ImageView mDeskKgIv;
    private static DeskNewFragment sDeskFragment;
    /**
     * Per-module access flags from the last successful "workbench/menu" response; it stays null
     * until that request succeeds, and onViewClicked refuses every tile except the title while it
     * is null.
     */
    private WorkBenchBean.ListBean mList;
    /**
     * Per-module read-only flags from the same response; onViewClicked either forwards them as a
     * "readOnly" extra or uses them to block a tile.
     */
    private WorkBenchBean.ReadOnlyBean mReadOnlyList;
    /**
     * Projects the user can switch to; the title click opens the picker only when this list is
     * non-null and non-empty.
     */
    private List<ProjectListBean.ListBean> mProjectList;
    /**
     * The user's current default project; its name is shown in the title and quoted in the switch
     * confirmation text.
     */
    private ProjectListBean.DefaultBean mDefaultX;
    /**
     * Popup anchored under the title bar; it is created in onInitData before the first
     * project-list response arrives, because that response handler calls setData on it.
     */
    private ProjectSelectWindow mSelectProject;
    @BindView(R.id.layout_desk_top)
    LinearLayout mLayoutDeskTop;
    @BindView(R.id.layout_desk_center)
    LinearLayout mLayoutDeskCenter;
    @BindView(R.id.layout_desk_bottom)
    LinearLayout mLayoutDeskBottom;
    @BindView(R.id.layout_desk_bottom2)
    LinearLayout mLayoutDeskBottom2;
    @BindView(R.id.iv_red_bim)
    ImageView mIvRedBim;
    @BindView(R.id.iv_red_zb)
    ImageView mIvRedZb;
    @BindView(R.id.iv_red_rz)
    ImageView mIvRedRz;
    @BindView(R.id.iv_red_jh)
    ImageView mIvRedJh;
    @BindView(R.id.iv_red_zj)
    ImageView mIvRedZj;
    @BindView(R.id.iv_red_aq)
    ImageView mIvRedAq;
    @BindView(R.id.iv_red_cg)
    ImageView mIvRedCg;
    @BindView(R.id.iv_red_sp)
    ImageView mIvRedSp;
    @BindView(R.id.iv_red_yl)
    ImageView mIvRedYl;
    @BindView(R.id.iv_red_kg)
    ImageView mIvRedKg;
    @BindView(R.id.iv_red_tjx)
    ImageView mIvRedTjx;
    @BindView(R.id.iv_red_dk)
    ImageView mIvRedDk;


    public static DeskNewFragment getInstance() {
        if (sDeskFragment == null) {
            sDeskFragment = new DeskNewFragment();
        }
        return new DeskNewFragment();
    }

    /**
     * Refetches the menu flags and project list each time the fragment becomes visible to the
     * user, so changes made on other screens are reflected, and replays the fade-in of the tile
     * rows.
     */
    @Override
    public void onUserVisible() {
        getWorkBench();
        showAlpha();
        getProjectList();
    }



    @Override
    public int getLayoutResId() {
        return R.layout.fragment_work_new_desk;
    }


    @Override
    protected void onInitView(View view) {
    }

    /**
     * Registers a dismiss listener that restores the down-arrow icon, undoing the up-arrow the
     * title click sets when the popup opens.
     */
    @Override
    protected void onInitData() {
        mSelectProject = new ProjectSelectWindow(getActivity());

        getWorkBench();
        getProjectList();

        mSelectProject.setOnDismissListener(() -> mImageType.setImageResource(R.mipmap.image_title_down));
    }
    /**
     * Each row starts fully transparent and fades to opaque, with durations rising 300, 400, 500,
     * 600 ms, so the top row finishes first and the last bottom row finishes 300 ms after it.
     */
    private void showAlpha(){
        ObjectAnimator.ofFloat(mLayoutDeskTop, "alpha", 0f, 1f).setDuration(300).start();
        ObjectAnimator.ofFloat(mLayoutDeskCenter, "alpha", 0f, 1f).setDuration(400).start();
        ObjectAnimator.ofFloat(mLayoutDeskBottom, "alpha", 0f, 1f).setDuration(500).start();
        ObjectAnimator.ofFloat(mLayoutDeskBottom2, "alpha", 0f, 1f).setDuration(600).start();
    }


    /**
     * Posts the stored user id and reads three parts of the response: the access flags, the
     * read-only flags and the corner markers that drive the red dots.
     */
    private void getWorkBench() {
        RxHttp.postForm("workbench/menu")
                .add("user_id", SpUtils.getInt("userId"))
                .asResponse(WorkBenchBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    mList = response.getData().list;
                    mReadOnlyList = response.getData().read_only;
                    // A false if_project flag opens a dialog that cannot be cancelled by back
                    // press; its positive button opens SelectProjectActivity with type "main", and
                    // the dialog is dismissed whichever button is pressed.
                    if (mList != null && !mList.if_project) {
                        KnowDialog dialog = new KnowDialog(getActivity(), R.style.dialog, "未绑定工程项目", (dialog1, isSubmit) -> {
                            if (isSubmit) {
                                Intent intent = new Intent(mContext, SelectProjectActivity.class);
                                intent.putExtra("type", "main");
                                startActivity(intent);
                            }
                            dialog1.dismiss();
                        }).setPositiveButton("去绑定").setShowTitle(true);
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                    WorkBenchBean.CornerMarkerBean corner_marker = response.getData().corner_marker;
                    // Seven tiles switch between two icon variants, the "1" image when the module
                    // is enabled and the "2" image when it is not; the other tiles keep the icon
                    // from the layout.
                    if (mList.plan){
                        mDeskJhIv.setImageResource(R.mipmap.image_jihua1);
                    }else {
                        mDeskJhIv.setImageResource(R.mipmap.image_jihua2);
                    }
                    if (mList.quality){
                        mDeskZjIv.setImageResource(R.mipmap.image_zhijian1);
                    }else {
                        mDeskZjIv.setImageResource(R.mipmap.image_zhijian2);
                    }
                    if (mList.security){
                        mDeskAqIv.setImageResource(R.mipmap.image_anquan1);
                    }else {
                        mDeskAqIv.setImageResource(R.mipmap.image_anquan2);
                    }
                    if (mList.purchase){
                        mDeskCgIv.setImageResource(R.mipmap.image_caigou1);
                    }else {
                        mDeskCgIv.setImageResource(R.mipmap.image_caigou2);
                    }
                    if (mList.approval){
                        mDeskSpIv.setImageResource(R.mipmap.image_shenpi1);
                    }else {
                        mDeskSpIv.setImageResource(R.mipmap.image_shenpi2);
                    }
                    if (mList.up_work){
                        mDeskYlIv.setImageResource(R.mipmap.image_yongliao1);
                    }else {
                        mDeskYlIv.setImageResource(R.mipmap.image_yongliao2);
                    }
                    if (mList.lib_tube){
                        mDeskKgIv.setImageResource(R.mipmap.image_kuguan1);
                    }else {
                        mDeskKgIv.setImageResource(R.mipmap.image_kuguan2);
                    }

                    // Each corner-marker flag toggles a red dot; INVISIBLE rather than GONE keeps
                    // the dot's space, so the tile layout does not shift when dots appear or
                    // disappear.
                    if (corner_marker.bim) {
                        mIvRedBim.setVisibility(View.VISIBLE);
                    } else {
                        mIvRedBim.setVisibility(View.INVISIBLE);
                    }
                    if (corner_marker.display_board) {
                        mIvRedZb.setVisibility(View.VISIBLE);
                    } else {
                        mIvRedZb.setVisibility(View.INVISIBLE);
                    }
                    if (corner_marker.daily) {
                        mIvRedRz.setVisibility(View.VISIBLE);
                    } else {
                        mIvRedRz.setVisibility(View.INVISIBLE);
                    }
                    if (corner_marker.plan) {
                        mIvRedJh.setVisibility(View.VISIBLE);
                    } else {
                        mIvRedJh.setVisibility(View.INVISIBLE);
                    }
                    if (corner_marker.quality) {
                        mIvRedZj.setVisibility(View.VISIBLE);
                    } else {
                        mIvRedZj.setVisibility(View.INVISIBLE);
                    }
                    if (corner_marker.security) {
                        mIvRedAq.setVisibility(View.VISIBLE);
                    } else {
                        mIvRedAq.setVisibility(View.INVISIBLE);
                    }
                    if (corner_marker.purchase) {
                        mIvRedCg.setVisibility(View.VISIBLE);
                    } else {
                        mIvRedCg.setVisibility(View.INVISIBLE);
                    }

                    if (corner_marker.approval) {
                        mIvRedSp.setVisibility(View.VISIBLE);
                    } else {
                        mIvRedSp.setVisibility(View.INVISIBLE);
                    }
                    if (corner_marker.up_work) {
                        mIvRedYl.setVisibility(View.VISIBLE);
                    } else {
                        mIvRedYl.setVisibility(View.INVISIBLE);
                    }
                    if (corner_marker.lib_tube) {
                        mIvRedKg.setVisibility(View.VISIBLE);
                    } else {
                        mIvRedKg.setVisibility(View.INVISIBLE);
                    }
                    if (corner_marker.add_term) {
                        mIvRedTjx.setVisibility(View.VISIBLE);
                    } else {
                        mIvRedTjx.setVisibility(View.INVISIBLE);
                    }
                    if (corner_marker.hit_card) {
                        mIvRedDk.setVisibility(View.VISIBLE);
                    } else {
                        mIvRedDk.setVisibility(View.INVISIBLE);
                    }
                    mDialog.dismiss();
                }, throwable -> {
                    // ErrorInfo unpacks the failure; only code 603 produces a dialog, which shows
                    // the server's own message without a title and offers the same
                    // project-selection screen, while any other error only closes the loading
                    // dialog.
                    ErrorInfo info = new ErrorInfo(throwable);
                    // 603: the server asks the user to pick a project first
                    if (info.getErrorCode() == 603) {
                        new KnowDialog(getActivity(), R.style.dialog, info.getErrorMsg(), (dialog, isSubmit) -> {
                            if (isSubmit) {
                                Intent intent = new Intent(mContext, SelectProjectActivity.class);
                                intent.putExtra("type", "main");
                                startActivity(intent);
                            }
                            dialog.dismiss();
                        }).setShowTitle(false).show();
                    }
                    mDialog.dismiss();
                });
    }


    /**
     * Handles every tile plus the title bar in one method, choosing the action from the clicked
     * view's id.
     */
    @OnClick({R.id.layout_desk_ylsg, R.id.layout_desk_jh, R.id.layout_desk_zj,
            R.id.layout_desk_aq, R.id.layout_desk_cg, R.id.layout_desk_zb,
            R.id.layout_desk_dk, R.id.layout_desk_tjx, R.id.layout_desk_rz,
            R.id.layout_desk_sp, R.id.layout_desk_bim, R.id.layout_desk_kg, R.id.title_layout})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // The title bar is exempt because switching projects needs the project list, not the menu
        // flags; every other tile needs both flag objects, or it shows a toast and stops.
        if (view.getId() != R.id.title_layout && (mList == null || mReadOnlyList == null)) {
            Toasty.info(mActivity, "暂无权限").show();
            return;
        }
        switch (view.getId()) {
            // Tiles that open with an Intent pass the read-only flag as the "readOnly" extra, so a
            // user who may only view can still enter. For example, plan true with read_only.plan
            // true opens PlanActivity with readOnly=true.
            case R.id.layout_desk_ylsg:
                if (mList.up_work) {
                    intent.setClass(Objects.requireNonNull(getActivity()), MaterialWorkActivity.class);
                    intent.putExtra("readOnly", mReadOnlyList.up_work);
                    startActivity(intent);
                } else {
                    Toasty.info(mActivity, "暂无权限").show();
                }
                break;
            case R.id.layout_desk_jh:
                if (mList.plan) {
                    intent.setClass(Objects.requireNonNull(getActivity()), PlanActivity.class);
                    intent.putExtra("readOnly", mReadOnlyList.plan);
                    startActivity(intent);
                } else {
                    Toasty.info(mActivity, "暂无权限").show();
                }
                break;
            case R.id.layout_desk_zj:
                if (mList.quality) {
                    intent.setClass(Objects.requireNonNull(getActivity()), QualityPlanActivity.class);
                    intent.putExtra("readOnly", mReadOnlyList.quality);
                    startActivity(intent);
                } else {
                    Toasty.info(mActivity, "暂无权限").show();
                }
                break;
            case R.id.layout_desk_aq:
                if (mList.security) {
                    intent.setClass(Objects.requireNonNull(getActivity()), SafetyActivity.class);
                    intent.putExtra("readOnly", mReadOnlyList.security);
                    startActivity(intent);
                } else {
                    Toasty.info(mActivity, "暂无权限").show();
                }
                break;
            case R.id.layout_desk_cg:
                if (mList.purchase) {
                    intent.setClass(Objects.requireNonNull(getActivity()), PurchaseActivity.class);
                    intent.putExtra("readOnly", mReadOnlyList.purchase);
                    startActivity(intent);
                } else {
                    Toasty.info(mActivity, "暂无权限").show();
                }
                break;
            // This tile and the others launched by class alone require the module to be enabled
            // and not read-only. For example, display_board true with read_only.display_board true
            // shows the no-permission toast instead of opening the page.
            case R.id.layout_desk_zb:
                if (mList.display_board && !mReadOnlyList.display_board) {
                    startActivity(ProjectWebActivity.class);
                } else {
                    Toasty.info(mActivity, "暂无权限").show();
                }
                break;
            case R.id.layout_desk_rz:
                if (mList.daily && !mReadOnlyList.daily) {
                    startActivity(DailySelectActivity.class);
                } else {
                    Toasty.info(mActivity, "暂无权限").show();
                }
                break;
            case R.id.layout_desk_dk:
                if (mList.hit_card && !mReadOnlyList.hit_card) {
                    startActivity(HitCardActivity.class);
                } else {
                    Toasty.info(mActivity, "暂无权限").show();
                }
                break;
            case R.id.layout_desk_kg:
                if (mList.lib_tube) {
                    intent.setClass(Objects.requireNonNull(getActivity()), WareHouseManagementActivity.class);
                    intent.putExtra("readOnly", mReadOnlyList.lib_tube);
                    startActivity(intent);
                } else {
                    Toasty.info(mActivity, "暂无权限").show();
                }
                break;
            case R.id.layout_desk_sp:
                if (mList.approval && !mReadOnlyList.approval) {
                    startActivity(ApprovalActivity.class);
                } else {
                    Toasty.info(mActivity, "暂无权限").show();
                }
                break;
            case R.id.layout_desk_tjx:
                if (mList.add_term && !mReadOnlyList.add_term) {
                    startActivity(AddItemActivity.class);
                } else {
                    Toasty.info(mActivity, "暂无权限").show();
                }
                break;
            case R.id.layout_desk_bim:
                if (mList.bim && !mReadOnlyList.bim) {
                    startActivity(BimWebActivity.class);
                } else {
                    Toasty.info(mActivity, "暂无权限").show();
                }
                break;
            // The popup is placed under the title layout with a 5 dp offset converted to pixels,
            // the arrow flips up, and the selection listener is set again on each open.
            case R.id.title_layout:
                if (mProjectList != null && mProjectList.size() > 0) {
                    mSelectProject.showViewBottom(mTitleLayout, ConvertUtils.dp2px(5));
                    mImageType.setImageResource(R.mipmap.image_title_up);
                    mSelectProject.setOnSelectListener((content, position) -> {
                        // The prompt is HTML text: the br tags split it into lines and the font
                        // tag colors the chosen project's name. The current name comes from
                        // mDefaultX as stored by the last project-list response.
                        String spanStr = "当前定位属于<br>" + mDefaultX.name + "<br>是否切换到<br><font color='#78A8F0'>" + content + "</font>";
                        ProjectHintDialog dialog = new ProjectHintDialog(mActivity, spanStr, (dialog1, isSubmit) -> {
                            // Acts only on confirm with menu flags loaded. The title shows the new
                            // project name before the server confirms, and the loading dialog
                            // shown here is closed by the reloads that updateProject starts, or by
                            // its own error handler.
                            if (isSubmit && mList != null) {
                                mDialog.show();
                                mMainTitle.setText(content);
                                updateProject(position);
                                dialog1.dismiss();
                            }
                        });
                        dialog.show();
                    });
                } else {
                    Toasty.info(mActivity, "无其他项目").show();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Unlike the other requests, this one reads the stored user id with an explicit default of 0
     * when none is saved.
     */
    private void getProjectList() {
        RxHttp.postForm("project/list")
                .add("user_id", SpUtils.getInt("userId", 0))
                .asResponse(ProjectListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    mDefaultX = response.getData().defaultX;
                    mProjectList = response.getData().list;
                    // The title, the popup data and the loading dialog are updated only when the
                    // default project has a name; otherwise the previous title and list stay on
                    // screen.
                    if (mDefaultX.name != null) {
                        mMainTitle.setText(mDefaultX.name);
                        mSelectProject.setData(mProjectList);
                        mDialog.dismiss();
                    }
                }, throwable -> mDialog.dismiss());
    }

    /**
     * Sends the picker position as the new default project, so the server receives an index into
     * the list last passed to the popup.
     */
    private void updateProject(int position) {
        RxHttp.postForm("user/update")
                .add("user_id", SpUtils.getInt("userId"))
                .add("default_project", position)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // After a successful update both lists are reloaded so the flags, title and
                    // picker match the new project.
                    getWorkBench();
                    getProjectList();
                    // A sticky post lets EventBus keep this event for subscribers that register
                    // later, in addition to delivering it to current ones, so other screens can
                    // refresh after the switch.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("切换"));
                }, throwable -> mDialog.dismiss());
    }
}
