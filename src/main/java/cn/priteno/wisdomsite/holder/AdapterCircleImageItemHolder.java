package cn.priteno.wisdomsite.holder;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.UserViewInfo;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.ninegridimageview.NineGridImageView;

/**
 * Holds the views of one circle post: author avatar, name and time, the text with its fold toggle,
 * the delete button, the image grid and the video cover.
 */
public class AdapterCircleImageItemHolder extends BaseViewHolder {
    private ImageView headIv;
    private TextView nameTV;
    private TextView timeTV;
    private TextView msgTV;
    private TextView allTV;
    private View deleteTV;
    private NineGridImageView<UserViewInfo> imgsNGV;
    private View layoutVideo;
    private ImageView videoImage;

    @SuppressWarnings("unchecked")
    public AdapterCircleImageItemHolder(View view) {
        super(view);
        headIv = view.findViewById(R.id.head_iv);
        nameTV = view.findViewById(R.id.name_TV);
        timeTV = view.findViewById(R.id.time_TV);
        msgTV = view.findViewById(R.id.msg_TV);
        allTV = view.findViewById(R.id.all_TV);
        deleteTV = view.findViewById(R.id.delete_TV);
        imgsNGV = (NineGridImageView<UserViewInfo>) view.findViewById(R.id.imgs_NGV);
        layoutVideo = view.findViewById(R.id.layout_video);
        videoImage = view.findViewById(R.id.video_image);
        // Lets the links that UrlUtils marks in the post text open when tapped.
        msgTV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public ImageView getHeadIv() {
        return headIv;
    }

    public TextView getNameTV() {
        return nameTV;
    }

    public TextView getTimeTV() {
        return timeTV;
    }

    public TextView getMsgTV() {
        return msgTV;
    }

    public TextView getAllTV() {
        return allTV;
    }

    public View getDeleteTV() {
        return deleteTV;
    }

    public NineGridImageView<UserViewInfo> getImgsNGV() {
        return imgsNGV;
    }

    public View getLayoutVideo() {
        return layoutVideo;
    }

    public ImageView getVideoImage() {
        return videoImage;
    }
}
