package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Holds the views of one voice clip row: the voice line, whose width follows the clip length, and
 * the length text.
 */
public class ItemExampleActivityHolder extends BaseViewHolder {
    private ImageView ieaIvVoiceLine;
    private TextView ieaTvVoicetime1;

    public ItemExampleActivityHolder(View view) {
        super(view);
        ieaIvVoiceLine = view.findViewById(R.id.iea_iv_voiceLine);
        ieaTvVoicetime1 = view.findViewById(R.id.iea_tv_voicetime1);
    }

    public ImageView getIeaIvVoiceLine() {
        return ieaIvVoiceLine;
    }

    public TextView getIeaTvVoicetime1() {
        return ieaTvVoicetime1;
    }
}
