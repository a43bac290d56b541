/*
 * Caches the submit date, today and tomorrow labels and an image list of one daily list row; each
 * is found once from the row root and returned by getters.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class ItemTxtDailyListHolder extends BaseViewHolder {
    private TextView submitDate;
    private TextView todayTv;
    private TextView tomorrowTv;
    /**
     * A nested list; like any RecyclerView, it shows nothing until a caller gives it a layout
     * manager and an adapter, and this holder sets neither.
     */
    private RecyclerView imageRv;

    public ItemTxtDailyListHolder(View view) {
        super(view);
        submitDate = view.findViewById(R.id.submit_date);
        todayTv = view.findViewById(R.id.today_tv);
        tomorrowTv = view.findViewById(R.id.tomorrow_tv);
        imageRv = view.findViewById(R.id.image_rv);
    }

    /**
     * Because holders are reused, a caller binding a new item should replace this list's data, or
     * the previous item's images remain.
     */
    public RecyclerView getImageRv() {
        return imageRv;
    }

    public TextView getTodayTv() {
        return todayTv;
    }

    public TextView getSubmitDate() {
        return submitDate;
    }

    public TextView getTomorrowTv() {
        return tomorrowTv;
    }
}
