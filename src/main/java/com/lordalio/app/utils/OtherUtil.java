package com.lordalio.app.utils;

import android.content.Context;
import android.provider.Settings;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class OtherUtil {
    public static String dateToString(Date date, String pattern) {
        return date == null ? "" : DateUtil.format(pattern).format(date);
    }

    /** Today's date, "yyyy-MM-dd". */
    public static String getDate() {
        return dateToString(new Date(), "yyyy-MM-dd");
    }

    public static int getHour() {
        return Calendar.getInstance(DateUtil.ZONE).get(Calendar.HOUR_OF_DAY);
    }

    /** City name without the trailing "市" ("深圳市" → "深圳"). */
    public static String getClearName(String city) {
        if (city != null && city.endsWith("市")) return city.substring(0, city.length() - 1);
        return city;
    }

    /** Text between the first start and the following end (to the end if no end); "" when start is absent. */
    public static String getInsideString(String src, String start, String end) {
        if (src == null) return "";
        int i = src.indexOf(start);
        if (i < 0) return "";
        i += start.length();
        int j = src.indexOf(end, i);
        return j < 0 ? src.substring(i) : src.substring(i, j);
    }

    /** Whether the text is a decimal int that Integer.parseInt accepts ("8", "-1"; not "A8" or "12345678901"). */
    public static boolean isInt(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Cached car-owner auth status per user ("1" = verified). */
    public static String getCarOwnerAuthStatus(Context context, Integer userId) {
        return SPUtil.getValue(context, "carOwnerAuthStatus" + userId, "");
    }

    public static void saveCarOwnerAuthStatus(Context context, Integer userId, String status) {
        SPUtil.put(context, "carOwnerAuthStatus" + userId, status);
    }

    // OSS object keys: a new, unique key per call.
    private static String key(String dir) {
        return dir + "/" + DateUtil.format("yyyyMMdd").format(new Date()) + "/"
                + UUID.randomUUID().toString().replace("-", "") + ".jpg";
    }

    public static String getCarportKey() { return key("carport"); }

    public static String getCommunityKey() { return key("community"); }

    public static String getHeaderImageKey() { return key("header"); }

    public static String getDriveCardKey() { return key("drivecard"); }

    public static String getTravelCardKey() { return key("travelcard"); }

    public static String getDrivLicenceZhengKey() { return key("drivlicence"); }

    public static String getDrivLienceFanKey() { return key("drivlicence"); }

    public static String getHighInsuranceKey() { return key("insurance"); }

    public static String getOtherKey() { return key("other"); }
}
