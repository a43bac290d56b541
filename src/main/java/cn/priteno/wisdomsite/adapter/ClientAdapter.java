/*
 * Shows a letter-grouped contact list in a RecyclerView and opens a contact's detail screen on
 * tap. The adapter reads the caller's list of AZItemEntity wrappers directly. Each wrapper
 * supplies the contact bean and its sort letter. The title decoration reads that letter through
 * getSortLetters, and getSortLettersFirstPosition scans it to find where a letter's group starts.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.AZItemEntity;
import cn.priteno.wisdomsite.bean.ClientListBean;
import cn.priteno.wisdomsite.ui.activity.ContactDetailsActivity;
import cn.priteno.wisdomsite.utils.GlideUtil;
import cn.priteno.wisdomsite.widget.AZTitleDecoration;

import java.util.List;

/**
 * 通讯录（字母排序）
 * The list must already be sorted so that the contacts of one letter are next to each other; the
 * title decoration draws a letter above the first contact of each group. A tap opens the contact's
 * details.
 */
public class ClientAdapter extends RecyclerView.Adapter<ClientAdapter.ClientHolder>
        implements AZTitleDecoration.SortLettersProvider {

    /**
     * Kept as given, not copied; a null list counts as empty in getItemCount and
     * getSortLettersFirstPosition.
     */
    private final List<AZItemEntity<ClientListBean.ListBean>> mDataList;
    private final Context mContext;

    public ClientAdapter(List<AZItemEntity<ClientListBean.ListBean>> dataList, Context context) {
        mDataList = dataList;
        mContext = context;
    }

    @NonNull
    @Override
    public ClientHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_client, parent, false);
        return new ClientHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClientHolder holder, int position) {
        ClientListBean.ListBean bean = mDataList.get(position).getValue();
        GlideUtil.intoHead(mContext, bean.logo, holder.mIvHead);
        holder.mTvName.setText(bean.nick_name);
        holder.mTvRole.setText(bean.role_name);
        // The listener is set on every bind so a recycled row opens the contact it now shows; the
        // user id is passed on as a string.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ContactDetailsActivity.class);
            intent.putExtra("userId", String.valueOf(bean.user_id));
            intent.putExtra("nick", bean.nick_name);
            intent.putExtra("avatar", bean.logo);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public String getSortLetters(int position) {
        // Called by AZTitleDecoration for each position to decide where the group titles go.
        return mDataList.get(position).getSortLetters();
    }

    /**
     * 某个字母第一次出现的位置
     *
     * @return 位置，没有这个字母时为 -1
     */
    public int getSortLettersFirstPosition(String letters) {
        if (mDataList == null) {
            return -1;
        }
        // Linear scan with an exact string match. The first hit is the start of the group because
        // contacts of one letter are adjacent, e.g. letters A, A, B, C and "B" give 2.
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getSortLetters().equals(letters)) {
                return i;
            }
        }
        return -1;
    }

    static class ClientHolder extends RecyclerView.ViewHolder {
        ImageView mIvHead;
        TextView mTvName;
        TextView mTvRole;

        ClientHolder(View itemView) {
            super(itemView);
            mIvHead = itemView.findViewById(R.id.item_client_head);
            mTvName = itemView.findViewById(R.id.item_client_name);
            mTvRole = itemView.findViewById(R.id.item_client_role);
        }
    }
}
