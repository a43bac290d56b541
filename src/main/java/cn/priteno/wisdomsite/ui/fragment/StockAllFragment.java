/*
 * Shows a fixed list of four locally built StockAllBean items, with types 1, 2, 3 and 1 in that
 * order, in a StockAllAdapter; no request is sent. The stock button opens ToolDamagedActivity. The
 * query field and clear button are bound but not otherwise touched here.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.StockAllAdapter;
import cn.priteno.wisdomsite.app.MApp;
import cn.priteno.wisdomsite.base.BaseFragment;
import cn.priteno.wisdomsite.bean.StockAllBean;
import cn.priteno.wisdomsite.ui.activity.ToolDamagedActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class StockAllFragment extends BaseFragment {

    @BindView(R.id.stock_recycler_view)
    RecyclerView mStockRecyclerView;
    @BindView(R.id.all_refresh)
    SmartRefreshLayout mAllRefresh;
    @BindView(R.id.query)
    EditText mQuery;
    @BindView(R.id.search_clear)
    ImageButton mSearchClear;


    public static Fragment getInstance() {
        StockAllFragment fragment = new StockAllFragment();
        return fragment;
    }

    @Override
    protected void onInitView(View parentView) {

    }

    @Override
    protected void onInitData() {
        // The adapter is kept only in this local, so nothing else in the fragment can change the
        // rows after this call.
        StockAllAdapter mAdapter = new StockAllAdapter();
        mStockRecyclerView.setAdapter(mAdapter);
        if (MApp.isOpenAnimation) {
            mAdapter.openLoadAnimation(MApp.AnimationType);
        }
        // Replaces the adapter contents with the four sample beans in list order.
        mAdapter.setNewData(getListData());


    }

    /**
     *  测试数据
     */
    private List<StockAllBean> getListData() {
        // Only type is set on each bean; every other field keeps its default value.
        StockAllBean sabOne = new StockAllBean();
        sabOne.type = 1;
        StockAllBean sabTwo = new StockAllBean();
        sabTwo.type = 2;
        StockAllBean sabThree = new StockAllBean();
        sabThree.type = 3;
        StockAllBean sabFour = new StockAllBean();
        sabFour.type = 1;

        ArrayList<StockAllBean> list = new ArrayList<>();
        list.add(sabOne);
        list.add(sabTwo);
        list.add(sabThree);
        list.add(sabFour);
        return list;
    }

    @Override
    public int getLayoutResId() {
        // The same layout resource as StockConfirmFragment uses.
        return R.layout.fragment_stock_list;
    }

    //去耗损材料
    @OnClick(R.id.stock_btn)
    public void onViewClicked() {
        // Opens the activity through the base fragment's helper without passing any extras.
        startActivity(ToolDamagedActivity.class);
    }
}
