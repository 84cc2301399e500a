/*
 * Wraps the AMap location client. getLocation builds a fresh client with the settings from
 * getDefaultOption, registers this object as its listener and starts continuous updates. Each
 * successful callback stores the fix in a static field that all instances share. If a TextView was
 * given, the callback also shows the cleaned city name; failures are only logged. getLocation
 * returns whatever that shared field holds at the time, and destroyLocation releases the client
 * when the owner is torn down.
 */
package com.lordalio.app.gaodemap;

import android.content.Context;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lordalio.app.utils.LogUtil;
import com.lordalio.app.utils.OtherUtil;
import com.lordalio.app.utils.ToastUtil;

/**
 *  高德地图工具类
 */
public class AmapFunction implements AMapLocationListener {
    private Context context;
    private String TAG = "GaoDeMap";
    /**
     * 记录最后一次成功的定位信息
     */
    private static AMapLocation mLocation=null;
    /**
     * 定位参数
     */
    private AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient = null;
    /**
     * Null when built with the one-argument constructor, in which case callbacks skip the UI
     * update.
     */
    public TextView mTextView;

    public AmapFunction(Context context) {
        this.context = context;
    }

    public AmapFunction(Context context,TextView mTextView) {
        this.context = context;
        this.mTextView=mTextView;
    }

    public AMapLocation getLocation() {
        if (mLocationOption == null) {
            mLocationOption = new AMapLocationClientOption();
        }
        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        // Destroys and replaces any earlier client, and sets mLocationOption to the default
        // high-accuracy option.
        initLocation(context);
        //启动定位
        mlocationClient.startLocation();
        // The value comes from an earlier callback, not from the start just requested, so it stays
        // null until the first successful fix in the process.
        if(mLocation!=null){
            return mLocation;
        }else{
            return null;
        }
    }

    //初始化定位客户端并设置定位回调监听器
    private void initLocation(Context context){
        // Destroying the previous client keeps repeated getLocation calls from leaving several
        // clients sending updates to this listener.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        //初始化client
        mlocationClient = new AMapLocationClient(context);
        //获取默认定位参数配置参数，定位间隔为2000ms
        //可单独修改部分配置再使用setLocationOption方法重新赋值
        mLocationOption = getDefaultOption();
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mlocationClient.setLocationListener(this);
    }

    @Override
    public void onLocationChanged(AMapLocation mLocation) {
        if (mLocation != null) {
            StringBuffer sb = new StringBuffer();
            //errCode等于0代表定位成功，其他的为定位失败
            if(mLocation.getErrorCode() == 0){
                //更新定位UI
                if(mTextView!=null) mTextView.setText(OtherUtil.getClearName(mLocation.getCity()));
                // The parameter shadows the static field, so the class name is needed to store the
                // fix; only error code 0 reaches this line.
                AmapFunction.mLocation=mLocation;
                sb.append("省            : "+mLocation.getProvince()+"\n");
                sb.append("市            : "+mLocation.getCity()+"\n");
            }else {
                sb.append("定位失败"+"\n");
                sb.append("错误码:" + mLocation.getErrorCode() + "\n");
                sb.append("错误信息:" + mLocation.getErrorInfo() + "\n");
                sb.append("错误描述:" + mLocation.getLocationDetail() + "\n");
            }
            String result = sb.toString();
            LogUtil.d(TAG,"定位result为==>："+result);
        } else {
            // A null callback shows a toast instead of writing a log entry.
            ToastUtil.showShort(context,"定位失败");
        }
    }



    /**
     * 停止定位
     */
    public void stopLocation() {
        // Throws NullPointerException if called before getLocation or after destroyLocation,
        // because the client field is null then.
        mlocationClient.stopLocation();
    }

    /**
     * 销毁定位服务
     * */
    public void destroyLocation() {
        if (null != mlocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mlocationClient.onDestroy();
            // Clearing both fields lets a later getLocation start again from scratch.
            mlocationClient = null;
            mLocationOption = null;
        }
    }

    /**
     * 默认的定位参数
     *
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(true);//设置gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(2000);//设置定位间隔为2秒
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(false);//设置为持续定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        // This setter is static, so it sets the protocol for every client in the process, not only
        // this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置不使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置使用缓存定位
        return mOption;
    }

}
