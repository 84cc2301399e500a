/*
 * Drives the app's wallet screens end to end under Robolectric and checks what the screens show
 * against the records kept by the test server. Each test logs in (the demo account or a fresh
 * user), then reaches a screen by clicking through MainActivity. It waits for each next activity
 * with waitForStart and polls with waitFor until data loads, because the app fetches results
 * asynchronously. Private helpers handle what repeats: opening the wallet or balance screen,
 * finding visible text in a view tree, filling the pay-password dialog, and calling the account
 * service directly. Calling the service directly lets a test set up or probe server state without
 * going through the UI.
 */
package com.lordalio.app.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lordalio.app.AppTestBase;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.activity.AccountSafeActivity;
import com.lordalio.app.activity.BalanceActivity;
import com.lordalio.app.activity.ChangePayPwdActivity;
import com.lordalio.app.activity.ForgotPayPwdActivity;
import com.lordalio.app.activity.CreatePayPwdActivity;
import com.lordalio.app.activity.DepositeActivity;
import com.lordalio.app.activity.DiscountActivity;
import com.lordalio.app.activity.IncomeDetailActivity;
import com.lordalio.app.activity.MainActivity;
import com.lordalio.app.activity.MyDepositActivity;
import com.lordalio.app.activity.MyWalletActivity;
import com.lordalio.app.activity.PayDetailActivity;
import com.lordalio.app.activity.RealnameActivity;
import com.lordalio.app.activity.RechargeActivity;
import com.lordalio.app.activity.ReturnDepositeActivity;
import com.lordalio.app.activity.SettingActivity;
import com.lordalio.app.activity.WithDrawAliPayActivity;
import com.lordalio.app.activity.WithDrawRecordersActivity;

import com.lordalio.app.entity.Result;
import com.lordalio.app.network.MD5;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.IAccountService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import cn.com.fujica.pay.PayStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs J36–J44: wallet, balance, recharge, withdrawal, history, coupons, deposit, pay password. */
public class WalletJobsTest extends AppTestBase {
    /**
     * Tests that log in with this number read the server's balance and deposit for user id 1, and
     * expect a starting balance of 100 and the pay password 123456.
     */
    static final String DEMO = "13800000001";

