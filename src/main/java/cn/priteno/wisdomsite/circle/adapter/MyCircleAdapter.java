/*
 * Binds each circle post to its list row. The resource type picks between an image grid, a video
 * cover, or neither, and then the avatar, name, time, delete button and text are filled in.
 * Tapping a grid image records each thumbnail's screen rectangle and opens the image preview at
 * that index. Tapping the video cover opens the player with a shared-element transition. Long text
 * is measured just before drawing and folded to four lines, and the expand state is kept on the
 * data item so it survives view reuse.
 */
package cn.priteno.wisdomsite.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.circle.UrlUtils;
import cn.priteno.wisdomsite.circle.bean.CircleListBean;
import cn.priteno.wisdomsite.holder.AdapterCircleImageItemHolder;
import cn.priteno.wisdomsite.ui.activity.PreviewActivity;
import cn.priteno.wisdomsite.ui.activity.VideoPreviewActivity;
import cn.priteno.wisdomsite.utils.GlideUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;
import java.util.List;

public class MyCircleAdapter extends BaseQuickAdapter<CircleListBean.DataBean, AdapterCircleImageItemHolder> {

    public MyCircleAdapter() {
        // Every row is inflated from this one layout.
        super(R.layout.adapter_circle_image_item);
    }

    @Override
    protected void convert(AdapterCircleImageItemHolder helper, CircleListBean.DataBean item) {

        // Only the image and video types get media; any other type, including text, falls to the
        // last branch and hides both.
        if (item.resources_type.equals(CircleListBean.TYPE_IMG)) {
            helper.getLayoutVideo().setVisibility(View.GONE);
            helper.getImgsNGV().setVisibility(item.resources.size() > 0 ? View.VISIBLE : View.GONE);
            // An empty resources list hides the grid, so whatever adapter and images a recycled
            // view had before are not shown.
            if (item.resources.size() > 0) {
                // A fresh grid adapter is set on every bind, and it loads each cell's URL with
                // Glide behind the default placeholder.
                helper.getImgsNGV().setAdapter(new NineGridImageViewAdapter<UserViewInfo>() {
                    @Override
                    protected void onDisplayImage(Context context, ImageView imageView, UserViewInfo s) {
                        Glide.with(context)
                                .load(s.getUrl())
                                .placeholder(R.mipmap.global_img_default)
                                .into(imageView);
                    }


                });
                // Each URL is wrapped so that the grid and the preview share objects that can also
                // carry screen bounds.
                List<UserViewInfo> infoList = new ArrayList<>();
                for (String url : item.resources) {
                    infoList.add(new UserViewInfo(url));
                }
                helper.getImgsNGV().setImagesData(infoList);
                helper.getImgsNGV().setItemImageClickListener((context, imageView, index, list) -> {
                    // Bounds must be written before the preview starts, so its opening animation
                    // can grow from the tapped thumbnail.
                    computeBoundsBackward(list,helper.getImgsNGV());
                    GPreviewBuilder.from((Activity) context)
                            .to(PreviewActivity.class)
                            .setData(list)
                            .setCurrentIndex(index)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                });
            }
        } else if (item.resources_type.equals(CircleListBean.TYPE_VIDEO)) {
            helper.getLayoutVideo().setVisibility(View.VISIBLE);
            helper.getImgsNGV().setVisibility(View.GONE);
            // The first resource entry is used as the cover, so a video item needs at least one
            // resource.
            GlideUtil.into(mContext, item.resources.get(0), helper.getVideoImage());
            helper.getLayoutVideo().setOnClickListener(view -> {
                Intent intent = new Intent(mContext, VideoPreviewActivity.class);
                ActivityOptionsCompat compat = ActivityOptionsCompat
                        .makeSceneTransitionAnimation((Activity) mContext, view, "share_video");
                // The player gets the video URL and the same cover path shown in the row.
                intent.putExtra("url", item.video_url);
                intent.putExtra("path",item.resources.get(0));
                try {
                    ActivityCompat.startActivity(mContext, intent, compat.toBundle());
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    mContext.startActivity(intent);
                }
            });
        } else {
            helper.getLayoutVideo().setVisibility(View.GONE);
            helper.getImgsNGV().setVisibility(View.GONE);
        }
        // These fields are set on every bind whatever the media type, so a recycled row never
        // keeps an older post's header.
        GlideUtil.intoHead(mContext, item.logo, helper.getHeadIv());
        helper.getNameTV().setText(item.nick_name);
        helper.getTimeTV().setText(item.release_time);
        if (item.delete_flag) {
            helper.getDeleteTV().setVisibility(View.VISIBLE);
        } else {
            helper.getDeleteTV().setVisibility(View.GONE);
        }
        // Registers the delete button with the base adapter's child-click handling, so deletion is
        // left to whoever listens to this adapter.
        helper.addOnClickListener(R.id.delete_TV);
        if (TextUtils.isEmpty(item.content)) {
            helper.getMsgTV().setVisibility(View.GONE);
            helper.getAllTV().setVisibility(View.GONE);
        } else {
            helper.getMsgTV().setVisibility(View.VISIBLE);
            helper.getMsgTV().setText(UrlUtils.formatUrlString(item.content));
            // The line count is only known after layout, so it is read in a pre-draw callback
            // rather than right after setText.
            helper.getMsgTV().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener is removed first, so the check runs once per bind and the
                    // relayout caused by setMaxLines does not run it again.
                    helper.getMsgTV().getViewTreeObserver().removeOnPreDrawListener(this);
                    Log.d("MyCircleAdapter_TAG", item.id+" --- -- - "+helper.getMsgTV().getLineCount());
                    if (helper.getMsgTV().getLineCount() > 4) {//大于4行时设置可全文，否则不可以全文
                        if (item.isExpand) {//判断展开是否已展开
                            helper.getMsgTV().setMaxLines(Integer.MAX_VALUE);
                            helper.getAllTV().setText("收起");
                        } else {//收起
                            helper.getMsgTV().setMaxLines(4);
                            helper.getAllTV().setText("全文");
                        }
                        helper.getAllTV().setVisibility(View.VISIBLE);
                    } else {
                        helper.getAllTV().setVisibility(View.GONE);
                    }
                    // Returning true lets this frame draw.
                    return true;
                }
            });
            // Flipping isExpand on the item rather than the view keeps the choice across
            // recycling; a six-line post starts at four lines with 全文, and one tap shows all six
            // with 收起.
            helper.getAllTV().setOnClickListener(view -> {
                item.isExpand = !item.isExpand;
                if (item.isExpand) {
                    helper.getMsgTV().setMaxLines(Integer.MAX_VALUE);
                    helper.getAllTV().setText("收起");
                } else {
                    helper.getMsgTV().setMaxLines(4);
                    helper.getAllTV().setText("全文");
                }
            });
        }
    }

    /**
     * 重新计算一下预览动画的初始位置
     * UserViewInfo里的Rect是组件在屏幕中的绝对坐标
     */
    private void computeBoundsBackward(List<UserViewInfo> mList,NineGridImageView view) {
        // Pairs grid child i with list entry i, so the list must hold at least as many entries as
        // the grid has children.
        for (int i = 0; i < view.getChildCount(); i++) {
            View itemView = view.getChildAt(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = (ImageView) itemView;
                // Fills bounds with the thumbnail's visible area in screen coordinates; a missing
                // child leaves it empty.
                thumbView.getGlobalVisibleRect(bounds);
            }
            mList.get(i).setBounds(bounds);
            mList.get(i).setUrl(mList.get(i).getUrl());
        }
    }

}
