package cn.priteno.wisdomsite.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.utils.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Map;
import java.util.TreeMap;

/**
 * One row per attached image: the image and a text box for its description. The texts typed so far
 * are kept in map, keyed by row position.
 */
public class MarkImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Description per row position. Only rows with text have an entry, and the keys iterate in
     * image order.
     */
    public Map<Integer, String> map = new TreeMap<>();

    public MarkImageAdapter() {
        super(R.layout.item_mark_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.item_iv);
        GlideUtil.into(mContext, item, imageView);

        EditText etDes = helper.getView(R.id.item_et_des);
        // A recycled row still carries the watcher of the row it showed before; it is removed
        // before the text is restored, so restoring does not write into another row's entry.
        Object oldWatcher = etDes.getTag();
        if (oldWatcher instanceof TextWatcher) {
            etDes.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        int position = helper.getLayoutPosition();
        etDes.setText(map.get(position));

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                if (TextUtils.isEmpty(text)) {
                    map.remove(position);
                } else {
                    map.put(position, text);
                }
            }
        };
        etDes.addTextChangedListener(watcher);
        etDes.setTag(watcher);
    }
}
