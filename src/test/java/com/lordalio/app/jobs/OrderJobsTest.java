/*
 * Drives the order and parking-lock jobs through the app's own screens and network calls, then
 * checks the outcome on the test server. Each test first makes a verified car owner with carOwner,
 * which stores the new user id in the uid field; book, bookPaid and usedUnpaid then read that
 * field, so carOwner must run first in every test. Orders are opened in OrderActivity, which holds
 * one layout per order state and shows only one of them. The static helpers click inside a layout,
 * drive the pay dialog or alert notes, and drain the main looper. The server's order status string
 * and balance confirm each step.
 */
package com.lordalio.app.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lordalio.app.AppTestBase;
import com.lordalio.app.R;
import com.lordalio.app.activity.CreatePayPwdActivity;
import com.lordalio.app.activity.FeedbackActivity;
import com.lordalio.app.activity.MainActivity;
import com.lordalio.app.activity.OrderActivity;
import com.lordalio.app.activity.OrdersActivity;
import com.lordalio.app.activity.RequestVoucherActivity;
import com.lordalio.app.entity.ErrorType;
import com.lordalio.app.network.MD5;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.IAccountService;
import com.lordalio.app.network.service.IOrderService;
import com.lordalio.app.utils.DateUtil;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.mt.sdk.ble.EmulatedLocks;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import cn.com.fujica.pay.PayStandIn;
import cn.com.fujica.pay.alipay.AliPayUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs J21–J28: orders and the parking lock, from the app's screens to the backend replacement. */
public class OrderJobsTest extends AppTestBase {
    /**
     * The plate is sent with every booking and car check. Tests that place an emulated lock use
     * MAC.
     */
    static final String PLATE = "粤B12345", MAC = "A1B2C3D40101";
    /**
     * Milliseconds in one hour; book multiplies its hour offsets by this before turning them into
     * date strings.
     */
    static final long HOUR = 3600000L;
    /**
     * Set by carOwner and shared by every helper and test that books, pays or moves the lock.
     */
    int uid;

    /** A logged-in verified car owner (pay password 123456 unless noPayPwd) with the given balance recharged by Alipay. */
    int carOwner(String phone, int balance, boolean payPwd) {
        // register returns the new user's id, which the car check, the pay password and the
        // recharge all use.
        uid = register(phone);
        login(phone, PWD);
        ServiceManager.getInstance().getUserService().carAuth(PLATE, uid, "t.jpg", "440301199001011234", "d.jpg").toBlocking().first();
        // The server approves the car check directly, so the owner counts as verified without an
        // admin step.
        server.decideCarOwnerAuth(uid, true);
        IAccountService acc = ServiceManager.getInstance().getAccountService();
        // The server only ever gets the MD5 of the password. bookPaid and the pay dialog are then
        // checked against this same 123456.
        if (payPwd) acc.setpaypsd(uid, MD5.getMD5("123456")).toBlocking().first();
        if (balance > 0) {
            // Set to paid only around the recharge. It is reset afterwards, so a later Alipay
            // payment in the same test (payErrors) answers unpaid.
            PayStandIn.setPaid(true);
            AliPayUtils.pay(null, acc.recharge(uid, balance, 1).toBlocking().first().getData(), null);
            // The recharge lands asynchronously, so this polls the server until the balance is
            // above zero.
            waitFor("recharge", new Check() {
                public boolean ok() {
                    return server.balance(uid).signum() > 0;
                }
            });
            PayStandIn.setPaid(false);
        }
        // Skipped when no pay password was set; payErrors_unsetPayPassword relies on the app not
        // knowing one.
        if (payPwd) login(phone, PWD); // the app reads the pay-password state at login
        return uid;
    }

