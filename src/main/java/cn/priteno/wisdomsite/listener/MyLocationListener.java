/*
 * Receives Baidu location callbacks, keeps the latest detailed address and prints its parts to
 * standard output.
 */
package cn.priteno.wisdomsite.listener;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 位置回调
 */

public class MyLocationListener implements BDLocationListener {
    private String mAddr;


    @Override
    public void onReceiveLocation(BDLocation location) {
        // Each callback overwrites the stored address, so getAddrStr reflects only the most recent
        // fix.
        mAddr =location.getAddrStr();    //获取详细地址信息
        String country=location.getCountry();    //获取国家
        String province=location.getProvince();    //获取省份
        String city=location.getCity();    //获取城市
        String district=location.getDistrict();    //获取区县
        String street=location.getStreet();    //获取街道信息

        System.out.println("详细地址:"+mAddr);
        System.out.println("获取国家:"+country);
        System.out.println("获取省份:"+province);
        System.out.println("获取城市:"+city);
        System.out.println("获取区县:"+district);
        System.out.println("获取街道信息:"+street);
    }
    public  String getAddrStr(){
        // Returns an empty string rather than null before the first callback or when the address
        // is empty.
        if (TextUtils.isEmpty(mAddr))return "";
        return mAddr;
    }
}
