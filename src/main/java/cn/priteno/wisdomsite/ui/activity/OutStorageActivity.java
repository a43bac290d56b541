/*
 * Lets the user record material taken out of storage. The screen fills its material fields from a
 * StorageBean.DataBean passed in the intent, then fetches the remaining stock; the quantity field
 * stays disabled until that stock arrives. Typing in the branch field searches the server, and a
 * sequence counter makes sure only the newest search result is shown. On apply, the fields are
 * checked and the user confirms if the quantity is above stock. Any chosen images are then
 * compressed with Luban and uploaded, and their URLs are joined and sent with the out-stock form.
 * The inherited mDialog is shown before the upload or submit starts and is dismissed on each
 * failure and on success.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.BranchSearchAdapter;
import cn.priteno.wisdomsite.adapter.ImageListAdapter;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.BranchListBean;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.StorageBean;
import cn.priteno.wisdomsite.bean.UpLoadFileBean;
import cn.priteno.wisdomsite.chat.activity.ChatActivity;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.SiteHintDialog;
import cn.priteno.wisdomsite.net.helper.OnError;

import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

import top.zibin.luban.Luban;

public class OutStorageActivity extends BaseActivity {


    /**
     * Request codes that tell onActivityResult whether a result came from the picker or from the
     * preview screen.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;

    @BindView(R.id.et_division)
    AppCompatEditText mEtBranchName;
    @BindView(R.id.et_material_name)
    AppCompatEditText mEtMaterialName;
    @BindView(R.id.et_material_type)
    TextView mTvType;
    @BindView(R.id.et_material_unit)
    TextView mTvUnit;
    @BindView(R.id.et_num)
    AppCompatEditText mEtNum;
    @BindView(R.id.tv_over_num)
    TextView mTvOverNum;
    @BindView(R.id.et_people)
    AppCompatEditText mEtPeople;
    @BindView(R.id.et_use_part)
    AppCompatEditText mEtUsePart;

    @BindView(R.id.division_search_rv)
    RecyclerView mBranchSearchRv;
    @BindView(R.id.update_rv)
    RecyclerView mUpdateRv;

    @BindView(R.id.btn_update)
    TextView mBtnUpdate;
    @BindView(R.id.btn_call)
    TextView mBtnCall;

    @BindView(R.id.group)
    Group mGroup;
    @BindView(R.id.tv_num_hint)
    TextView mTvNumHint;

    private BranchSearchAdapter mBranchAdapter;
    private ImageListAdapter mImageAdapter;
    /**
     * Stays null until the picker returns, so tapping a thumbnail opens the preview only after
     * photos have been picked at least once.
     */
    private ArrayList<String> mSelectedPhotos;
    /**
     * Holds the uploaded image URLs joined by commas; uploadImageFile empties it before each fill.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();
    /**
     * Results of the last search that was shown; an item click uses the adapter position as an
     * index into this list.
     */
    private List<BranchListBean.ListBean> mBranchList;
    /**
     * Attached only while the branch field has focus, and detached before a picked name is written
     * in, so that text set by the code does not start a new search.
     */
    private TextWatcher mBranchWatcher;
    /**
     * Set only when a search result is picked; if the user types a name without picking one, it
     * keeps its previous value (0 at start) and that value is sent as branch_id.
     */
    private int mBranchId;
    // Incremented for each search and when the list is closed; only the matching response is shown.
    private int mSearchSeq;
    /**
     * Both ids come from the intent bean and stay 0 without one; they are sent with the surplus
     * query and the out-stock form.
     */
    private int mMaterialId;
    private int mTypeId;
    /**
     * Remaining stock reported by the server, 0 until getSurplusNum succeeds.
     */
    private double mSurplusNum;
    /**
     * Last quantity parsed from the quantity field; verifyText compares it with mSurplusNum.
     */
    private double mInputNum;
    private StorageBean.DataBean mBean;


    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitle.setText("用料出库");
        mMainTitleRight.setText("通讯录");
        // The bean is optional; without it the material fields stay empty, no stock is fetched,
        // and the chat button does nothing.
        mBean = (StorageBean.DataBean) getIntent().getSerializableExtra("bean");
        if (mBean != null) {
            mEtMaterialName.setText(mBean.material_name);
            mTvType.setText(mBean.material_ge_name);
            mTvUnit.setText(mBean.material_unit);
            mBtnCall.setText(mBean.technician_user_name);
            mMaterialId = mBean.material_name_id;
            mTypeId = mBean.material_ge_id;
            getSurplusNum(mMaterialId, mTypeId);
        }
        mBranchAdapter = new BranchSearchAdapter();
        mBranchSearchRv.setAdapter(mBranchAdapter);
        // Thumbnails are laid out in a vertical grid of five columns.
        mUpdateRv.setLayoutManager(new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false));
        mImageAdapter = new ImageListAdapter();
        mUpdateRv.setAdapter(mImageAdapter);
        itemOnClickListener();
        editListener();
        mEtNum.setEnabled(false);

    }

    private void itemOnClickListener() {

        mBranchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mBranchList != null) {
                // The watcher is removed before setText, otherwise writing the picked name would
                // start another search.
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
                mBranchId = mBranchList.get(position).id;
                mEtBranchName.setText(mBranchList.get(position).name);
                // Case 1 also bumps mSearchSeq, so a search still in flight cannot reopen the
                // list.
                hideLayout(1);
            }
        });

        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ArrayList<String> images = (ArrayList<String>) adapter.getData();
            if (mSelectedPhotos != null && mSelectedPhotos.size() > 0) {
                // maxChooseCount is set to the number of images shown, so the preview can deselect
                // photos but not add new ones.
                startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this).previewPhotos(images).selectedPhotos(mSelectedPhotos).maxChooseCount(images.size()).currentPosition(position).isFromTakePhoto(false).build(), RC_PHOTO_PREVIEW);
            }
        });
    }

    private void editListener() {

        mBranchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (!TextUtils.isEmpty(text)) {
                    branchList(text);
                } else {
                    // Clearing the field bumps the sequence, so pending search responses are
                    // dropped and the form group comes back.
                    mSearchSeq++;
                    mGroup.setVisibility(View.VISIBLE);
                    mBranchSearchRv.setVisibility(View.GONE);
                }
            }

        };

        mEtNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // A lone "." is skipped because Double.parseDouble would throw on it; an empty
                // field only hides the hint.
                if (!TextUtils.isEmpty(text) && !text.equals(".")) {
                    mInputNum = Double.parseDouble(text);
                    // Example: with 10.0 in stock and 12.5 entered, the hint reads (10.0+2.5),
                    // with 2.5 in red.
                    if (mInputNum > mSurplusNum) {
                        mTvNumHint.setVisibility(View.VISIBLE);
                        // new BigDecimal(double) keeps the binary error of the subtraction. For
                        // example, 10.3 − 10 gives about 0.3000000000000007, and rounding to two
                        // places shows it as 0.3.
                        BigDecimal overNum = new BigDecimal(mInputNum - mSurplusNum);
                        double num = overNum.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        mTvNumHint.setText(Html.fromHtml("(" + mSurplusNum + "+<font color='#D21E1E'>" + num + "</font>)"));
                    } else {
                        mTvNumHint.setVisibility(View.GONE);
                    }
                } else {
                    mTvNumHint.setVisibility(View.GONE);
                }
            }
        });

        // Ties the watcher to focus: typing searches only while the field is focused, and
        // clearFocus in hideLayout detaches the watcher.
        mEtBranchName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtBranchName.addTextChangedListener(mBranchWatcher);
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtBranchName.removeTextChangedListener(mBranchWatcher);
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_out_storage;
    }


    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.btn_update, R.id.btn_call, R.id.et_material_type,
            R.id.et_material_unit, R.id.btn_apply, R.id.btn_cancel, R.id.type_select_layout, R.id.unit_select_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_update://选择图片

                choicePhotoWrapper();

                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.btn_call:
                // Opens a chat with the technician from the bean, passing the id as a string
                // extra.
                if (mBean != null) {
                    Intent intent = new Intent();
                    intent.setClass(this, ChatActivity.class);
                    intent.putExtra("userId", String.valueOf(mBean.technician_user_id));
                    startActivity(intent);
                }
                break;
            case R.id.btn_apply:
                verifyText();
                break;
        }
    }

    private void choicePhotoWrapper() {
        // Camera shots are saved in a WisdomSite folder on external storage. The current selection
        // is passed in so the picker reopens with it checked, up to nine photos.
        File file = new File(Environment.getExternalStorageDirectory(), "WisdomSite");
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this).cameraFileDir(file).maxChooseCount(9).selectedPhotos(mSelectedPhotos).pauseOnScroll(false).build(), RC_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result replaces the adapter contents entirely; a cancelled picker leaves them
        // as they were.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            if (data != null) {
                mImageAdapter.getData().clear();
                mSelectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
                int size = mSelectedPhotos.size();
                // An empty selection goes through setNewData; a non-empty one is appended to the
                // list just cleared.
                if (size == 0) {
                    mImageAdapter.setNewData(mSelectedPhotos);
                } else {
                    mImageAdapter.addData(mSelectedPhotos);
                }
            }
        } else if (requestCode == RC_PHOTO_PREVIEW && data != null) {
            mSelectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            mImageAdapter.setNewData(mSelectedPhotos);
        }
    }

    private void withRx(List<String> paths) {
        // The whole list is emitted once, so Luban compresses every path in a single map step on
        // the io thread. If that fails, a message is shown, the progress dialog is dismissed, the
        // chain completes empty and uploadImageFile is not called.
        Flowable.just(paths)
                .observeOn(Schedulers.io())
                .map(path -> Luban.with(this).load(path).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    Toasty.error(this, "图片压缩失败").show();
                    mDialog.dismiss();
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(this::uploadImageFile);

    }

    /**
     * Restores the form after a search or input ends. Case 1 ends a branch search: it drops
     * pending responses and hides the results list.
     */
    private void hideLayout(int i) {
        switch (i) {
            case 1:
                hideSoftKeyBoard();
                mSearchSeq++;
                mBranchSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                // Clearing focus fires the focus listener, which detaches mBranchWatcher.
                mEtBranchName.clearFocus();
                break;
            case 2:
                hideSoftKeyBoard();
                mGroup.setVisibility(View.VISIBLE);
                mEtMaterialName.clearFocus();
                break;
            case 3:
            case 4:
                hideSoftKeyBoard();
                mGroup.setVisibility(View.VISIBLE);
                break;

        }
    }

    private void branchList(String keyword) { //获取分项名称列表
        // Each request carries its own number. For example, typing "a" then "ab" sends 1 then 2;
        // if response 1 arrives last it is ignored, because mSearchSeq is now 2.
        final int seq = ++mSearchSeq;
        RxHttp.postForm("/Branch/list")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .asResponse(BranchListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    if (seq != mSearchSeq) {
                        return;
                    }
                    if (response.getData().list != null) {
                        mBranchList = response.getData().list;
                        mBranchAdapter.setNewData(mBranchList);
                        mBranchSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mBranchSearchRv.setVisibility(View.GONE);
                    }
                }, (OnError) info -> Toasty.error(this, info.getErrorMsg()).show());
    }

    /**
     * Fields are checked in the order the form shows them, and only the first empty one is
     * reported. A quantity above stock must be confirmed in SiteHintDialog, which names the
     * technician, before applyOut runs.
     */
    private void verifyText() {
        String name = mEtBranchName.getText().toString().trim();//分项名称
        String material_name = mEtMaterialName.getText().toString().trim();
        String material_unit = mTvUnit.getText().toString().trim();
        String material_type = mTvType.getText().toString().trim();
        String num = mEtNum.getText().toString().trim();
        String user = mEtPeople.getText().toString().trim();
        String use_part = mEtUsePart.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toasty.info(this, "请填写分项名称").show();
        } else if (TextUtils.isEmpty(material_name)) {
            Toasty.info(this, "请填写材料名称").show();
        } else if (TextUtils.isEmpty(material_type)) {
            Toasty.info(this, "请选择型号").show();
        } else if (TextUtils.isEmpty(material_unit)) {
            Toasty.info(this, "请选择单位").show();
        } else if (TextUtils.isEmpty(num)) {
            Toasty.info(this, "请填写数量").show();
        } else if (TextUtils.isEmpty(user)) {
            Toasty.info(this, "请选择填写使用人").show();
        } else if (TextUtils.isEmpty(use_part)) {
            Toasty.info(this, "请选择填写使用部位").show();
        } else if (mInputNum > mSurplusNum) {
            // mBean can be read here without a null check. A quantity above stock needs an enabled
            // quantity field, and the field is only enabled after a stock query that starts only
            // when mBean is present.
            new SiteHintDialog(this, mBean.technician_user_name, (dialog, which) -> {
                if (which) {
                    applyOut();
                }
                dialog.dismiss();
            }).show();
        } else {
            applyOut();
        }
    }

    private void applyOut() {
        String name = mEtBranchName.getText().toString().trim();//分项名称
        String material_unit = mTvUnit.getText().toString().trim();
        String num = mEtNum.getText().toString().trim();
        String user = mEtPeople.getText().toString().trim();
        String use_part = mEtUsePart.getText().toString().trim();
        List<String> imgList = mImageAdapter.getData();
        // With images, submitting waits until compression and upload finish; without them, the
        // form is sent at once with an empty img value.
        if (imgList.size() > 0) {
            // withRx returns after handing work to the io thread, and its callbacks run later on
            // the main thread, so the dialog is shown before any dismiss.
            withRx(imgList);
            mDialog.show();
        } else {
            submit(name, mBranchId, mMaterialId, mTypeId, material_unit, num, user, use_part, "");
            mDialog.show();
        }
    }

    /**
     * The unit text is sent as material_unit_id and the quantity as typed. Success shows the
     * server message and closes the screen; failure only dismisses the dialog, so the form can be
     * sent again.
     */
    private void submit(String name, int branch_id, int material_name_id, int material_ge_id, String material_unit_id, String num, String user, String usepart, String img) {
        RxHttp.postForm("Stock/outStock")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("name", name)
                .add("branch_id", branch_id)
                .add("material_name_id", material_name_id)
                .add("material_ge_id", material_ge_id)
                .add("material_unit_id", material_unit_id)
                .add("num", num)
                .add("user", user)
                .add("usepart", usepart)
                .add("img", img)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    Toasty.success(this, response.getMsg()).show();
                    mDialog.dismiss();
                    finish();
                }, (OnError) info -> {
                    Toasty.error(this, info.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    /**
     * On failure the quantity field stays disabled, so the form cannot pass verifyText.
     */
    private void getSurplusNum(int material_name_id, int material_ge_id) {
        RxHttp.postForm("Material/surplus")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("material_name_id", material_name_id)
                .add("material_ge_id", material_ge_id)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    mSurplusNum = response.getData().num;
                    mTvOverNum.setText("(剩余" + mSurplusNum + ")");
                    mEtNum.setEnabled(true);
                }, (OnError) info -> Toasty.error(this, info.getErrorMsg()).show());
    }

    /**
     * All compressed files go up in one multipart request under file[]. Success chains straight
     * into submit, so the dialog stays open until submit finishes.
     */
    private void uploadImageFile(List<File> paths) {
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", paths)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {

                    List<String> list = response.getData().list;
                    // drop urls left over from an earlier failed submit
                    mImageUrlStr.setLength(0);
                    // Joins the URLs with commas and no trailing comma, so a, b, c becomes
                    // "a,b,c".
                    for (int i = 0; i < list.size(); i++) {
                        if (i == list.size() - 1) {
                            mImageUrlStr.append(list.get(i));
                        } else {
                            mImageUrlStr.append(list.get(i)).append(",");
                        }
                    }

                    // Fields are read again when the upload returns, so edits made during the
                    // upload are what gets submitted.
                    String name = mEtBranchName.getText().toString().trim();//分项名称
                    String material_unit = mTvUnit.getText().toString().trim();
                    String num = mEtNum.getText().toString().trim();
                    String user = mEtPeople.getText().toString().trim();
                    String use_part = mEtUsePart.getText().toString().trim();
                    submit(name, mBranchId, mMaterialId, mTypeId, material_unit, num, user, use_part, mImageUrlStr.toString());


                }, (OnError) info -> {
                    Toasty.error(this, info.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }
}