    /** Books carport 101 through the app's booking call, from now+startH to now+endH hours. */
    String book(double startH, double endH) {
        // Both ends are offsets from this one instant. For example, book(-0.5, 2) starts 1,800,000
        // ms ago and ends 7,200,000 ms from now. A negative start makes a booking that has already
        // begun, which the lock tests need.
        long now = System.currentTimeMillis();
        // Carport 101 is booked for every order here; the empty array passes no extra items, and
        // the returned data is the order id.
        return ServiceManager.getInstance().getOrderService().bookOrder(uid, 101,
                DateUtil.stampToDate2(now + (long) (startH * HOUR)), DateUtil.stampToDate2(now + (long) (endH * HOUR)),
                PLATE, new String[0]).toBlocking().first().getData();
    }

    /** Books and pays by balance through the app's calls. */
    String bookPaid(double startH, double endH) {
        String id = book(startH, endH);
        // Pay way 3 with the MD5 of 123456 is the balance payment. The owner must have balance and
        // a pay password from carOwner.
        ServiceManager.getInstance().getOrderService().orderPay(uid, id, null, 3, MD5.getMD5("123456"), null, null, null).toBlocking().first();
        // Status 1 is the state every later paid-order test starts from.
        assertEquals("1", server.orderStatus(id));
        return id;
    }

