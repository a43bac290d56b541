/*
 * Binds one material-plan entry per row and picks one of four layouts from the entry's order
 * status. All four layouts are filled from the same MaterialWaitBean.DataBean. The multi-type
 * delegate set in the constructor chooses the layout, and convert then switches on the same status
 * to fill that layout's views, so the two status tables must stay aligned. Every row has a
 * collapsed pack-up view and an expanded details view. Which one shows is kept in the bean's
 * isOpen flag and restored on each bind. Some buttons start screens directly, while others are
 * only registered as child clicks for a listener set on the adapter elsewhere.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.MaterialWaitBean;
import cn.priteno.wisdomsite.chat.activity.ChatActivity;
import cn.priteno.wisdomsite.ui.activity.MaterialPlanEditActivity;
import cn.priteno.wisdomsite.widget.ApprovalProgressDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import es.dmoral.toasty.Toasty;

import java.util.List;

/**
 * Rows use the library's plain view holder, so every view is fetched by resource id. The list
 * starts empty because the constructor passes null data.
 */
public class PlanAllAdapter extends BaseQuickAdapter<MaterialWaitBean.DataBean, BaseViewHolder> {

    /**
     * The delegate must be installed before types are registered, because registerItemType is
     * called on the delegate just set.
     */
    public PlanAllAdapter() {
        super(null);
        // The item type is the raw order_status. For example, a bean with order_status 2 gets type
        // 2 and is inflated from the reject layout registered below.
        setMultiTypeDelegate(new MultiTypeDelegate<MaterialWaitBean.DataBean>() {
            @Override
            protected int getItemType(MaterialWaitBean.DataBean orderListBean) {
                return orderListBean.order_status;
            }
        });
        // Registers statuses 0 to 3. The switch in convert handles these same four values and
        // binds nothing status-specific for any other value.
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.item_material_plan_wait)
                .registerItemType(1, R.layout.item_material_plan_approval)
                .registerItemType(2, R.layout.item_material_plan_reject)
                .registerItemType(3, R.layout.item_material_plan_by);
    }

    /**
     * Runs on every bind, including rebinds of recycled holders, so each view that depends on the
     * bean is set again here.
     */
    @Override
    protected void convert(BaseViewHolder vhHolder, MaterialWaitBean.DataBean bean) {
        // One Intent is made per bind and shared by the click handlers created below. Each handler
        // sets the target class just before starting the activity.
        Intent intent = new Intent();
        switch (bean.order_status) {
            case 0://待发布
                ((TextView) vhHolder.getView(R.id.item_tv_wait_name)).setText(bean.fen);
                ((TextView) vhHolder.getView(R.id.item_tv_wait_type)).setText(bean.status_str);
                ((TextView) vhHolder.getView(R.id.item_tv_wait_title)).setText(Html.fromHtml("<font color='#78A8F0'>序号" + bean.serial_num + "</font>&nbsp;&nbsp;" + bean.material_name));
                ((TextView) vhHolder.getView(R.id.item_tv_wait_from)).setText("来自:" + bean.user_name);
                ((TextView) vhHolder.getView(R.id.item_tv_wait_serial)).setText(Html.fromHtml("<font color='#78A8F0'>序号" + bean.serial_num + "</font>&nbsp;&nbsp;" + bean.material_name));
                ((TextView) vhHolder.getView(R.id.item_tv_wait_format)).setText(bean.material_ge_name);
                ((TextView) vhHolder.getView(R.id.item_tv_wait_unit)).setText(bean.material_unit);
                ((TextView) vhHolder.getView(R.id.item_tv_wait_num)).setText(bean.num);
                ((TextView) vhHolder.getView(R.id.item_tv_wait_part)).setText(bean.part);
                ((TextView) vhHolder.getView(R.id.item_tv_wait_date)).setText(bean.intime);
                ((TextView) vhHolder.getView(R.id.item_tv_wait_remark)).setText(bean.remark);
                ((TextView) vhHolder.getView(R.id.item_tv_wait_message)).setText(bean.user_name);
                // Opens a chat with the entry's user, passing the numeric user id as a string
                // extra under "userId".
                vhHolder.getView(R.id.item_tv_wait_message).setOnClickListener(view -> {
                    intent.setClass(mContext, ChatActivity.class);
                    intent.putExtra("userId", String.valueOf(bean.userid));
                    mContext.startActivity(intent);
                });
                // Submit and delete are not handled here. Registering their ids sends their clicks
                // to the adapter's child-click listener.
                vhHolder.addOnClickListener(R.id.item_tv_wait_submit).addOnClickListener(R.id.item_tv_wait_delete);
                vhHolder.getView(R.id.item_tv_wait_edit).setOnClickListener(view -> {
                    // Reads the entry at the holder's position when the click happens, not the
                    // bean captured at bind. The edit screen therefore gets whatever item now sits
                    // in that row.
                    MaterialWaitBean.DataBean data = mData.get(vhHolder.getPosition());
                    // Read-only entries only show a toast. Other entries pass the whole bean to
                    // the edit screen under "bean", which requires DataBean to be storable as an
                    // Intent extra.
                    if (data.read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                    } else {
                        intent.setClass(mContext, MaterialPlanEditActivity.class);
                        intent.putExtra("bean", data);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 1://审批中
                ((TextView) vhHolder.getView(R.id.item_tv_approval_name)).setText(bean.fen);
                ((TextView) vhHolder.getView(R.id.item_tv_approval_type)).setText(bean.status_str);
                ((TextView) vhHolder.getView(R.id.item_tv_approval_title)).setText(Html.fromHtml("<font color='#78A8F0'>序号" + bean.serial_num + "</font>&nbsp;&nbsp;" + bean.material_name));
                ((TextView) vhHolder.getView(R.id.item_tv_approval_serial)).setText(Html.fromHtml("<font color='#78A8F0'>序号" + bean.serial_num + "</font>&nbsp;&nbsp;" + bean.material_name));
                ((TextView) vhHolder.getView(R.id.item_tv_approval_format)).setText(bean.material_ge_name);
                ((TextView) vhHolder.getView(R.id.item_tv_approval_unit)).setText(bean.material_unit);
                ((TextView) vhHolder.getView(R.id.item_tv_approval_num)).setText(bean.num);
                ((TextView) vhHolder.getView(R.id.item_tv_approval_part)).setText(bean.part);
                ((TextView) vhHolder.getView(R.id.item_tv_approval_date)).setText(bean.intime);
                ((TextView) vhHolder.getView(R.id.item_tv_approval_remark)).setText(bean.remark);
                ((TextView) vhHolder.getView(R.id.item_tv_approval_message)).setText(bean.user_name);
                vhHolder.getView(R.id.item_tv_approval_message).setOnClickListener(view -> {
                    intent.setClass(mContext, ChatActivity.class);
                    intent.putExtra("userId", String.valueOf(bean.userid));
                    mContext.startActivity(intent);
                });
                // Only the change button goes to the adapter listener. The progress button opens
                // its dialog directly.
                vhHolder.addOnClickListener(R.id.item_tv_approval_change);
                vhHolder.getView(R.id.item_tv_approval_progress).setOnClickListener(view -> {
                    // The dialog receives the bean's progress list as it is, with no filtering
                    // here.
                    List<MaterialWaitBean.DataBean.ApprovalProgressBean> approval_progress = bean.approval_progress;
                    new ApprovalProgressDialog(mContext, approval_progress).show();

                });
                break;
            case 2://已驳回
                ((TextView) vhHolder.getView(R.id.item_tv_reject_name)).setText(bean.fen);
                ((TextView) vhHolder.getView(R.id.item_tv_reject_type)).setText(bean.status_str);
                ((TextView) vhHolder.getView(R.id.item_tv_reject_title)).setText(Html.fromHtml("<font color='#78A8F0'>序号" + bean.serial_num + "</font>&nbsp;&nbsp;" + bean.material_name));
                ((TextView) vhHolder.getView(R.id.item_tv_reject_serial)).setText(Html.fromHtml("<font color='#78A8F0'>序号" + bean.serial_num + "</font>&nbsp;&nbsp;" + bean.material_name));
                ((TextView) vhHolder.getView(R.id.item_tv_reject_format)).setText(bean.material_ge_name);
                ((TextView) vhHolder.getView(R.id.item_tv_reject_unit)).setText(bean.material_unit);
                ((TextView) vhHolder.getView(R.id.item_tv_reject_num)).setText(bean.num);
                ((TextView) vhHolder.getView(R.id.item_tv_reject_part)).setText(bean.part);
                ((TextView) vhHolder.getView(R.id.item_tv_reject_date)).setText(bean.intime);
                ((TextView) vhHolder.getView(R.id.item_tv_reject_remark)).setText(bean.remark);
                // Rejected entries can be submitted again or deleted through the adapter listener.
                // They can also be edited, with the same read-only check as pending ones.
                vhHolder.addOnClickListener(R.id.item_tv_reject_submit).addOnClickListener(R.id.item_tv_reject_delete);
                vhHolder.getView(R.id.item_tv_reject_edit).setOnClickListener(view -> {
                    MaterialWaitBean.DataBean data = mData.get(vhHolder.getPosition());
                    if (data.read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                    } else {
                        intent.setClass(mContext, MaterialPlanEditActivity.class);
                        intent.putExtra("bean", data);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 3://采购中
                ((TextView) vhHolder.getView(R.id.item_tv_by_name)).setText(bean.fen);
                ((TextView) vhHolder.getView(R.id.item_tv_by_title)).setText(Html.fromHtml("<font color='#78A8F0'>序号" + bean.serial_num + "</font>&nbsp;&nbsp;" + bean.material_name));
                ((TextView) vhHolder.getView(R.id.item_tv_by_serial)).setText(Html.fromHtml("<font color='#78A8F0'>序号" + bean.serial_num + "</font>&nbsp;&nbsp;" + bean.material_name));
                ((TextView) vhHolder.getView(R.id.item_tv_by_format)).setText(bean.material_ge_name);
                ((TextView) vhHolder.getView(R.id.item_tv_by_unit)).setText(bean.material_unit);
                ((TextView) vhHolder.getView(R.id.item_tv_by_num)).setText(bean.num);
                ((TextView) vhHolder.getView(R.id.item_tv_by_part)).setText(bean.part);
                ((TextView) vhHolder.getView(R.id.item_tv_by_date)).setText(bean.intime);
                ((TextView) vhHolder.getView(R.id.item_tv_by_remarks)).setText(bean.remark);
                ((TextView) vhHolder.getView(R.id.item_tv_by_message)).setText(bean.user_name);
                // A change_status of 1 greys out and disables the change button, gives it a fixed
                // label and paints the status red. Any other value restores the red button,
                // enables it and paints the status green. Both branches set every one of these
                // properties, so a recycled row never keeps the previous entry's look.
                if (bean.change_status == 1) {//已撤销
                    vhHolder.setText(R.id.item_tv_by_type, bean.status_str);
                    ((TextView) vhHolder.getView(R.id.item_tv_by_type)).setTextColor(Color.RED);
                    vhHolder.getView(R.id.item_tv_by_change).setBackground(mContext.getResources().getDrawable(R.drawable.gray_btn_selector));
                    vhHolder.getView(R.id.item_tv_by_change).setEnabled(false);
                    vhHolder.setText(R.id.item_tv_by_change, "已撤销");
                } else {
                    vhHolder.setText(R.id.item_tv_by_type, bean.status_str);
                    ((TextView) vhHolder.getView(R.id.item_tv_by_type)).setTextColor(0xFF2FA851);
                    vhHolder.getView(R.id.item_tv_by_change).setBackground(mContext.getResources().getDrawable(R.drawable.red_btn_selector));
                    vhHolder.getView(R.id.item_tv_by_change).setEnabled(true);
                    vhHolder.setText(R.id.item_tv_by_change, "变更/撤销");
                }
                // The change click still goes to the adapter listener. A disabled view does not
                // deliver clicks, though, so only rows whose change_status is not 1 report it.
                vhHolder.addOnClickListener(R.id.item_tv_by_change);
                vhHolder.getView(R.id.item_tv_by_message).setOnClickListener(view -> {
                    intent.setClass(mContext, ChatActivity.class);
                    intent.putExtra("userId", String.valueOf(bean.userid));
                    mContext.startActivity(intent);
                });
                break;
        }
        // Recycled holders keep whatever visibility the previous entry left, so the two layouts
        // are swapped here to match isOpen. The swap happens only when the opposite layout is
        // showing. For example, isOpen true with pack-up visible hides pack-up and shows details.
        if (bean.isOpen) {
            if (vhHolder.getView(R.id.item_pack_up_layout).getVisibility() == View.VISIBLE) {
                vhHolder.getView(R.id.item_pack_up_layout).setVisibility(View.GONE);
                vhHolder.getView(R.id.item_details_layout).setVisibility(View.VISIBLE);
            }
        } else {
            if (vhHolder.getView(R.id.item_details_layout).getVisibility() == View.VISIBLE) {
                vhHolder.getView(R.id.item_details_layout).setVisibility(View.GONE);
                vhHolder.getView(R.id.item_pack_up_layout).setVisibility(View.VISIBLE);
            }
        }
        //收起
        vhHolder.getView(R.id.item_iv_pack_up).setOnClickListener(view -> {
            // Collapsing swaps the layouts at once and sets isOpen to false on the bean, so the
            // next bind keeps the row collapsed.
            if (vhHolder.getView(R.id.item_details_layout).getVisibility() == View.VISIBLE) {
                vhHolder.getView(R.id.item_details_layout).setVisibility(View.GONE);
                vhHolder.getView(R.id.item_pack_up_layout).setVisibility(View.VISIBLE);
                bean.isOpen = false;
            }
            // Rebinding all rows runs convert again for each, which reapplies each bean's isOpen
            // to its holder.
            notifyDataSetChanged();
        });
        //查看详情
        vhHolder.getView(R.id.tv_look_details).setOnClickListener(view -> {
            // Expanding mirrors the collapse handler: details shown, pack-up hidden, and isOpen
            // set to true before the full rebind.
            if (vhHolder.getView(R.id.item_pack_up_layout).getVisibility() == View.VISIBLE) {
                vhHolder.getView(R.id.item_pack_up_layout).setVisibility(View.GONE);
                vhHolder.getView(R.id.item_details_layout).setVisibility(View.VISIBLE);
                bean.isOpen = true;
            }
            notifyDataSetChanged();
        });
    }
}
