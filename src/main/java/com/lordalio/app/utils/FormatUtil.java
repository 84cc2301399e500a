package com.lordalio.app.utils;

import com.lordalio.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Display and transport formatting of times, order status, distances, floors and lock MACs. */
public class FormatUtil {
    /** The pattern of every time sent to the server. */
    public static String formatFillTime(Date date) {
        return date == null ? "" : DateUtil.format("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /** Booking span, e.g. "12-05 08:00 - 12-05 10:30" (the end without its date on the same day). */
    public static String format2Time(Date start, Date end) {
        if (start == null || end == null) return "";
        SimpleDateFormat day = DateUtil.format("MM-dd HH:mm");
        String endText = DateUtil.format("yyyyMMdd").format(start)
                .equals(DateUtil.format("yyyyMMdd").format(end))
                ? DateUtil.format("HH:mm").format(end) : day.format(end);
        return day.format(start) + " - " + endText;
    }

    /** Duration in minutes as text, e.g. "1小时20分钟". */
    public static String formatOffsetTime(int minutes) {
        if (minutes < 0) minutes = 0;
        int days = minutes / 1440, hours = minutes % 1440 / 60, min = minutes % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) sb.append(days).append("天");
        if (hours > 0) sb.append(hours).append("小时");
        if (min > 0 || sb.length() == 0) sb.append(min).append("分钟");
        return sb.toString();
    }

    /** Order status "0".."6" as a label. */
    public static String formatOrderStatus(String status) {
        if (status == null) return "";
        switch (status) {
            case "0": return "待支付";
            case "1": return "已预订";
            case "2": return "使用中";
            case "3": return "已使用";
            case "4": return "待结算";
            case "5": return "已完成";
            case "6": return "已关闭";
            default: return "";
        }
    }

    /** Badge background: green while the order is active (0, 1, 2, 4), grey otherwise. */
    public static int formatOrderStatusBackground(String status) {
        return "0".equals(status) || "1".equals(status) || "2".equals(status) || "4".equals(status)
                ? R.drawable.corner_green_stroke : R.drawable.corner_gray_stroke;
    }

    /** Metres as "350m" or "1.2km". */
    public static String formatKmByM(double metres) {
        if (metres < 1000) return (int) metres + "m";
        return String.format(Locale.CHINA, "%.1fkm", metres / 1000);
    }

    /** Floor label as in the layer picker: "1层", "负1层". */
    public static String formatLayer(int layer) {
        return layer < 0 ? "负" + (-layer) + "层" : layer + "层";
    }

    /** Stored lock code (12 hex chars, maybe with separators) to a BLE MAC "AA:BB:CC:DD:EE:FF". */
    public static String formatRealMac(String lockMac) {
        if (lockMac == null) return "";
        String hex = lockMac.replaceAll("[^0-9A-Fa-f]", "").toUpperCase(Locale.US);
        if (hex.length() != 12) return lockMac;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) sb.append(':');
            sb.append(hex, i, i + 2);
        }
        return sb.toString();
    }

    /** Battery byte to percent (80 means 80%). */
    public static float byte2float(byte b) {
        return b & 0xFF;
    }
}
