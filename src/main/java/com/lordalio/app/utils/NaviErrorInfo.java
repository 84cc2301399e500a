/*
 * Maps AMap route-calculation error codes to messages for display; any code not listed, including
 * 0, gives "未知错误".
 */
package com.lordalio.app.utils;

/** Text for AMap navigation route-calculation error codes. */
public class NaviErrorInfo {
    public static String getError(int code) {
        switch (code) {
            case 2: return "网络超时或网络失败";
            case 3: return "起点错误";
            case 4: return "协议解析错误";
            case 6: return "终点错误";
            case 10: return "起点没有找到道路";
            case 11: return "没有找到通向终点的道路";
            case 12: return "没有找到通向途经点的道路";
            case 13: return "用户Key非法或过期";
            case 19: return "无权限访问此服务";
            case 20: return "请求超出配额";
            case 21: return "请求参数非法";
            default: return "未知错误";
        }
    }
}
