/*
 * Binds MechanicsListBean.DataBean rows that toggle between a collapsed summary and an expanded
 * details layout. The state lives in the bean's isOpen field, so it survives view recycling and
 * rebinds. Each row also holds a horizontal RecyclerView of images. Tapping an image measures the
 * visible thumbnails and opens PreviewActivity at that index.
 */
package cn.priteno.wisdomsite.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.MechanicsListBean;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.holder.ItemMechanicsApplyHolder;
import cn.priteno.wisdomsite.ui.activity.PreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;

public class MechanicsWorkApplyAdapter extends BaseQuickAdapter<MechanicsListBean.DataBean, ItemMechanicsApplyHolder> {

    public MechanicsWorkApplyAdapter() {
        super(R.layout.item_mechanics_apply);
    }

    @Override
    protected void convert(ItemMechanicsApplyHolder helper, MechanicsListBean.DataBean item) {
        //判断该条数据是否展开
        if (!item.isOpen) {
            //是否显示展开的布局
            if (helper.getItemDetailsLayout().getVisibility() == View.VISIBLE) {
                helper.getItemPackUpLayout().setVisibility(View.VISIBLE);
                helper.getItemDetailsLayout().setVisibility(View.GONE);
            }
        } else {
            //是否显示未展开的布局
            if (helper.getItemPackUpLayout().getVisibility() == View.VISIBLE) {
                helper.getItemDetailsLayout().setVisibility(View.VISIBLE);
                helper.getItemPackUpLayout().setVisibility(View.GONE);
            }
        }

        //查看详情的点击事件，根据需求进行判断
        helper.getTvLookDetails().setOnClickListener(view -> {
            // isOpen is written to the bean so that the next convert, run by notifyDataSetChanged,
            // keeps the row open.
            if (helper.getItemPackUpLayout().getVisibility() == View.VISIBLE) {
                helper.getItemDetailsLayout().setVisibility(View.VISIBLE);
                helper.getItemPackUpLayout().setVisibility(View.GONE);
                item.isOpen = true;
            }
            // This runs even when nothing was swapped, and it rebinds every row, which also
            // rebuilds each row's inner image adapter.
            notifyDataSetChanged();
        });
        //收起详情的点击事件
        helper.getItemIvPackUp().setOnClickListener(view -> {
            // The collapse arrow and the collapsed-layout tap below share this logic; both set
            // isOpen false.
            if (helper.getItemDetailsLayout().getVisibility() == View.VISIBLE) {
                helper.getItemPackUpLayout().setVisibility(View.VISIBLE);
                helper.getItemDetailsLayout().setVisibility(View.GONE);
                item.isOpen = false;
            }
            notifyDataSetChanged();
        });
        //收起布局的点击事件
        helper.getLayoutPackUp().setOnClickListener(view -> {
            if (helper.getItemDetailsLayout().getVisibility() == View.VISIBLE) {
                helper.getItemPackUpLayout().setVisibility(View.VISIBLE);
                helper.getItemDetailsLayout().setVisibility(View.GONE);
                item.isOpen = false;
            }
            notifyDataSetChanged();
        });

        //对具体的数据内容进行赋值
        helper.getTvSerial().setText("序号" + item.id);
        helper.getItemTvTitle().setText(item.branch_name);
        helper.getItemTvDate().setText(item.time);
        helper.getItemTvNum().setText(String.valueOf(item.num));
        // num is shown both in the collapsed title and in the details section, so both stay in
        // step.
        helper.getItemTvTitleNum().setText(String.valueOf(item.num));
        helper.getItemTitleUnit().setText(item.mechanical_unit);
        helper.getItemTvType().setText(item.mechanical_specif);
        helper.getItemTvUnit().setText(item.mechanical_unit);
        helper.getItemTvPart().setText(item.use_part);
        helper.getItemTvTitleName().setText(item.mechanical_name);
        helper.getItemTvName().setText(item.mechanical_name);
        helper.getItemTvTitleType().setText(item.approval_status_str);

        // Statuses outside 0 to 2 get the layout's own colour, kept on the view the first time it
        // is bound.
        if (helper.getItemTvTitleType().getTag() == null) {
            // The colours read here are the layout's own only if no status colour has yet been
            // applied to this view.
            helper.getItemTvTitleType().setTag(helper.getItemTvTitleType().getTextColors());
        }
        if (item.approval_status == 0) {
            helper.getItemTvTitleType().setTextColor(0xFFF28E0C);
        } else if (item.approval_status == 1) {
            helper.getItemTvTitleType().setTextColor(0xFF2FA851);
        } else if (item.approval_status == 2) {
            helper.getItemTvTitleType().setTextColor(0xFFD21E1E);
        } else {
            helper.getItemTvTitleType().setTextColor((ColorStateList) helper.getItemTvTitleType().getTag());
        }

        //item图片展示
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        helper.getItemRv().setLayoutManager(linearLayoutManager);
        MyBaseQuickAdapter adapter = new MyBaseQuickAdapter();
        helper.getItemRv().setAdapter(adapter);

        // A null or empty img list hides the strip; the empty inner adapter stays attached.
        if (item.img != null && item.img.size() > 0) {
            ArrayList<UserViewInfo> userZoomList = new ArrayList<>();
            for (String imgs : item.img) {
                // Each image string is wrapped in a UserViewInfo, the item type that
                // GPreviewBuilder.setData receives.
                UserViewInfo userViewInfo = new UserViewInfo(imgs);
                userZoomList.add(userViewInfo);
            }
            adapter.setNewData(userZoomList);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                //预览图片的事件
                computeBoundsBackward(userZoomList, linearLayoutManager);
                // The cast needs mContext to be an Activity. position is the tapped index in
                // userZoomList, so the preview opens at that image.
                GPreviewBuilder.from((Activity) mContext).setData(userZoomList).to(PreviewActivity.class).setCurrentIndex(position)
                        .setType(GPreviewBuilder.IndicatorType.Number).start();
            });
            helper.getItemRv().setVisibility(View.VISIBLE);
        } else {
            helper.getItemRv().setVisibility(View.GONE);
        }
    }

    //计算可见图片的位置，用于预览动画
    private void computeBoundsBackward(ArrayList<UserViewInfo> userZoomList, LinearLayoutManager linearLayoutManager) {
        //获取第一个可见的图片
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        for (int i = firstItem; i < userZoomList.size(); i++) {
            //获取一个图片对象
            View itemView = linearLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = (ImageView) itemView.findViewById(R.id.item_iv);
                // getGlobalVisibleRect writes only the visible part of the thumbnail, in window
                // coordinates, into bounds.
                thumbView.getGlobalVisibleRect(bounds);
            }
            // The list is indexed directly, so positions in the layout manager must match
            // positions in userZoomList.
            userZoomList.get(i).setBounds(bounds);
        }
    }
}
