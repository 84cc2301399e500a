package com.lordalio.app;

import android.content.Context;
import android.content.SharedPreferences;

/** App-wide constants: server/OSS addresses, keys, request codes, pay types, bank names. */
public class Params {
    public static final String TESTBASE_URL = System.getProperty("lordalio.baseUrl", "http://127.0.0.1:18080/");
    public static final String OSS_ENDPOINT = TESTBASE_URL.endsWith("/")
            ? TESTBASE_URL.substring(0, TESTBASE_URL.length() - 1) : TESTBASE_URL;
    public static final String bucketNamePublic = "lordalio-public";
    public static final String bucketNamePrivate = "lordalio-private";

    public static String getFullOssPublicUrl(String objectKey) {
        return OSS_ENDPOINT + "/" + bucketNamePublic + "/" + objectKey;
    }

    public static String getFullPrivateOssUrl(String objectKey) {
        return OSS_ENDPOINT + "/" + bucketNamePrivate + "/" + objectKey;
    }

    // web pages shown by WebViewActivity
    public static final String WEBKEY = "webUrl";
    public static final String ACCOUNT = "account";
    public static final String WEBAGREEMENT = TESTBASE_URL + "h5/agreement.html";
    public static final String WEBRENTOUT = TESTBASE_URL + "h5/rentout.html";
    public static final String WEBUSERGUIDE = TESTBASE_URL + "h5/userguide.html";
    public static final String WEBABOUTUS = TESTBASE_URL + "h5/aboutus.html";
    public static final String WEB_CAR_INSURANCE = TESTBASE_URL + "h5/carinsurance.html";
    public static final String WEB_FUEL_CARD = TESTBASE_URL + "h5/fuelcard.html";
    public static final String QRCodeReadMe = TESTBASE_URL + "h5/qrcodereadme.html";

    public static final int SUCCESSDATACODE = 2000;
    public static final int WXPAY = 4098;
    public static final int SJPAY = 4099;

    // SharedPreferences keys / values
    public static final String TOKENKEY = "token";
    public static final String ACCOUNTPHONE = "accountPhone";
    public static final String GPSLOCATION = "gpsLocation";
    public static final String LASTCITY = "lastCity";
    public static final String FirstOpenKey = "firstOpen";
    public static final String hadopened = "opened";
    public static final String JPUSH_ALIAS_KEY = "jpushAlias";

    // intent extras, request and result codes
    public static final String ORDERIDTOFEEDBACK = "orderIdToFeedback";
    public static final String QRSUCCESSKEY = "qrResult";
    public static final int REQUSET_RETURN = 0x101;
    public static final int GETQRCODE = 0x102;
    public static final int QRSUCCESSCODE = 0x103;
    public static final String startLatitude = "startLatitude";
    public static final String startLongtitude = "startLongtitude";
    public static final String endLatitude = "endLatitude";
    public static final String endLongtitude = "endLongtitude";

    // broadcasts
    public static final String LOGIN_SUCCESS = "loginSuccess";
    public static final String ORDER_DATA_UPDATE = "orderDataUpdate";

    /** type asked of /users/check: whether the "租金49付" activity is shown */
    public static final String ACTIVITY_REPRESENT = "activityRepresent";

    // feedback types
    public static final String LOCKUPDOWN = "1";
    public static final String REPAY = "2";
    public static final String COMPLAIN = "3";
    public static final String OVERTIMEUSE = "4";
    public static final String PARK = "5";
    public static final String CARPORT = "6";

    // withdraw banks
    public static final String OTHERBANK = "其他银行";
    public static final String HUAXIABANK = "华夏银行";
    public static final String GUANGDABANK = "中国光大银行";
    public static final String JIAOTONGBANK = "交通银行";
    public static final String MINGSHENGBANK = "中国民生银行";
    public static final String PINGANBANK = "平安银行";
    public static final String PUFABANK = "上海浦东发展银行";
    public static final String XINGYEBANK = "兴业银行";
    public static final String ZHAOSHANGBANK = "招商银行";
    public static final String CHINABANK = "中国银行";
    public static final String JIANSHEBANK = "中国建设银行";
    public static final String GONGSHANGBANK = "中国工商银行";
    public static final String NONGYEBANK = "中国农业银行";
    public static final String ZHONGXINBANK = "中信银行";

    public static final String DateModel = "yyyy-MM-dd HH:mm";
    public static final String DateModelONLYDAY = "yyyy-MM-dd";

    // deposit refund status, kept per user
    public static final String DEPOSITING = "depositing";
    private static final String DEPOSIT_KEY = "depositStatus_";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("lordalio", Context.MODE_PRIVATE);
    }

    public static String getDepositeStatus(Context context, Integer userId) {
        return sp(context).getString(DEPOSIT_KEY + userId, "");
    }

    public static void saveDepositeStatus(Context context, Integer userId) {
        sp(context).edit().putString(DEPOSIT_KEY + userId, DEPOSITING).apply();
    }

    public static void clearDepositeStatus(Context context, Integer userId) {
        sp(context).edit().remove(DEPOSIT_KEY + userId).apply();
    }
}
