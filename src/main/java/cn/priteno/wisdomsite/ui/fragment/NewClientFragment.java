/*
 * Shows the contact list from the server, grouped under letter headers and reachable through a
 * side letter bar. onInitData registers for EventBus events, wires pull-to-refresh and starts the
 * first load. getStarList posts the stored user id, fillData gives each entry a sort letter,
 * LettersComparator orders the items, and a ClientAdapter is installed. The letter bar reads
 * mClientAdapter to find where a letter's group starts, so it does nothing until a non-empty load
 * has finished. A matching RefreshBus message reloads the list, and onDestroy unregisters the
 * subscriber.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.ClientAdapter;
import cn.priteno.wisdomsite.adapter.EmptyListAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.AZItemEntity;
import cn.priteno.wisdomsite.bean.ClientListBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.chat.activity.GroupsActivity;
import cn.priteno.wisdomsite.utils.PinyinUtils;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.AZTitleDecoration;
import cn.priteno.wisdomsite.widget.LettersComparator;
import cn.obvofen.easeui.widget.NavBar;

import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

public class NewClientFragment extends BaseFragment {
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_send)
    TextView mMainTitleSend;
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerList;
    @BindView(R.id.clue_refresh)
    SmartRefreshLayout mClueRefresh;
    @BindView(R.id.bar_tv)
    TextView mBarTv;
    @BindView(R.id.nav_bar)
    NavBar mNavBar;
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;

    /**
     * Set from the "type" argument. "main" hides the back arrow, any other non-null value shows
     * it, and null leaves the layout's own visibility unchanged.
     */
    private String mType;

    public static NewClientFragment getInstance() {
        return new NewClientFragment();
    }

    @Override
    protected void onInitData() {
        // Paired with the unregister in onDestroy; onGetMessage receives events only between these
        // two calls.
        EventBus.getDefault().register(this);
        mNavBar.setTextView(mBarTv);
        // Reads the "type" value from the arguments the caller attached to this fragment.
        mType = getArguments().getString("type");
        mMainTitle.setText("通讯录");
        mMainTitleRight.setText("群组");
        mMainTitleRight.setVisibility(View.VISIBLE);
        if (mType != null) {
            if (mType.equals("main")) {
                mMainTitleLeft.setVisibility(View.GONE);
            } else {
                mMainTitleLeft.setVisibility(View.VISIBLE);
            }
        }
        // Pull-to-refresh reruns the same request; both the success and error handlers call
        // finishRefresh to stop the spinner.
        mClueRefresh.setOnRefreshListener(refreshLayout -> getStarList());
        getStarList();
    }

    @Override
    protected void onInitView(View view) {
        // The decoration draws group titles from the sort letters that fillData sets.
        AZTitleDecoration titleDecoration = new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(MApp.getContext()));//设置标题的属性
        mRecyclerList.addItemDecoration(titleDecoration);
        initEvent();
    }

    /**
     * Replaced on each non-empty load and set to null on an empty one; the letter bar checks it
     * before use.
     */
    private ClientAdapter mClientAdapter;

    private void initEvent() {
        // The callback receives the letter the user touched on the bar.
        mNavBar.setListener(string -> {
            if (mClientAdapter != null) {
                //该字母首次出现的位置
                int position = mClientAdapter.getSortLettersFirstPosition(string);
                // -1 means no item carries that letter, so the list does not move.
                if (position != -1) {
                    // With an offset of 0 the group's first item is placed at the top. A plain
                    // scrollToPosition only brings it into view.
                    if (mRecyclerList.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager)mRecyclerList.getLayoutManager()).
                                scrollToPositionWithOffset(position, 0);
                    } else {
                        mRecyclerList.getLayoutManager().scrollToPosition(position);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_client;
    }

    /**
     * Wraps each bean in an AZItemEntity and picks its group from the first pinyin letter of
     * nick_name. The order of the output matches the input; sorting happens in getStarList.
     */
    private List<AZItemEntity<ClientListBean.ListBean>> fillData(List<ClientListBean.ListBean> date) {
        List<AZItemEntity<ClientListBean.ListBean>> mSortList = new ArrayList<>();

        for (ClientListBean.ListBean listBean : date) {
            AZItemEntity<ClientListBean.ListBean> sortModel = new AZItemEntity<>();
            sortModel.setValue(listBean);
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(listBean.nick_name);
            // Takes only the first pinyin character; an empty pinyin yields an empty sort string.
            String sortString = pinyin.isEmpty() ? "" : pinyin.substring(0, 1).toUpperCase();
            // Only project members get a letter or "#"; every non-member goes under "☆". For
            // example, pinyin "li" gives "L" for a member and "☆" for a non-member. An empty
            // sortString also matches "[0-9]*", so a member with empty pinyin goes under "#".
            if (sortString.matches("[A-Z]") && listBean.is_project_member) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else if (sortString.matches("[0-9]*") && listBean.is_project_member) {
                sortModel.setSortLetters("#");
            } else {
                sortModel.setSortLetters("☆");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * Sends the user id stored under "userId" (-1 if none is stored). RxLife.asOnMain delivers the
     * result on the main thread and ties the subscription to this fragment's lifecycle.
     */
    private void getStarList() {
        RxHttp.postForm("http://site-api.example/v1/user/mailList")
                .add("user_id", SpUtils.getInt("userId", -1))
                .asResponse(ClientListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(baseResponse -> {
                    List<ClientListBean.ListBean> list = baseResponse.getData().list;
                    List<AZItemEntity<ClientListBean.ListBean>> azItemEntityList = fillData(list);
                    // Sorting before building the adapter keeps each letter's items together, so
                    // getSortLettersFirstPosition can find where a group starts.
                    Collections.sort(azItemEntityList, new LettersComparator());//排序
                    // An empty result swaps in an empty-view adapter and clears mClientAdapter,
                    // so the letter bar then does nothing.
                    if (list.size() > 0) {
                        mClientAdapter = new ClientAdapter(azItemEntityList, mActivity);
                        mRecyclerList.setAdapter(mClientAdapter);
                    } else {
                        mClientAdapter = null;
                        EmptyListAdapter adapter = new EmptyListAdapter();
                        mRecyclerList.setAdapter(adapter);
                        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mRecyclerList.getParent());
                    }
                    // A failed request also stops the refresh spinner in the error handler.
                    mClueRefresh.finishRefresh();
                }, throwable -> mClueRefresh.finishRefresh());
    }

    //获取通知刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBus refreshBus) {
        // Only this exact message value triggers a reload; every other RefreshBus message is
        // ignored.
        if (refreshBus.message.equals("切换")) {
            getStarList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                // requireNonNull throws if the fragment is no longer attached to an activity.
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.main_title_right:
                //去群组
                Intent groupIntent = new Intent(getActivity(), GroupsActivity.class);
                Objects.requireNonNull(getActivity()).startActivity(groupIntent);
                break;
        }
    }
}