    /** Main → Mine tab → 我的钱包, once balance, deposit and coupon count have loaded. */
    private MyWalletActivity openWallet() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_mine_fragment);
        click(main, R.id.rl_mine_wallet);
        final MyWalletActivity w = waitForStart(main, MyWalletActivity.class);
        // Both views are filled by separate loads, so the wait covers the deposit label and the
        // coupon count (its "张" suffix) before any caller reads them.
        waitFor("wallet loaded", () -> !text(w, R.id.tv_deposit).isEmpty() && text(w, R.id.tv_discountnum).endsWith("张"));
        return w;
    }

    /** Main → iv_center pop menu → 余额. */
    private BalanceActivity openBalance() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.iv_center);
        click(main, R.id.tv_pop_balance);
        final BalanceActivity b = waitForStart(main, BalanceActivity.class);
        // The income label only gains its leading "+" once the balance data has arrived, so this
        // is the readiness signal; today's spending may still be loading after this returns.
        waitFor("balance loaded", () -> text(b, R.id.tv_incomednumber).startsWith("+"));
        return b;
    }

    /**
     * Depth-first search for the first TextView whose text contains the given substring and is
     * visible, including its ancestors; returns null when nothing matches. Because it matches a
     * substring, "10.10" also finds a label such as "+10.10".
     */
    private static View shown(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = shown(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static void waitShown(final Activity a, final String text) {
        // Searches from the decor view so that list rows and other views added at runtime are
        // included.
        waitFor("'" + text + "' shown", () -> shown(a.getWindow().getDecorView(), text) != null);
    }

    private static Dialog dialog() {
        // Only the most recently created dialog is checked, so a test that opens a second dialog
        // always gets the newer one.
        waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Types into the pay password box of the dialog shown and presses its button. */
    private static void enterPayPwd(String pwd) {
        // The latest showing dialog is fetched again on every call. The same password dialog can
        // therefore be filled twice when a wrong entry leaves it open.
        Dialog d = dialog();
        ((TextView) d.findViewById(R.id.et_psdinput)).setText(pwd);
        d.findViewById(R.id.btn_enterpsd).performClick();
    }

    /** Wallet → 立即支付 → DepositeActivity → dialog: Alipay; the stand-in pays when paid is set. */
    private DepositeActivity payDeposit(MyWalletActivity w, boolean paid) {
        // The flag must be set before the confirm click below, because that click starts the
        // payment whose outcome it controls.
        PayStandIn.setPaid(paid);
        click(w, R.id.tv_deposit);
        DepositeActivity d = waitForStart(w, DepositeActivity.class);
        click(d, R.id.tv_paydeposite);
        Dialog pay = dialog();
        // Alipay is picked before confirming, so the payment goes down the Alipay path.
        pay.findViewById(R.id.rb_alipay).performClick();
        pay.findViewById(R.id.tv_enterdeposite).performClick();
        return d;
    }

    private WithDrawAliPayActivity withdrawForm(BalanceActivity b, String account, String name, String money) {
        // The form is submitted once on opening, so callers check the resulting toast or dialog
        // straight after this returns.
        click(b, R.id.tv_getcash);
        WithDrawAliPayActivity w = waitForStart(b, WithDrawAliPayActivity.class);
        submit(w, account, name, money);
        return w;
    }

    private static void submit(WithDrawAliPayActivity w, String account, String name, String money) {
        // All three fields are set before the button is pressed, so each call replaces the values
        // left by a previous submission.
        type(w, R.id.et_withdrawcard_account, account);
        type(w, R.id.et_withdrawname, name);
        type(w, R.id.et_withdrawmoney, money);
        click(w, R.id.btn_enterwithdraw);
    }

    /** A withdrawal made today through the app's own service call (the withdraw screen is J39's). */
    private static void withdrawToday(String money) {
        // Fails the test at once unless the server answers 2000, the same code the successful
        // change in j44 returns.
        assertEquals(2000, withdraw(money, "123456").getCode());
    }

    /** The withdrawal call of the logged-in user, as EnterWithDrawDialogFragment makes it. */
    private static Result withdraw(String money, String payPwd) {
        // Blocks on the first emission, so the caller gets the server's Result synchronously. The
        // name and Alipay account are fixed, and the pay password is sent as its MD5 hash.
        return ServiceManager.getInstance().getAccountService().WithDraw(
                com.lordalio.app.MyApplication.getInstance().getUserDetail().getUserId(),
                Double.parseDouble(money), "张三", "demo@alipay.com", MD5.getMD5(payPwd)).toBlocking().first();
    }

    // ---------- one test per job ----------

    @Test
    public void j36_myWalletShowsBalanceCouponsAndDeposit() {
        // A fresh user starts with a 0.00 balance, two coupons and no deposit, which shows as the
        // pay button.
        newUserLoggedIn("13900000036");
        MyWalletActivity w = openWallet();
        assertEquals("我的钱包", text(w, R.id.tv_page_title));
        assertEquals("0.00", text(w, R.id.tv_balancenum));
        assertEquals("2张", text(w, R.id.tv_discountnum));
        assertEquals("立即支付", text(w, R.id.tv_deposit));
    }

    @Test
    public void j37_balanceWithTodaysIncomeAndSpending() {
        login(DEMO, "123456");
        // The withdrawal is made before the balance screen opens, so today's spending already
        // includes it when the screen loads.
        withdrawToday("10");
        final BalanceActivity b = openBalance();
        // The 10 withdrawn shows as 10.10 spent, and 100 − 10.10 gives the asserted 89.90 balance.
        waitFor("today's spending", () -> text(b, R.id.tv_payednumber).equals("+10.10"));
        assertEquals("我的余额", text(b, R.id.tv_page_title));
        assertEquals("89.90", text(b, R.id.tv_myblanse));
        assertEquals("+0.00", text(b, R.id.tv_incomednumber));
    }

    @Test
    public void j38_rechargeByAlipayCreditsTheBalance() {
        login(DEMO, "123456");
        BalanceActivity b = openBalance();
        click(b, R.id.tv_recharge);
        RechargeActivity r = waitForStart(b, RechargeActivity.class);
        click(r, R.id.rb_recharge50);
        click(r, R.id.rb_alipay);
        PayStandIn.setPaid(true);
        click(r, R.id.btn_charge);
        waitForToast("支付成功");
        // The demo balance of 100 plus the 50 option selected above gives 150 on the server.
        assertEquals(0, new BigDecimal("150").compareTo(server.balance(1)));
    }

    @Test
    public void j39_withdrawToAlipayAndSeeTheRecord() {
        login(DEMO, "123456");
        BalanceActivity b = openBalance();
        final WithDrawAliPayActivity w = withdrawForm(b, "demo@alipay.com", "张三", "50");
        // With a balance of 100, the screen offers 99.00 as the amount that can be withdrawn.
        assertEquals("可提现金额为：99.00", text(w, R.id.tv_availablebalance));
        enterPayPwd("123456");
        waitFor("withdraw done", w::isFinishing);
        assertEquals("申请提现成功", ShadowToast.getTextOfLatestToast());
        // Withdrawing 50 takes 50.50 from the balance: 100 − 50.50 = 49.50.
        assertEquals(0, new BigDecimal("49.50").compareTo(server.balance(1)));
        click(w, R.id.tv_withdrawrecord);
        WithDrawRecordersActivity rec = waitForStart(w, WithDrawRecordersActivity.class);
        // Both texts are looked up in the record list, which loads after the activity starts,
        // hence waitShown rather than a direct read.
        waitShown(rec, "¥ 50");
        waitShown(rec, "账号: demo@alipay.com");
    }

    @Test
    public void j40_paymentAndIncomeHistory() {
        login(DEMO, "123456");
        withdrawToday("10");
        BalanceActivity b = openBalance();
        click(b, R.id.tv_paymoredetail);
        PayDetailActivity p = waitForStart(b, PayDetailActivity.class);
        // The history lists today's withdrawal as "提现到支付宝" with the 10.10 deducted, matching j37.
        waitShown(p, "提现到支付宝");
        waitShown(p, "10.10");
        // The click goes to the balance screen again, not to the payment history, so both detail
        // screens are started from the same parent.
        click(b, R.id.tv_incomemoredetail);
        IncomeDetailActivity i = waitForStart(b, IncomeDetailActivity.class);
        assertEquals("收益流水明细", text(i, R.id.tv_page_title));
    }

    @Test
    public void j41_couponsAndActivationNeedsRealname() {
        newUserLoggedIn("13900000041");
        MyWalletActivity w = openWallet();
        click(w, R.id.rl_discount);
        DiscountActivity d = waitForStart(w, DiscountActivity.class);
        waitShown(d, "30元停车卡");
        waitShown(d, "5元停车券");
        // Activation is refused for a user without real-name verification: the tip dialog's
        // positive button leads to RealnameActivity.
        shown(d.getWindow().getDecorView(), "点击激活").performClick();
        waitFor("tip dialog", () -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitForStart(d, RealnameActivity.class);
    }

    @Test
    public void j42_payTheCarOwnerDeposit() {
        int uid = newUserLoggedIn("13900000042");
        // The payment is confirmed as paid, so the deposit of 299 is recorded and DepositeActivity
        // finishes itself.
        final DepositeActivity d = payDeposit(openWallet(), true);
        waitForToast("支付成功");
        assertTrue(d.isFinishing());
        assertEquals(0, new BigDecimal("299").compareTo(server.deposit(uid)));
        assertEquals("299.00", text(openWallet(), R.id.tv_deposit));
    }

    @Test
    public void j43_refundTheDepositAndFollowIt() {
        login(DEMO, "123456");
        // The demo account pays the 299 deposit first, so the refund flow has something to return.
        payDeposit(openWallet(), true);
        waitForToast("支付成功");
        MyWalletActivity w = openWallet();
        click(w, R.id.tv_deposit);
        final MyDepositActivity md = waitForStart(w, MyDepositActivity.class);
        waitFor("deposit shown", () -> text(md, R.id.tv_deposit_money).equals("299.00"));
        click(md, R.id.tv_return_deposit);
        // The refund asks for the pay password in a dialog; the correct 123456 leads to a
        // confirmation dialog whose "确定" button must be found and pressed.
        enterPayPwd("123456");
        waitFor("congratulation", () -> ShadowDialog.getLatestDialog() != null && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        w = openWallet();
        // While a refund is pending, the wallet's deposit label reads "退押金中" and now opens
        // ReturnDepositeActivity instead of the deposit screen.
        assertEquals("退押金中", text(w, R.id.tv_deposit));
        click(w, R.id.tv_deposit);
        waitShown(waitForStart(w, ReturnDepositeActivity.class), "预计");
        // Two steps of the server's refund progress are needed before the deposit reaches zero.
        // The status that ReturnDepositeActivity stores in Params is then polled until it is no
        // longer DEPOSITING.
        server.advanceDepositRefund(1);
        server.advanceDepositRefund(1);
        w = openWallet();
        click(w, R.id.tv_deposit);
        final ReturnDepositeActivity done = waitForStart(w, ReturnDepositeActivity.class);
        waitFor("refund finished", () -> !Params.DEPOSITING.equals(Params.getDepositeStatus(done, 1)));
        assertEquals(0, BigDecimal.ZERO.compareTo(server.deposit(1)));
        assertEquals("立即支付", text(openWallet(), R.id.tv_deposit));
    }

    @Test
    public void j44_setThePayPassword() {
        int userId = newUserLoggedIn("13900000044");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_mine_fragment);
        click(main, R.id.rl_mine_setting);
        SettingActivity s = waitForStart(main, SettingActivity.class);
        click(s, R.id.rl_accountsafe);
        AccountSafeActivity a = waitForStart(s, AccountSafeActivity.class);
        // The change-password row stays hidden until a pay password exists, and becomes visible
        // after one is created.
        assertEquals(View.GONE, a.findViewById(R.id.rl_changepaypwd).getVisibility());
        click(a, R.id.rl_setpaypwd);
        final CreatePayPwdActivity c = waitForStart(a, CreatePayPwdActivity.class);
        type(c, R.id.et_writepsd, "654321");
        click(c, R.id.btn_createpsd);
        waitForToast("设置支付密码成功");
        assertTrue(c.isFinishing());
        click(s, R.id.rl_accountsafe);
        assertEquals(View.VISIBLE, waitForStart(s, AccountSafeActivity.class).findViewById(R.id.rl_changepaypwd).getVisibility());
        // Pay passwords go in the request body, not in the address.
        List<String> urls = new ArrayList<>();
        // recording collects the URLs of the requests made through the service it builds, so the
        // check below can look at the address of the change call.
        assertEquals(2000, recording(urls).create(IAccountService.class).changepaypsd(userId, MD5.getMD5("654321"), MD5.getMD5("123123")).toBlocking().first().getCode());
        assertFalse(urls.toString(), urls.toString().contains("Pwd="));
    }

    // ---------- rules and error paths ----------

    @Test
    public void rechargeNeedsAmountAndMethod_unpaidChangesNothing_weChatPaidCreditsAndActivatesCoupons() {
        final int uid = newUserLoggedIn("13900000138");
        BalanceActivity b = openBalance();
        click(b, R.id.tv_recharge);
        RechargeActivity r = waitForStart(b, RechargeActivity.class);
        // Checks run in order: amount first, then payment method, each stopping the charge with
        // its own toast.
        click(r, R.id.btn_charge);
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        click(r, R.id.rb_recharge200);
        click(r, R.id.btn_charge);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(r, R.id.rb_alipay);
        // No paid flag is set at this point in the test, so the Alipay charge reports failure and
        // the server balance stays zero.
        click(r, R.id.btn_charge);
        waitForToast("支付失败");
        assertEquals(0, BigDecimal.ZERO.compareTo(server.balance(uid)));
        click(r, R.id.rb_wxpay);
        PayStandIn.setPaid(true);
        click(r, R.id.btn_charge);
        // The WeChat charge is only polled for on the server, since no success toast is awaited.
        waitFor("credited", () -> new BigDecimal("200").compareTo(server.balance(uid)) == 0);
        MyWalletActivity w = openWallet();
        assertEquals("200.00", text(w, R.id.tv_balancenum));
        click(w, R.id.rl_discount);
        DiscountActivity d = waitForStart(w, DiscountActivity.class);
        waitShown(d, "30元停车卡");
        // After the recharge the coupons need no activation, so no "点击激活" label is found.
        assertNull(shown(d.getWindow().getDecorView(), "点击激活"));
    }

    @Test
    public void withdrawRejectsMissingFieldsBadAmountsAndAWrongPayPassword() {
        login(DEMO, "123456");
        BalanceActivity b = openBalance();
        // An empty account is caught first, before the name and amount are checked.
        WithDrawAliPayActivity w = withdrawForm(b, "", "张三", "10");
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        type(w, R.id.et_withdrawcard_account, "demo#1");
        // Typing "demo#1" leaves the account field empty, so the field rejects that input as it is
        // typed.
        assertEquals("", text(w, R.id.et_withdrawcard_account));
        submit(w, "demo@alipay.com", "", "10");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // An amount above the 99 that can be withdrawn gives the amount toast on submit and an
        // inline error while typing.
        submit(w, "demo@alipay.com", "张三", "150");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(w, R.id.et_withdrawmoney, "150");
        assertEquals("超过可提现金额", ((EditText) w.findViewById(R.id.et_withdrawmoney)).getError().toString());
        submit(w, "demo@alipay.com", "张三", "99");
        // A five-digit password is rejected in the dialog before any request. A six-digit wrong
        // one reaches the server, leaves the form open and keeps the balance at 100.
        enterPayPwd("12345");
        assertEquals("请输入完整密码", ShadowToast.getTextOfLatestToast());
        enterPayPwd("654321");
        waitForToast("支付密码错误");
        assertFalse(w.isFinishing());
        assertEquals(0, new BigDecimal("100").compareTo(server.balance(1)));
        // A direct withdrawal of 100 with the right password gets code 4012, which differs from
        // the 2000 a withdrawal within the limit gets.
        assertEquals(4012, withdraw("100", "123456").getCode());
    }

    @Test
    public void depositUnpaidChangesNothing_secondDepositRefused() {
        int uid = newUserLoggedIn("13900000142");
        // An unpaid deposit still finishes the activity, but records nothing and keeps the pay
        // button.
        DepositeActivity d = payDeposit(openWallet(), false);
        waitForToast("支付失败");
        assertTrue(d.isFinishing());
        assertEquals(0, BigDecimal.ZERO.compareTo(server.deposit(uid)));
        assertEquals("立即支付", text(openWallet(), R.id.tv_deposit));
        payDeposit(openWallet(), true);
        waitForToast("支付成功");
        // A second payDeposit call for a user who has already paid is answered with "您已缴纳押金", and
        // the recorded 299 stays unchanged.
        Result<String> again = ServiceManager.getInstance().getAccountService().payDeposit(uid, 1, 1).toBlocking().first();
        assertEquals("您已缴纳押金", again.getMsg());
        assertEquals(0, new BigDecimal("299").compareTo(server.deposit(uid)));
    }

    @Test
    public void refundNeedsSixDigitsAndTheRightPayPassword() {
        login(DEMO, "123456");
        payDeposit(openWallet(), true);
        waitForToast("支付成功");
        MyWalletActivity w = openWallet();
        click(w, R.id.tv_deposit);
        MyDepositActivity md = waitForStart(w, MyDepositActivity.class);
        click(md, R.id.tv_return_deposit);
        // Three digits get the length toast without a server call. "000000" has the right length
        // but the wrong value, so the deposit stays at 299.00.
        enterPayPwd("123");
        assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
        enterPayPwd("000000");
        waitForToast("支付密码错误");
        assertEquals("", Params.getDepositeStatus(md, 1));
        assertEquals("299.00", text(openWallet(), R.id.tv_deposit));
    }

    @Test
    public void payPasswordRules_createChangeAndRecover() {
        newUserLoggedIn("13900000144");
        CreatePayPwdActivity c = Robolectric.buildActivity(CreatePayPwdActivity.class).setup().get();
        // Create checks run in order: empty input, then a length other than six, then success.
        click(c, R.id.btn_createpsd);
        assertEquals("请输入想创建的支付密码", ShadowToast.getTextOfLatestToast());
        type(c, R.id.et_writepsd, "12345");
        click(c, R.id.btn_createpsd);
        assertEquals("请输入正确的6位支付密码", ShadowToast.getTextOfLatestToast());
        type(c, R.id.et_writepsd, "111111");
        click(c, R.id.btn_createpsd);
        waitForToast("设置支付密码成功");

        ChangePayPwdActivity ch = Robolectric.buildActivity(ChangePayPwdActivity.class).setup().get();
        // Each click stops at the first failing check, in order: old password empty, old too
        // short, new empty, new too short.
        click(ch, R.id.btn_createpsd);
        assertEquals("请输入原支付密码", ShadowToast.getTextOfLatestToast());
        type(ch, R.id.et_writepsd, "11111");
        click(ch, R.id.btn_createpsd);
        assertEquals("请输入原6位支付密码", ShadowToast.getTextOfLatestToast());
        type(ch, R.id.et_writepsd, "111111");
        click(ch, R.id.btn_createpsd);
        assertEquals("请输入新的支付密码", ShadowToast.getTextOfLatestToast());
        type(ch, R.id.et_newpsd, "2222");
        click(ch, R.id.btn_createpsd);
        assertEquals("请输入新的6位支付密码", ShadowToast.getTextOfLatestToast());
        type(ch, R.id.et_newpsd, "222222");
        click(ch, R.id.btn_createpsd);
        waitForToast("修改支付密码成功");
        // The result code for the new password 222222 is then compared below, once the password
        // has been recovered.
        assertEquals(4012, withdraw("1", "222222").getCode());

        ForgotPayPwdActivity f = Robolectric.buildActivity(ForgotPayPwdActivity.class).setup().get();
        // The recovery screen starts with the logged-in user's phone number already filled in.
        assertEquals("13900000144", text(f, R.id.et_phonenum));
        click(f, R.id.tv_getverificationcode);
        waitForToast("验证码已发送");
        type(f, R.id.et_newpass, "333333");
        type(f, R.id.et_rewritepass, "333334");
        // The code comes from the SMS the server recorded for this number after the send click
        // above.
        type(f, R.id.et_verify, server.lastSmsCode("13900000144", 3));
        click(f, R.id.btn_enter);
        // The mismatch is reported even with a valid verification code, so the two password fields
        // are compared on submit.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(f, R.id.et_rewritepass, "333333");
        click(f, R.id.btn_enter);
        waitForToast("支付密码修改成功");
        // After recovery, the replaced 222222 gets 4014 while the new 333333 gets the 4012 that
        // 222222 got before, which shows the reset took effect.
        assertEquals(4014, withdraw("1", "222222").getCode());
        assertEquals(4012, withdraw("1", "333333").getCode());
    }
}
