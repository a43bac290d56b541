/*
 * Binds Record items to item_audio_daily rows through BaseQuickAdapter. Each row shows the
 * duration and sizes the voice bar by seconds. Clicks on the delete text and on the voice bar go
 * to the adapter's child-click listener, so the host screen handles them.
 */
package cn.priteno.wisdomsite.manager.adapter;

import android.widget.RelativeLayout;

import cn.obvofen.easeui.utils.CommonsUtils;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.holder.ItemExampleActivityHolder;
import cn.priteno.wisdomsite.manager.Record;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class AudioDailyAdapter extends BaseQuickAdapter<Record, ItemExampleActivityHolder> {

    public AudioDailyAdapter() {
        super(R.layout.item_audio_daily);
    }

    @Override
    protected void convert(ItemExampleActivityHolder helper, Record record) {
        // Zero or negative seconds show as 1''. For example, 5 shows as 5''.
        helper.getIeaTvVoicetime1().setText(record.getSecond() <= 0 ? "1''" : record.getSecond() + "''");
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) helper.getIeaIvVoiceLine().getLayoutParams();//取控件当前的布局参数
        // The layout params are changed in place and set back, so the row is laid out again with
        // the new width.
        param.width = CommonsUtils.getVoiceLineWight(mContext, record.getSecond());// 控件的宽按录音时长设置
        helper.getIeaIvVoiceLine().setLayoutParams(param);
        helper.addOnClickListener(R.id.tv_delete).addOnClickListener(R.id.iea_iv_voiceLine);
    }

}
