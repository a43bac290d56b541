/*
 * Hosts the app's five main pages in a ViewPager and colours a row of tab labels to match the page
 * shown. init() builds the page list, the label array and the badge background once. Page changes
 * from swipes and from tab clicks both end in selectTab. Selecting the message page also asks
 * MessageListFragment for its clock-in info again. The unread badge is read from the chat client's
 * count on each resume and on any call to updateUnreadLabel.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.ui.fragment.DeskNewFragment;
import cn.priteno.wisdomsite.ui.fragment.GroupFragment;
import cn.priteno.wisdomsite.ui.fragment.MessageListFragment;
import cn.priteno.wisdomsite.ui.fragment.MineFragment;
import cn.priteno.wisdomsite.ui.fragment.NewClientFragment;

import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：消息、通讯录、工作台、项目圈、我的 五个标签
 * The tabs live in a ViewPager with a FragmentPagerAdapter that sets the user-visible hint, which
 * drives BaseFragment's onFirstUserVisible/onUserVisible. All pages are kept alive, so no tab view is
 * destroyed and created again (several tabs register with EventBus when their view is created).
 */
public class MainActivity extends BaseActivity {

    /**
     * Index of DeskNewFragment in the page list built by init(); the screen opens on this page.
     */
    private static final int TAB_DESK = 2;
    private static final int COLOR_SELECTED = Color.parseColor("#78A8F0");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    @BindView(R.id.main_vp)
    ViewPager mMainVp;
    @BindView(R.id.main_tv_unread)
    TextView mTvUnread;
    @BindView(R.id.main_tab_message)
    TextView mTabMessage;
    @BindView(R.id.main_tab_contact)
    TextView mTabContact;
    @BindView(R.id.main_tab_desk)
    TextView mTabDesk;
    @BindView(R.id.main_tab_circle)
    TextView mTabCircle;
    @BindView(R.id.main_tab_mine)
    TextView mTabMine;

    /**
     * Tab labels in page order, so index i is the label of page i; filled in init() after the
     * views are bound.
     */
    private TextView[] mTabs;

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void init() {
        // The order must match the fragments list below, or selectTab would colour the label of a
        // different page.
        mTabs = new TextView[]{mTabMessage, mTabContact, mTabDesk, mTabCircle, mTabMine};

        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.parseColor("#F44336"));
        // A radius of 9 dp in pixels: at density 3.0 this is 27 px, which rounds the ends of the
        // red background behind the count.
        badge.setCornerRadius(getResources().getDisplayMetrics().density * 9);
        mTvUnread.setBackground(badge);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MessageListFragment.getInstance());
        NewClientFragment clientFragment = NewClientFragment.getInstance();
        clientFragment.setArguments(typeArguments());
        fragments.add(clientFragment);
        fragments.add(DeskNewFragment.getInstance());
        fragments.add(GroupFragment.getInstance());
        MineFragment mineFragment = MineFragment.getInstance();
        mineFragment.setArguments(typeArguments());
        fragments.add(mineFragment);

        // The limit equals the page count, 5, which is more than the 4 neighbours any page can
        // have, so no page ever falls outside it.
        mMainVp.setOffscreenPageLimit(fragments.size());
        mMainVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the instance made in init(); the adapter only asks for it when the
                // fragment manager has no fragment for that position yet.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        mMainVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                // The message tab's header shows the last clock-in.
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    // The position test sits inside the loop, so any other page does nothing. On
                    // page 0 only an attached MessageListFragment is refreshed.
                    if (position == 0 && fragment instanceof MessageListFragment) {
                        ((MessageListFragment) fragment).getHitCardInfo();
                    }
                }
            }
        });
        // false skips the scroll animation. The highlight is also set directly, so the desk label
        // is coloured at start without relying on a page-change callback.
        mMainVp.setCurrentItem(TAB_DESK, false);
        selectTab(TAB_DESK);
    }

    /**
     * "main": the contact list hides its back arrow; project selection opened from "mine" closes
     * itself after a switch.
     */
    private Bundle typeArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "main");
        return bundle;
    }

    /**
     * Colours every label grey except the one at position; a position outside 0 to 4 leaves all of
     * them grey.
     */
    private void selectTab(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity returns to the foreground, so the badge catches messages
        // read or received while it was hidden.
        updateUnreadLabel();
    }

    /**
     * 刷新未读消息数
     */
    public void updateUnreadLabel() {
        // Count comes straight from the chat client's chat manager.
        int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
        if (count > 0) {
            // The text is capped: 5 shows "5" and 100 shows "99+". A count of 0 or below hides the
            // badge.
            mTvUnread.setText(count > 99 ? "99+" : String.valueOf(count));
            mTvUnread.setVisibility(View.VISIBLE);
        } else {
            mTvUnread.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.main_tab_message_layout, R.id.main_tab_contact, R.id.main_tab_desk,
            R.id.main_tab_circle, R.id.main_tab_mine})
    public void onViewClicked(View view) {
        // Positions follow the page list order. The message tab reacts to clicks on its layout id,
        // not on its label, unlike the other four. Moving to a different page fires
        // onPageSelected, which recolours the labels.
        switch (view.getId()) {
            case R.id.main_tab_message_layout:
                mMainVp.setCurrentItem(0, false);
                break;
            case R.id.main_tab_contact:
                mMainVp.setCurrentItem(1, false);
                break;
            case R.id.main_tab_desk:
                mMainVp.setCurrentItem(2, false);
                break;
            case R.id.main_tab_circle:
                mMainVp.setCurrentItem(3, false);
                break;
            case R.id.main_tab_mine:
                mMainVp.setCurrentItem(4, false);
                break;
            default:
                break;
        }
    }
}
