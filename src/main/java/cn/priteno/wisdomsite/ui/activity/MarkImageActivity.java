/*
 * Lets the user enter descriptions for a list of images passed in by intent, then sends them to
 * the server as one comma-joined string. init fills the title bar and hands the "images" extra to
 * MarkImageAdapter, which holds the entered texts in its map. On submit, onViewClicked joins those
 * texts into the shared StringBuilder and posts them with the "id" extra through submit. The
 * screen closes once the server answers.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.MarkImageAdapter;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.CommonDialog;

import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import rxhttp.wrapper.param.RxHttp;

public class MarkImageActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.out_storage_recycler_view)
    RecyclerView mOutStorageRecyclerView;
    private String mId;
    private MarkImageAdapter mAdapter;

    /**
     * Reused between submit taps and emptied right after each request, so texts never pile up
     * across taps.
     */
    private StringBuilder sb = new StringBuilder();

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("图片描述");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

        // Read only here; submit sends mId back unchanged as the record id.
        mId = getIntent().getStringExtra("id");
        ArrayList images = (ArrayList) getIntent().getSerializableExtra("images");

        mAdapter = new MarkImageAdapter();
        mOutStorageRecyclerView.setAdapter(mAdapter);

        mAdapter.setNewData(images);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mark_image;
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                // Back asks first; the screen closes only when the dialog reports confirm as true.
                new CommonDialog(this, R.style.dialog, "是否放弃当前图片的描述", (dialog, confirm) -> {
                    if (confirm) {
                        finish();
                    }
                }).setShowTitle(false).show();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.btn_submit:
                // Values are joined in the map's key iteration order, each followed by a comma, so
                // entries "a" and "b" give "a,b," with a trailing comma.
                for (int index : mAdapter.map.keySet()) {
                    String value = mAdapter.map.get(index);
                    sb.append(value).append(",");
                }
                // Every map entry appends at least a comma, so the buffer is empty only when the
                // adapter's map has no entries; then the user gets the same discard prompt as Back
                // instead of a request.
                if (sb.length() == 0) {
                    new CommonDialog(this, R.style.dialog, "是否放弃当前图片的描述", (dialog, confirm) -> {
                        if (confirm) {
                            finish();
                        }
                    }).setShowTitle(false).show();
                    return;
                }
                submit(mId, sb.toString());
                // submit has already received sb.toString() as its own String, so clearing the
                // buffer does not change the request.
                sb.delete(0, sb.length());
                break;
        }
    }

    private void submit(String id, String enclosureDes) {
        // Posts the user id from SpUtils, the record id and the joined descriptions as a form;
        // RxLife ties the subscription to this activity and delivers the response on the main
        // thread.
        RxHttp.postForm("Daily/update")
                .add("user_id", SpUtils.getInt("userId"))
                .add("id", id)
                .add("enclosure_des", enclosureDes)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // On success the server message is shown, the inherited mDialog is dismissed
                    // and the screen closes.
                    Toasty.success(this, response.getMsg()).show();
                    mDialog.dismiss();
                    finish();
                });
    }
}
