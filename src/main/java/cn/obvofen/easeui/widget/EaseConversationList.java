/*
 * Shows conversations as rows built in code inside a ListView. init() wraps the caller's list in a
 * ConversationAdapter that keeps that same list object, so the owner changes the list and then
 * calls refresh(), which only tells the adapter to redraw. Each bind fills a RowHolder with a
 * display name, the last text message, a short time and an unread badge. A RowHolder is built once
 * per recycled row and kept in the row's tag. Working out a row's name can also store the sender's
 * nickName in UserCacheManager.
 */
package cn.obvofen.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.priteno.wisdomsite.chat.userhelper.UserCacheManager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Conversation list: one row per conversation with its name, the last message, its time and the
 * unread count. Positions of {@link #getItem(int)} are positions in the conversation list, without
 * header views.
 */
public class EaseConversationList extends ListView {

    /**
     * Null until init() runs; refresh() checks for that and does nothing before it.
     */
    private ConversationAdapter adapter;

    public EaseConversationList(Context context) {
        super(context);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the given list; later changes to it appear on {@link #refresh()}.
     */
    public void init(List<EMConversation> conversationList) {
        // The adapter keeps the passed list itself rather than a copy, which is why later changes
        // to it show up on refresh().
        adapter = new ConversationAdapter(conversationList);
        setAdapter(adapter);
    }

    /**
     * Delegates to the adapter, which returns null for a position outside the list, e.g. -1 or one
     * past the end.
     */
    public EMConversation getItem(int position) {
        return adapter.getItem(position);
    }

    public void refresh() {
        if (adapter != null) {
            // Only redraws: rows are read again from the shared list, so the caller must already
            // have changed that list.
            adapter.notifyDataSetChanged();
        }
    }

    private static class ConversationAdapter extends BaseAdapter {

        private final List<EMConversation> conversationList;
        /**
         * Times from today show as hour and minute, older ones as month and day, both in the
         * device locale.
         */
        private final SimpleDateFormat todayFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        private final SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());

        ConversationAdapter(List<EMConversation> conversationList) {
            this.conversationList = conversationList;
        }

        @Override
        public int getCount() {
            return conversationList.size();
        }

        @Override
        public EMConversation getItem(int position) {
            // Bounds-checked, unlike the lookup in getView, so callers such as click handlers may
            // pass any position.
            return position >= 0 && position < conversationList.size() ? conversationList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an id belongs to a different conversation once a
            // refresh reorders the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowHolder holder;
            // A row is built only when the ListView has none to recycle; the holder rides in the
            // view's tag, so a recycled row reuses its text views.
            if (convertView == null) {
                holder = new RowHolder(parent.getContext());
                convertView = holder.root;
                convertView.setTag(holder);
            } else {
                holder = (RowHolder) convertView.getTag();
            }
            EMConversation conversation = conversationList.get(position);
            holder.name.setText(displayName(conversation));
            EMMessage last = conversation.getLastMessage();
            if (last != null) {
                EMMessageBody body = last.getBody();
                // Only text bodies show their content; any other body type shows an empty line
                // rather than the text left over from a recycled row.
                holder.message.setText(body instanceof EMTextMessageBody ? ((EMTextMessageBody) body).getMessage() : "");
                long time = last.getMsgTime();
                // DateUtils.isToday compares against the device's current day, so a message from
                // yesterday at 23:50 shows its month and day.
                holder.time.setText(DateUtils.isToday(time) ? todayFormat.format(new Date(time)) : dayFormat.format(new Date(time)));
            } else {
                // Both fields are cleared because the row may be recycled from a conversation that
                // had a message.
                holder.message.setText("");
                holder.time.setText("");
            }
            int unread = conversation.getUnreadMsgCount();
            if (unread > 0) {
                // The shown count is capped, e.g. 7 shows "7" and 150 shows "99+".
                holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
                holder.unread.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so the right column keeps
                // the same layout.
                holder.unread.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        /**
         * Group name for groups, else the user's name in UserCacheManager (kept from the nickName
         * attribute of the user's messages), else the conversation id.
         */
        private String displayName(EMConversation conversation) {
            // Groups are found by scanning every group the client holds; a group that is missing
            // or has no name falls through to the user lookup by conversation id.
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                for (EMGroup group : EMClient.getInstance().groupManager().getAllGroups()) {
                    if (group.getGroupId().equals(conversation.conversationId())
                            && !TextUtils.isEmpty(group.getGroupName())) {
                        return group.getGroupName();
                    }
                }
            }
            EMMessage last = conversation.getLastMessage();
            String nickName = last == null ? null : last.getStringAttribute("nickName", null);
            // The nickName attribute is cached only when the last message came from the other
            // party, meaning its sender equals the conversation id, so the user's own nickname
            // never names the row.
            if (!TextUtils.isEmpty(nickName) && conversation.conversationId().equals(last.getFrom())) {
                UserCacheManager.save(last.getFrom(), nickName, null, null);
            }
            // Read back by conversation id, so a name cached from an earlier message still applies
            // when the last message carries none.
            nickName = UserCacheManager.getNickName(conversation.conversationId());
            return TextUtils.isEmpty(nickName) ? conversation.conversationId() : nickName;
        }
    }

    /**
     * A row built in code: name and last message on the left, time and unread badge on the right.
     */
    private static class RowHolder {
        final LinearLayout root;
        final TextView name;
        final TextView message;
        final TextView time;
        final TextView unread;

        RowHolder(Context context) {
            // Sizes are given in dp and converted with the screen density, e.g. at density 2 the
            // padding is 32 px and the row is at least 136 px high.
            float density = context.getResources().getDisplayMetrics().density;
            int padding = (int) (16 * density);

            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setPadding(padding, 0, padding, 0);
            root.setMinimumHeight((int) (68 * density));
            root.setBackgroundColor(Color.WHITE);
            // AbsListView.LayoutParams because the row is a direct child of the ListView.
            root.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout left = new LinearLayout(context);
            left.setOrientation(LinearLayout.VERTICAL);
            // Width 0 with weight 1 gives the left column all the room the right column leaves, so
            // long names are ellipsized instead of pushing the time off screen.
            root.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            name = text(context, 16, Color.parseColor("#333333"));
            name.setTypeface(Typeface.DEFAULT_BOLD);
            left.addView(name);
            message = text(context, 14, Color.parseColor("#999999"));
            message.setPadding(0, (int) (4 * density), 0, 0);
            left.addView(message);

            LinearLayout right = new LinearLayout(context);
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.END);
            root.addView(right, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            time = text(context, 12, Color.parseColor("#999999"));
            right.addView(time);
            unread = text(context, 11, Color.WHITE);
            unread.setGravity(Gravity.CENTER);
            unread.setMinWidth((int) (18 * density));
            unread.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(Color.parseColor("#F44336"));
            // A corner radius of half the 18 dp badge height gives round ends; wider counts
            // stretch the badge into a pill.
            badge.setCornerRadius(9 * density);
            unread.setBackground(badge);
            LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (18 * density));
            badgeParams.topMargin = (int) (6 * density);
            badgeParams.gravity = Gravity.END;
            right.addView(unread, badgeParams);
        }

        /**
         * Shared text style: one line, size in sp so it follows the user's font scale, cut with an
         * ellipsis at the end.
         */
        private static TextView text(Context context, int sp, int color) {
            TextView view = new TextView(context);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(color);
            view.setMaxLines(1);
            view.setEllipsize(TextUtils.TruncateAt.END);
            return view;
        }
    }
}