    /**
     * Opens the order screen for that id, then waits until the expected state layout is the only
     * one shown. That proves the screen loaded the order and picked the layout that matches its
     * state.
     */
    OrderActivity openOrder(String orderId, int layout) {
        OrderActivity a = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("orderId", orderId)).setup().get();
        waitShown(a, layout);
        return a;
    }

    /**
     * Runs everything posted to the main looper. Without it, clicks that post work would not have
     * taken effect before the next check.
     */
    static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The id is looked up inside the layout because the state layouts reuse the same ids, such as
     * btn_ok and tv_cancel. A plain lookup could hit a hidden layout.
     */
    static void clickIn(Activity a, int layout, int id) {
        a.findViewById(layout).findViewById(id).performClick();
        idle();
    }

    /** Waits until the order layout shows only that child (all show before the first load). */
    static void waitShown(final Activity a, final int layout) {
        waitFor("layout shown", new Check() {
            public boolean ok() {
                // Counts the visible siblings of the layout in its parent. Exactly one must be
                // visible and it must be this one, so the check fails while all layouts still show
                // before the first load.
                android.view.ViewGroup root = (android.view.ViewGroup) a.findViewById(layout).getParent();
                int shown = 0;
                for (int i = 0; i < root.getChildCount(); i++) if (root.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
                return shown == 1 && a.findViewById(layout).getVisibility() == View.VISIBLE;
            }
        });
    }

    /**
     * Polls the server, not the screen, so it holds even when the screen has not refreshed.
     */
    static void waitStatus(final String orderId, final String status) {
        waitFor("order status " + status, new Check() {
            public boolean ok() {
                return status.equals(server.orderStatus(orderId));
            }
        });
    }

    /** In the open pay dialog: picks the way, then types the password (balance) or confirms. */
    static void pay(final Activity a, int way, String pwd) {
        // The pay dialog is a DialogFragment tagged "dialog". The wait ends only once its Dialog
        // exists and is showing.
        waitFor("pay dialog", new Check() {
            public boolean ok() {
                DialogFragment f = (DialogFragment) a.getFragmentManager().findFragmentByTag("dialog");
                return f != null && f.getDialog() != null && f.getDialog().isShowing();
            }
        });
        Dialog d = ((DialogFragment) a.getFragmentManager().findFragmentByTag("dialog")).getDialog();
        // The way id selects the pay method, such as rb_sjpay or rb_alipay.
        d.findViewById(way).performClick();
        idle();
        // With a password, setting the text is the whole submission and no button is pressed after
        // it. Without one, the deposit-confirm view is clicked instead. payErrors_unsetPayPassword
        // uses that path to reach the pay-password screen.
        if (pwd != null) ((TextView) d.findViewById(R.id.et_psdinput)).setText(pwd);
        else d.findViewById(R.id.tv_enterdeposite).performClick();
        idle();
    }

    /** The list with that id holding rows (several pages may use the same id). */
    static RecyclerView list(final Activity a, final int id) {
        // A one-element array lets the anonymous Check hand the found list back to this method.
        final RecyclerView[] rv = new RecyclerView[1];
        waitFor("list filled", new Check() {
            public boolean ok() {
                rv[0] = filled(a.getWindow().getDecorView(), id);
                return rv[0] != null;
            }
        });
        return rv[0];
    }

    /**
     * Depth-first search from the given view for the first RecyclerView with that id that has an
     * item after position 0 and at least two laid-out children. Lists still holding only the
     * header are skipped, and null means none qualifies yet.
     */
    static RecyclerView filled(View v, int id) {
        // an LRecyclerView with a row after its refresh header
        if (v.getId() == id && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 1
                && ((RecyclerView) v).getChildCount() > 1) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = filled(((android.view.ViewGroup) v).getChildAt(i), id);
                if (r != null) return r;
            }
        return null;
    }

    /** Waits for the cancel note saying that, then presses its "确定" (the negative button). */
    static void confirmNote(final String says) {
        waitFor("note " + says, new Check() {
            public boolean ok() {
                // Only the latest alert is checked; its message must contain the given text, such
                // as 占位费 or 免费.
                android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                return d != null && d.isShowing() && Shadows.shadowOf(d).getMessage().toString().contains(says);
            }
        });
        // The negative button is the one pressed; the screen's cancel request is expected to
        // follow it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    @Test
    public void j21_payUnpaidOrderWithBalance() {
        carOwner("13900000021", 200, true);
        String id = book(2, 4);
        OrderActivity a = openOrder(id, R.id.order_no_pay);
        // btn_ok in the unpaid layout opens the pay dialog.
        clickIn(a, R.id.order_no_pay, R.id.btn_ok);
        pay(a, R.id.rb_sjpay, "123456");
        waitShown(a, R.id.order_payed);
        assertEquals("1", server.orderStatus(id));
        // 200 was recharged, so any deduction leaves the balance below 200.
        assertTrue(server.balance(uid).compareTo(new BigDecimal("200")) < 0);
    }

    @Test
    public void j22_myOrdersAndAnOrdersDetail() {
        // No balance or pay password is needed, because the order is only listed and opened, never
        // paid.
        carOwner("13900000022", 0, false);
        String id = book(2, 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_park_fragment);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.parkfragment_tablayout);
        // Tab 1 of the park tab holds the user's orders.
        tabs.getTabAt(1).select();
        idle();
        RecyclerView rv = list(main, R.id.recyclerview);
        // Position 0 is the list's header, so index 1 is the only booked order.
        rv.getChildAt(1).performClick(); // the row after LRecyclerView's refresh header
        idle();
        // The order id must come from the tapped row's intent, and the unpaid layout must appear
        // for it.
        OrderActivity a = waitForStart(main, OrderActivity.class);
        waitShown(a, R.id.order_no_pay);
        assertEquals(id, a.getIntent().getStringExtra("orderId"));
        assertEquals(PLATE, ((TextView) a.findViewById(R.id.order_no_pay).findViewById(R.id.tv_bookcarnumber)).getText().toString());
        // Mine → 全部停车记录 lists the order too
        click(main, R.id.ll_mine_fragment);
        click(main, R.id.rl_mine_record);
        OrdersActivity all = waitForStart(main, OrdersActivity.class);
        RecyclerView rv2 = list(all, R.id.rv_orders);
        // The first real row of the records list shows the unpaid state text of the booking made
        // above.
        assertEquals("待支付", ((TextView) rv2.getChildAt(1).findViewById(R.id.tv_orderstatus)).getText().toString());
    }

    @Test
    public void j23_cancelAnOrderWithItsFee() {
        carOwner("13900000023", 200, true);
        // The booking starts three hours away, past the hour inside which cancelRules shows a
        // cancel is refused. The paid order therefore gets the fee note instead.
        String id = bookPaid(3, 5);
        OrderActivity a = openOrder(id, R.id.order_payed);
        clickIn(a, R.id.order_payed, R.id.tv_cancel);
        confirmNote("占位费");
        waitForToast("取消订单成功");
        waitShown(a, R.id.order_closed);
        // The server moves the cancelled order to status 6, the same status a closed unpaid order
        // has in j26.
        assertEquals("6", server.orderStatus(id));
    }

    @Test
    public void j24_lowerAndRaiseTheLock() {
        carOwner("13900000024", 200, true);
        // The booking began half an hour ago, so lowering is allowed at once.
        String id = bookPaid(-0.5, 2);
        // Places an emulated lock with the order's MAC so the lock search finds it.
        EmulatedLocks.place(MAC, 86);
        OrderActivity a = openOrder(id, R.id.order_payed);
        clickIn(a, R.id.order_payed, R.id.tv_downlock);
        waitForToast("降锁完成");
        waitShown(a, R.id.order_lock_down);
        assertTrue(EmulatedLocks.isDown(MAC));
        // Lowering moves the order from 1 to 2, and raising then moves it to 5, the finished
        // layout.
        assertEquals("2", server.orderStatus(id));
        clickIn(a, R.id.order_lock_down, R.id.btn_uplock);
        waitForToast("升锁完成");
        waitShown(a, R.id.order_done);
        assertFalse(EmulatedLocks.isDown(MAC));
        assertEquals("5", server.orderStatus(id));
    }

    /** An order used past its booking (lowered, then raised an hour late) owes the overtime. */
    String usedUnpaid() {
        // Both lock calls go straight to the service, so no emulated lock or screen is involved.
        String id = bookPaid(-0.5, 1);
        IOrderService orders = ServiceManager.getInstance().getOrderService();
        orders.lockDown(id, uid, 101, 22.54, 113.934, null, "1", 2).toBlocking().first();
        // The order is aged between lowering and raising, so lockUp runs on the aged order and
        // leaves it at status 4, used but not paid.
        server.ageOrder(id, 120);
        orders.lockUp(id, uid, 101, 22.54, 113.934, null, "2", 2).toBlocking().first();
        assertEquals("4", server.orderStatus(id));
        return id;
    }

    @Test
    public void j25_settleAnOrderUsedButNotPaid() {
        carOwner("13900000025", 200, true);
        String id = usedUnpaid();
        // Taken after usedUnpaid, so the later comparison measures only the settlement.
        BigDecimal before = server.balance(uid);
        OrderActivity a = openOrder(id, R.id.order_use_no_pay);
        // In this layout btn_uplock opens the pay dialog for what is owed.
        clickIn(a, R.id.order_use_no_pay, R.id.btn_uplock);
        pay(a, R.id.rb_sjpay, "123456");
        waitShown(a, R.id.order_done);
        assertEquals("5", server.orderStatus(id));
        assertTrue(server.balance(uid).compareTo(before) < 0);
    }

    @Test
    public void j26_payAClosedOrderToBookItAgain() {
        carOwner("13900000026", 200, true);
        final String id = book(1, 3);
        // 10 is the argument given to ageOrder.
        server.ageOrder(id, 10); // unpaid for 10 minutes: closed
        OrderActivity a = openOrder(id, R.id.order_closed);
        assertEquals("6", server.orderStatus(id));
        List<String> urls = new ArrayList<>();
        // recording(urls) builds a client that records each request URL. A direct pay on the
        // closed order must get code 4014.
        assertEquals(4014, recording(urls).create(IOrderService.class).orderPay(uid, id, null, 3, "123456", null, null, null).toBlocking().first().getCode());
        // The password sent above must not appear in any recorded URL.
        assertFalse("the pay password goes in the body: " + urls, urls.toString().contains("123456"));
        // btn_ok on the closed layout leads to the same pay dialog.
        clickIn(a, R.id.order_closed, R.id.btn_ok);
        pay(a, R.id.rb_sjpay, "123456");
        waitFor("paid by balance", new Check() {
            public boolean ok() {
                return "1".equals(server.orderStatus(id));
            }
        });
    }

    @Test
    public void j27_voucherOfAFinishedOrder() {
        carOwner("13900000027", 200, true);
        String id = bookPaid(-0.5, 2);
        IOrderService orders = ServiceManager.getInstance().getOrderService();
        // Lowering then raising through the service finishes the order without the screen, so it
        // opens straight in the done layout.
        orders.lockDown(id, uid, 101, 22.54, 113.934, null, "1", 2).toBlocking().first();
        orders.lockUp(id, uid, 101, 22.54, 113.934, null, "2", 2).toBlocking().first();
        OrderActivity a = openOrder(id, R.id.order_done);
        clickIn(a, R.id.order_done, R.id.btn_request_voucher);
        RequestVoucherActivity v = waitForStart(a, RequestVoucherActivity.class);
        assertEquals(PLATE, text(v, R.id.tv_car_number));
        assertTrue(text(v, R.id.tv_park_cost).startsWith("停 车 费：¥"));
        // Saving the voucher image is confirmed only by the toast.
        click(v, R.id.tv_save_img);
        waitForToast("保存成功");
    }

    @Test
    public void j28_feedbackWithPhotos() throws Exception {
        carOwner("13900000028", 0, false);
        String id = book(2, 4);
        // Writes one small file under the .jpg name in the public pictures folder, so the image
        // picker's grid has an entry to pick.
        File pics = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pics.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(pics, "lock.jpg"));
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        out.close();
        OrderActivity a = openOrder(id, R.id.order_no_pay);
        clickIn(a, R.id.order_no_pay, R.id.tv_feedbackquestion);
        FeedbackActivity f = waitForStart(a, FeedbackActivity.class);
        RecyclerView rv = (RecyclerView) f.findViewById(R.id.rv_recyclerView);
        // The first cell of the feedback photo list starts the picker for a result.
        rv.getChildAt(0).performClick();
        idle();
        // The picker is built from the exact intent the feedback screen sent, so its result can be
        // handed back against that intent.
        Intent pick = Shadows.shadowOf(f).getNextStartedActivityForResult().intent;
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        android.widget.GridView gv = findGrid(grid.getWindow().getDecorView());
        gv.performItemClick(gv.getChildAt(0), 0, 0);
        clickOk(grid.getWindow().getDecorView());
        // Hands the picker's result code and data back to the feedback screen, as the system would
        // on return.
        Shadows.shadowOf(f).receiveResult(pick, Shadows.shadowOf(grid).getResultCode(), Shadows.shadowOf(grid).getResultIntent());
        // Submitting with an empty opinion must be refused with a toast before any request.
        click(f, R.id.btn_feedback);
        waitForToast("请输入您想反映的问题内容");
        type(f, R.id.et_opinion, "地锁降不下来");
        click(f, R.id.btn_feedback);
        waitFor("feedback sent", new Check() {
            public boolean ok() {
                // The server must hold exactly one feedback for the order and the congratulation
                // dialog must be attached. Both parts are needed, because either alone could
                // appear early.
                return server.feedbackCount(id) == 1 && f.getFragmentManager().findFragmentByTag("congratulationdialog") != null;
            }
        });
    }

    @Test
    public void payErrors_wrongPasswordSmallBalanceUnpaidAlipay() {
        carOwner("13900000031", 0, true);
        String id = book(2, 4);
        OrderActivity a = openOrder(id, R.id.order_no_pay);
        clickIn(a, R.id.order_no_pay, R.id.btn_ok);
        // A wrong password must produce the pay-password error toast.
        pay(a, R.id.rb_sjpay, "654321");
        waitForToast(ErrorType.PAYPASSWORDERROR.msg);
        // Clears recorded toasts so the later wait for 支付失败 cannot be met by an earlier toast.
        ShadowToast.reset();
        clickIn(a, R.id.order_no_pay, R.id.btn_ok);
        pay(a, R.id.rb_sjpay, "123456"); // right password, balance 0: the server refuses, nothing is taken
        clickIn(a, R.id.order_no_pay, R.id.btn_ok);
        // With a null password, pay clicks the deposit-confirm view after choosing Alipay. Since
        // carOwner reset the paid flag, the payment answers unpaid.
        pay(a, R.id.rb_alipay, null); // the payment app answers unpaid
        waitForToast("支付失败");
        // None of the three attempts changed the order or the zero balance.
        assertEquals("0", server.orderStatus(id));
        assertEquals(0, server.balance(uid).signum());
    }

    @Test
    public void payErrors_unsetPayPassword() {
        carOwner("13900000032", 0, false);
        String id = book(2, 4);
        OrderActivity a = openOrder(id, R.id.order_no_pay);
        clickIn(a, R.id.order_no_pay, R.id.btn_ok);
        // Without a pay password, choosing the balance must lead to the create-pay-password
        // screen. This holds both before and after typing one.
        pay(a, R.id.rb_sjpay, null);
        waitForStart(a, CreatePayPwdActivity.class);
        clickIn(a, R.id.order_no_pay, R.id.btn_ok);
        pay(a, R.id.rb_sjpay, "123456");
        waitForStart(a, CreatePayPwdActivity.class);
        assertEquals("0", server.orderStatus(id));
    }

    @Test
    public void cancelRules_freeWhenUnpaidRefusedWithinTheHour() {
        carOwner("13900000033", 200, true);
        // One paid order starts in half an hour and one unpaid order starts in three hours.
        String soon = bookPaid(0.5, 1.5), unpaid = book(3, 4);
        OrderActivity a = openOrder(soon, R.id.order_payed);
        clickIn(a, R.id.order_payed, R.id.tv_cancel);
        // The paid order starting within the hour is refused with that message, and its status
        // stays 1.
        waitForToast(ErrorType.UNABLE_CANCEL_ORDER_1HOUR.msg);
        assertEquals("1", server.orderStatus(soon));
        OrderActivity b = openOrder(unpaid, R.id.order_no_pay);
        clickIn(b, R.id.order_no_pay, R.id.tv_cancel);
        // The unpaid order gets a note that contains 免费, and after confirming it the order closes
        // with status 6.
        confirmNote("免费");
        waitShown(b, R.id.order_closed);
        assertEquals("6", server.orderStatus(unpaid));
    }

    @Test
    public void lockRules_notBeforeTheBookingAndALockThatDoesNotAnswer() {
        carOwner("13900000034", 200, true);
        // One booking began half an hour ago and the other starts in two hours. Both are paid with
        // the owner's single balance.
        String now = bookPaid(-0.5, 1), later = bookPaid(2, 4);
        OrderActivity b = openOrder(later, R.id.order_payed);
        clickIn(b, R.id.order_payed, R.id.tv_downlock);
        // Lowering before the start shows this alert at once, with no wait, right after the click.
        assertEquals("还没有到预定时间，请耐心等候。", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No lock was placed with EmulatedLocks here, so the search for the lock does not find a
        // device.
        final OrderActivity a = openOrder(now, R.id.order_payed); // no emulated lock in range
        clickIn(a, R.id.order_payed, R.id.tv_downlock);
        // The wait ends only when the latest dialog shows both search texts.
        waitFor("lock search", new Check() {
            public boolean ok() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.tv_info) != null
                        && "正在搜索设备，请稍后".equals(((TextView) d.findViewById(R.id.tv_info)).getText().toString())
                        && "走近或摇下车窗可以提高成功率".equals(((TextView) d.findViewById(R.id.tv_title)).getText().toString());
            }
        });
        // Cancelling the search must close the dialog and leave the order paid at status 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1", server.orderStatus(now));
    }

    /**
     * Depth-first search that returns the first GridView at or below v, or null.
     */
    static android.widget.GridView findGrid(View v) {
        if (v instanceof android.widget.GridView) return (android.widget.GridView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.GridView g = findGrid(((android.view.ViewGroup) v).getChildAt(i));
                if (g != null) return g;
            }
        return null;
    }

    /**
     * Clicks every Button at or below v whose text starts with 完成. The walk stops only at the
     * clicked button itself, not in the other branches.
     */
    static void clickOk(View v) {
        if (v instanceof android.widget.Button && ((android.widget.Button) v).getText().toString().startsWith("完成")) {
            v.performClick();
            return;
        }
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) clickOk(((android.view.ViewGroup) v).getChildAt(i));
    }
}
