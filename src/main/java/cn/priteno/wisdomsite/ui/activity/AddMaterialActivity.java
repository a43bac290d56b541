/*
 * Lets the user build one material line item by searching materials on the server, then picking a
 * model and a unit, typing a price, and handing the result back to the caller. Typing in the name
 * field posts a keyword search, and its result list takes the place of the form group while it is
 * shown. Tapping a material fills the name and loads its models, defaulting to the first model and
 * that model's first unit; tapping a model loads its units into the unit list. The three pop-up
 * lists and the form group share the screen, so each handler hides the other lists and shows the
 * group again. On apply, the four fields are checked in order and packed into a bean returned with
 * result code 220.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.MaterialSearchAdapter;
import cn.priteno.wisdomsite.adapter.MaterialTypeAdapter;
import cn.priteno.wisdomsite.adapter.MaterialUnitAdapter;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.MaterialBean;
import cn.priteno.wisdomsite.bean.MaterialWaitBean;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class AddMaterialActivity extends BaseActivity {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.et_material_name)
    AppCompatEditText mEtMaterialName;
    @BindView(R.id.et_material_type)
    TextView mTvMaterialType;
    @BindView(R.id.et_material_unit)
    TextView mTvMaterialUnit;
    @BindView(R.id.et_price)
    AppCompatEditText mEtPrice;
    @BindView(R.id.material_search_rv)
    RecyclerView mMaterialSearchRv;
    @BindView(R.id.type_search_rv)
    RecyclerView mTypeSearchRv;
    @BindView(R.id.unit_search_rv)
    RecyclerView mUnitSearchRv;
    /**
     * Shown opposite the three lists: hidden while a list is open so the list has room, and made
     * visible again whenever a list closes.
     */
    @BindView(R.id.group)
    Group mGroup;

    //材料适配器
    private MaterialSearchAdapter mMaterialAdapter;
    //型号适配器
    private MaterialTypeAdapter mTypeAdapter;
    //单位适配器
    private MaterialUnitAdapter mUnitAdapter;
    //材料
    private String mMaterialName;
    //材料集合
    private List<MaterialWaitBean.DataBean> mMaterialList;
    //型号
    private List<MaterialWaitBean.DataBean.SpecifBean> mSpecif;
    //型号ID
    private int mTypeId;
    //型号名称
    private String mTypeName;
    //单位集合
    private List<String> mUnit;
    //单位
    private String mUnitName;
    /**
     * Id of the material last tapped in the search list; it stays 0 if nothing was tapped, and it
     * is not reset when the name is retyped.
     */
    private int mMaterialId;
    /**
     * Kept in a field so the same instance can be attached on focus and detached before the name
     * is set from code; a new instance could not be removed.
     */
    private TextWatcher mMaterialWatcher;

    @Override
    public int bindLayout() {
        return R.layout.activity_add_material;
    }

    /**
     * The adapters must exist before itemOnClickListener and editListener run, because both attach
     * to these instances.
     */
    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("材料添加");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

        mTypeAdapter = new MaterialTypeAdapter();
        mTypeSearchRv.setAdapter(mTypeAdapter);
        mUnitAdapter = new MaterialUnitAdapter();
        mUnitSearchRv.setAdapter(mUnitAdapter);
        mMaterialAdapter = new MaterialSearchAdapter();
        mMaterialSearchRv.setAdapter(mMaterialAdapter);

        itemOnClickListener();
        editListener();
    }

    /**
     * Each selection fills its field, closes its own list and prepares the data for the next list.
     */
    private void itemOnClickListener() {
        mMaterialAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mMaterialList != null) {
                // Detaching the watcher first stops the setText below from firing
                // afterTextChanged, which would send another search and reopen the list.
                mEtMaterialName.removeTextChangedListener(mMaterialWatcher);
                mMaterialId = mMaterialList.get(position).id;
                mMaterialName = mMaterialList.get(position).name;
                mEtMaterialName.setText(mMaterialName);
                mMaterialSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                mSpecif = mMaterialList.get(position).specif;
                // Example: models [A (id 5, units [kg, t]), B] give mTypeId 5, type text A and
                // unit text kg, and both models go into the type list; the first model's units
                // go into the unit list.
                if (mSpecif != null && mSpecif.size() > 0) {
                    mTypeId = mSpecif.get(0).id;
                    mTvMaterialType.setText(mSpecif.get(0).name);
                    mUnit = mSpecif.get(0).unit;
                    if (mUnit != null && mUnit.size() > 0) {
                        mTvMaterialUnit.setText(mUnit.get(0));
                        mUnitAdapter.setNewData(new ArrayList<>(mUnit));
                    } else {
                        mTvMaterialUnit.setText("");
                        mUnitAdapter.getData().clear();
                    }
                    mTypeAdapter.setNewData(mSpecif);
                } else {
                    // With the adapter emptied, onViewClicked sees size 0 and keeps the type list
                    // closed.
                    mTypeAdapter.getData().clear();
                    mUnitAdapter.getData().clear();
                    mTvMaterialType.setText("");
                    mTvMaterialUnit.setText("");
                }
                hideLayout(2);
            }
        });

        // Position indexes mSpecif, the model list last handed to this adapter by the material
        // tap.
        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mSpecif != null && mSpecif.size() > 0) {
                mTypeId = mSpecif.get(position).id;
                mTypeName = mSpecif.get(position).name;
                mTvMaterialType.setText(mTypeName);
                mUnit = mSpecif.get(position).unit;
                mTypeSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                // A null or empty unit list clears the adapter, so the unit field will not open a
                // list.
                if (mUnit != null && mUnit.size() > 0) {
                    mUnitAdapter.setNewData(new ArrayList<>(mUnit));
                } else {
                    mUnitAdapter.getData().clear();
                }
                hideLayout(3);
            }
        });

        // mUnit was set by the last material or model tap together with this adapter's data, so
        // position indexes it.
        mUnitAdapter.setOnItemClickListener((adapter, view, position) -> {
            mUnitName = mUnit.get(position);
            mTvMaterialUnit.setText(mUnitName);
            hideLayout(4);
        });
    }

    private void editListener() {
        mMaterialWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // An edited name is no longer the picked material: its id and models go until a
                // search result is tapped again.
                mMaterialId = 0;
                mTypeAdapter.getData().clear();
                mTvMaterialType.setText("");
                // A request goes out on every non-empty edit, so each keystroke starts one search;
                // emptying the field instead closes the results and shows the form.
                if (!TextUtils.isEmpty(keyword)) {
                    materialSearch(keyword);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    mMaterialSearchRv.setVisibility(View.GONE);
                }
            }
        };
        // The watcher is attached only while the name field has focus, so text set from code
        // elsewhere does not search; gaining focus also closes the type and unit lists.
        mEtMaterialName.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                mEtMaterialName.addTextChangedListener(mMaterialWatcher);
                mTypeSearchRv.setVisibility(View.GONE);
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            } else {
                mEtMaterialName.removeTextChangedListener(mMaterialWatcher);
            }
        });

        // Focus on the type or unit field only closes the other list; opening a list happens in
        // onViewClicked.
        mTvMaterialType.setOnFocusChangeListener((view, b) -> {
            if (b) {
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            }
        });

        mTvMaterialUnit.setOnFocusChangeListener((view, b) -> {
            if (b) {
                mTypeSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Flag 2, 3 or 4 names the list to close after a pick: material, model or unit; any other
     * value does nothing.
     */
    private void hideLayout(int flag) {
        switch (flag) {
            case 2:
                hideSoftKeyBoard();
                mMaterialSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                // Dropping focus runs the name field's focus listener, which detaches the search
                // watcher.
                mEtMaterialName.clearFocus();
                break;
            case 3:
                hideSoftKeyBoard();
                mTypeSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                break;
            case 4:
                hideSoftKeyBoard();
                mUnitSearchRv.setVisibility(View.GONE);
                mGroup.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }

    /**
     * Sends the stored user id, or -1 if none is stored, with the keyword; RxLife ties the request
     * to this activity and delivers the response on the main thread.
     */
    private void materialSearch(String keyword) {
        RxHttp.postForm("material/search")
                .add("user_id", SpUtils.getInt("userId", -1))
                .add("keyword", keyword)
                .asResponse(MaterialWaitBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // Null data only closes the results. An empty list clears all three adapters
                    // and the type and unit text, yet still shows the empty results list in place
                    // of the form.
                    if (response.getData().data != null) {
                        mMaterialList = response.getData().data;
                        if (mMaterialList.size() > 0) {
                            mMaterialAdapter.setNewData(mMaterialList);
                        } else {
                            //清空数据
                            mMaterialAdapter.setNewData(mMaterialList);
                            mUnitAdapter.getData().clear();
                            mTypeAdapter.getData().clear();
                            mTvMaterialType.setText("");
                            mTvMaterialUnit.setText("");
                        }
                        mMaterialSearchRv.setVisibility(View.VISIBLE);
                        mGroup.setVisibility(View.GONE);
                    } else {
                        mGroup.setVisibility(View.VISIBLE);
                        mMaterialSearchRv.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Handles the title bar buttons, the model and unit rows and their fields, and the apply and
     * cancel buttons.
     */
    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.et_material_type, R.id.et_material_unit, R.id.btn_apply, R.id.btn_cancel, R.id.type_select_layout, R.id.unit_select_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.type_select_layout:
            case R.id.et_material_type:
                // The type list opens only when it has data, that is after a material with models
                // was tapped.
                if (mTypeAdapter.getData().size() > 0) {
                    mTypeSearchRv.setVisibility(View.VISIBLE);
                    mUnitSearchRv.setVisibility(View.GONE);
                    mGroup.setVisibility(View.GONE);
                }
                break;
            case R.id.unit_select_layout:
            case R.id.et_material_unit:
                if (mUnitAdapter.getData().size() > 0) {
                    mUnitSearchRv.setVisibility(View.VISIBLE);
                    mTypeSearchRv.setVisibility(View.GONE);
                    mGroup.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_apply:
                // Checked in the order name, model, unit, price; the first empty one shows a toast
                // and stops.
                String materialName = mEtMaterialName.getText().toString().trim();
                String materialType = mTvMaterialType.getText().toString().trim();
                String materialUnit = mTvMaterialUnit.getText().toString().trim();
                String materialPrice = mEtPrice.getText().toString().trim();
                if (TextUtils.isEmpty(materialName)) {
                    Toasty.info(this, "请填写材料名称").show();
                    return;
                }
                if (TextUtils.isEmpty(materialType)) {
                    Toasty.info(this, "请选择型号").show();
                    return;
                }
                if (TextUtils.isEmpty(materialUnit)) {
                    Toasty.info(this, "请选择单位").show();
                    return;
                }
                if (TextUtils.isEmpty(materialPrice)) {
                    Toasty.info(this, "请填写单价").show();
                    return;
                }
                Intent data = new Intent();
                MaterialBean.DataBean bean = new MaterialBean.DataBean();
                bean.materialName = materialName;
                // The ids come from the last list taps; editing the name clears them with the model.
                bean.materialId = mMaterialId;
                bean.materialType = materialType;
                bean.materialTypeId = mTypeId;
                bean.materialUnit = materialUnit;
                bean.materialPrice = materialPrice;

                data.putExtra("bean", bean);
                // The caller recognises this result by code 220 and reads the bean under the key
                // "bean".
                setResult(220, data);
                finish();
                break;
            default:
        }
    }
}
