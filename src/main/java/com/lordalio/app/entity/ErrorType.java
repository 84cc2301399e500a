package com.lordalio.app.entity;

/** Business error codes the server answers in Result.code (success is 2000, token expiry 4001; 4004/4006/5000-5005 are used as literals elsewhere). */
public enum ErrorType {
    UserPwdError(4010, "账号或密码错误"),
    UserCarOwnerAuth(4011, "请先完成实名认证"),
    UserAcountError(4012, "账户余额不足"),
    NOSETPAYPASSWORD(4013, "未设置支付密码"),
    PAYPASSWORDERROR(4014, "支付密码错误"),
    UNABLE_CANCEL_ORDER(4015, "订单无法取消"),
    UNABLE_CANCEL_ORDER_1HOUR(4016, "距开始不足1小时，无法取消订单"),
    OrderCloseError(4017, "订单已关闭"),
    CANNOTCANCLERENT(4018, "车位已被预约，无法取消出租"),
    CARPORT_OCCUPY(4019, "车位已被占用"),
    CarportInfoIncompele(4020, "车位信息不完整"),
    SET_LOCK_CODE_ERROR(4021, "地锁编号设置失败"),
    NO_ZJSJF_ACTIVITY(4022, "未参加租金49付活动");

    public final int code;
    public final String msg;

    ErrorType(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
