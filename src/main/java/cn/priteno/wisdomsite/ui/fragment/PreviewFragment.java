/*
 * Shows one image in the photo preview with its own layout and the bean supplied by the preview
 * library's base class. A long press logs and toasts the bean's URL. It returns false, so the long
 * click is not consumed and other handling can still run.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.UserViewInfo;

import com.previewlibrary.view.BasePhotoFragment;

public class PreviewFragment extends BasePhotoFragment {

    private UserViewInfo info;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_photo_layout,container,false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read after super.onViewCreated, and kept in a field so the long-click handler can use it
        // later.
        info = (UserViewInfo) getBeanViewInfo();

        imageView.setOnLongClickListener(v -> {
            Log.d("SmoothImageView", "onLongClick");
            Toast.makeText(getContext(), "长按事件:" + info.getUrl(), Toast.LENGTH_LONG).show();
            return false;
        });

    }




}
