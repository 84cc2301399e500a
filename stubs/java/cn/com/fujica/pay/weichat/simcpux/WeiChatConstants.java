// Stand-in for the WeChat module's constants.
package cn.com.fujica.pay.weichat.simcpux;

public class WeiChatConstants {
    public static final String APP_ID = "wx0000000000000000";
}
