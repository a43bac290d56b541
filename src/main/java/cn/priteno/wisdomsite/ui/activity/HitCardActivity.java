/*
 * Runs a clock-in screen. On open it starts a location client and loads the user's default project
 * name. It shows the resolved address, and when the card area is tapped it posts the coordinates
 * and address to the server. onReceiveLocation stores each usable fix in mLocation and replaces the
 * range text, and the tap handler reads both. The dialog shown in init is dismissed by a location
 * callback or when the clock-in request finishes. A successful clock-in posts a sticky RefreshBus
 * event, and onDestroy stops the location client.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.bean.ProjectListBean;
import cn.priteno.wisdomsite.bean.RefreshBus;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class HitCardActivity extends BaseActivity implements BDLocationListener {
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.tv_card_range)
    TextView mTvCardRange;
    @BindView(R.id.tv_card_project)
    TextView mTvCardProject;
    @BindView(R.id.tv_card_time)
    TextClock mTvCardTime;
    @BindView(R.id.tv_card_hint)
    TextView mTvCardHint;
    @BindView(R.id.hit_card_layout)
    LinearLayout mHitCardLayout;
    /**
     * Latest usable fix from the location client. It is null until the first one, and taps are
     * ignored while it is null.
     */
    private BDLocation mLocation;
    /**
     * Created in init and stopped in onDestroy.
     */
    public LocationClient mLocationClient = null;

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("打卡");
        // Both formats use the same 24-hour pattern, so the clock looks the same whatever the
        // device's 12/24-hour setting.
        mTvCardTime.setFormat24Hour("HH:mm:ss");
        mTvCardTime.setFormat12Hour("HH:mm:ss");
        // Dismissed by a location callback or by the clock-in result.
        mDialog.show();
        //定位
        mLocationClient = new LocationClient(getApplicationContext());

        //注册位置监听器
        mLocationClient.registerLocationListener(this);
        //配置基本属性
        LocationClientOption option = new LocationClientOption();
        //设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回经纬度坐标类型
        option.setCoorType("bd09ll");

        // Address fields are requested because onReceiveLocation builds the range text from
        // province, city, district and street.
        option.setIsNeedAddress(true);

        option.setIsNeedLocationDescribe(true);

        //需要周边poi列表
        option.setIsNeedLocationPoiList(true);
        //设置option
        mLocationClient.setLocOption(option);
        //开始定位
        mLocationClient.start();

        // The project request runs alongside location; neither waits for the other.
        getProject();
    }

    @OnClick({R.id.main_title_left, R.id.hit_card_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.hit_card_layout:
                // Taps before any fix are ignored.
                if (mLocation == null)
                    return;
                // Skips clock-in while the range text still contains the 定位中 placeholder. Once a
                // fix has replaced it, the current text is sent as the address.
                if (!mTvCardRange.getText().toString().contains("定位中")) {
                    hitCard(String.valueOf(mLocation.getLongitude())
                            , String.valueOf(mLocation.getLatitude())
                            , mTvCardRange.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        int locType = bdLocation.getLocType();
        if ((locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                && locType != BDLocation.TypeOffLineLocation) || bdLocation.getProvince() == null) {
            mDialog.dismiss();
            return;
        }
        // Each usable fix overwrites the previous one, so a tap uses the newest one.
        mLocation = bdLocation;
        String province = bdLocation.getProvince();//获取省份
        String city = bdLocation.getCity();//获取城市
        String district = bdLocation.getDistrict();//获取县/区
        String street = bdLocation.getStreet();//获取街道信息

        double latitude = bdLocation.getLatitude();
        double longitude = bdLocation.getLongitude();


        System.out.println("维度:" + longitude);
        System.out.println("经度:" + latitude);

        // Joins the parts with no separator. String concatenation turns any null part into the
        // text "null".
        mTvCardRange.setText(province + city + district + street);
        mDialog.dismiss();
    }

    private void getProject(){
        // Sends user_id, falling back to -1 when none is stored. RxLife ties the subscription to
        // this activity and delivers results on the main thread.
        RxHttp.postForm("project/list")
                .add("user_id", SpUtils.getInt("userId",-1))
                .asResponse(ProjectListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(projectBeanResponse -> {
                    // No name is shown when the response has no default project, and request
                    // errors are ignored.
                    if(projectBeanResponse.getData().defaultX!=null) {
                        mTvCardProject.setText(projectBeanResponse.getData().defaultX.name);
                    }
                },throwable -> {

                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends location updates along with the activity.
        mLocationClient.stop();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_hit_card;
    }

    private void hitCard(String lng, String lat, String address) {
        // Posts the stored user id, the two coordinate strings and the address.
        RxHttp.postForm("Daily/hitCard")
                .add("user_id", SpUtils.getInt("userId"))
                .add("lng", lng)
                .add("lat", lat)
                .add("address", address)
                .asResponse(CurrencyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(currencyBeanResponse -> {
                    // Posted as sticky, so a subscriber that registers later still receives the
                    // refresh.
                    EventBus.getDefault().postSticky(RefreshBus.getInstance("打卡"));
                    Toasty.success(this, currencyBeanResponse.getMsg()).show();
                    mDialog.dismiss();
                }, (OnError) errorInfo -> {
                    Toasty.error(this, errorInfo.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }
}
