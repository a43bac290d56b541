/*
 * Parcelable contract for a preview thumbnail: image URL, screen bounds and video URL.
 */
package cn.priteno.wisdomsite.circle.listener;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    //图片地址
    String getUrl();

    //组件的坐标
    Rect getBounds();

    String getVideoUrl();
}
