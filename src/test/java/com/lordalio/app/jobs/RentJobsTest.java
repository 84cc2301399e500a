/*
 * Exercises renting and booking a carport through PayInfoActivity, DiscountActivity and
 * OrderActivity against the test server. verifiedUser produces a logged-in user whose car-owner
 * verification is already approved, so bookings get past that check. payInfo opens the payment
 * screen with the same extras the finder dialog passes: the carport and a tomorrow time range
 * built in GMT+8. Tests then click through plate, time, coupon and confirm, and compare the shown
 * fees with the orders and fees the server records. waitText polls a view until its text matches,
 * since fees and user data arrive asynchronously.
 */
package com.lordalio.app.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordalio.app.AppTestBase;
import com.lordalio.app.MyApplication;
import com.lordalio.app.R;
import com.lordalio.app.activity.CarportDetailActivity;
import com.lordalio.app.activity.DiscountActivity;
import com.lordalio.app.activity.MainActivity;
import com.lordalio.app.activity.OrderActivity;
import com.lordalio.app.activity.PayInfoActivity;
import com.lordalio.app.activity.RealnameActivity;
import com.lordalio.app.entity.CarportDetail;
import com.lordalio.app.network.ServiceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import static com.lordalio.app.jobs.HomeJobsTest.pickTomorrow;
import static com.lordalio.app.jobs.HomeJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs J17, J18, J20 (renting and booking a carport) and the rules they rest on. */
public class RentJobsTest extends AppTestBase {

    /** A logged-in user whose car-owner verification was submitted through the app's call and approved. */
    static int verifiedUser(String phone, String plate) {
        // Order matters here. carAuth needs the new user's id, so it runs after login. Approval
        // through the server has to follow the submission it decides on.
        int me = newUserLoggedIn(phone);
        ServiceManager.getInstance().getUserService().carAuth(plate, me, "auth/travel.jpg", "440301199001011234", "auth/driver.jpg")
                .toBlocking().first();
        server.decideCarOwnerAuth(me, true);
        return me;
    }

    /** PayInfoActivity as the FindCarport dialog opens it: the carport and tomorrow fromHour:00–toHour:00. */
    static PayInfoActivity payInfo(int carportId, int fromHour, int toHour) {
        // Loads the carport detail through the app's own service, synchronously, and then builds
        // the screen from it.
        return payInfo(ServiceManager.getInstance().getCarportService().getCarportDetail(carportId).toBlocking().first().getData(), fromHour, toHour);
    }

    static PayInfoActivity payInfo(CarportDetail c, int fromHour, int toHour) {
        // A negative fromHour skips the time extras, so the screen opens with no range chosen.
        // bookingChecks uses this to reach the choose-time toast.
        if (fromHour < 0) return Robolectric.buildActivity(PayInfoActivity.class, new Intent().putExtra("data", c)).setup().get();
        // Builds tomorrow at fromHour:00:00.000 in GMT+8, then reuses the same calendar for the
        // end. For example, (10, 12) gives start tomorrow 10:00, end tomorrow 12:00 and strTime
        // "明天 10:00-12:00".
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        cal.add(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.HOUR_OF_DAY, fromHour);
        Date start = cal.getTime();
        cal.set(Calendar.HOUR_OF_DAY, toHour);
        Intent i = new Intent().putExtra("data", c).putExtra("startTime", start).putExtra("endTime", cal.getTime())
                .putExtra("strTime", "明天 " + fromHour + ":00-" + toHour + ":00");
        return Robolectric.buildActivity(PayInfoActivity.class, i).setup().get();
    }

    /**
     * Same exact-match polling as waitForText in OwnerRulesTest, kept static here so other test
     * classes can call it.
     */
    static void waitText(final Activity a, final int id, final String want) {
        waitFor(want, new Check() {
            public boolean ok() {
                return want.equals(text(a, id));
            }
        });
    }

    @Test
    public void j17_rentACarportForATimeRangeAndBookIt() {
        // From the home list, the test opens carport 101's detail and rents in. The pay screen
        // shows the verified user's plate.
        int me = verifiedUser("13900002217", "粤B10001");
        MainActivity main = HomeJobsTest.home();
        row(main, "B1区1号车位").performClick();
        CarportDetailActivity d = waitForStart(main, CarportDetailActivity.class);
        waitText(d, R.id.detail_parkname, "科技园停车场B1区1号车位停车位");
        click(d, R.id.btn_rent_in);
        PayInfoActivity pay = waitForStart(d, PayInfoActivity.class);
        assertEquals("缴费信息", text(pay, R.id.tv_page_title));
        waitText(pay, R.id.tv_plate, "粤B10001");
        click(pay, R.id.tv_time);
        pickTomorrow(10, 12);
        // Builds the expected label from tomorrow's month (plus 1, since Calendar months count
        // from 0) and day, both zero-padded. Month 3, day 7 gives "03-07 10:00 - 12:00".
        Calendar tomorrow = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        String picked = String.format("%02d-%02d 10:00 - 12:00", tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals(picked, text(pay, R.id.tv_time));
        // At 5 yuan an hour, two hours cost 10.00. The service fee of 1.00 makes the total 11.00.
        waitText(pay, R.id.tv_fee, "停车费：10.00");
        assertEquals("服务费：1.00", text(pay, R.id.tv_service_fee));
        assertEquals("11.00", text(pay, R.id.tv_money));
        click(pay, R.id.btn_ok);
        final OrderActivity order = waitForStart(pay, OrderActivity.class);
        // Opening the order finishes both the pay screen and the detail screen.
        assertTrue(pay.isFinishing() && d.isFinishing());
        String orderId = order.getIntent().getStringExtra("orderId");
        // The server holds exactly one order for this user, with the id passed to OrderActivity,
        // in status "0".
        assertEquals(server.orderIds(me), java.util.Collections.singletonList(orderId));
        assertEquals("0", server.orderStatus(orderId));
        // OrderActivity puts up its payment fragment, tagged "dialog", asynchronously, so the test
        // polls for it.
        waitFor("pay dialog", new Check() {
            public boolean ok() {
                return order.getFragmentManager().findFragmentByTag("dialog") != null;
            }
        });
        assertEquals(picked, text(order, R.id.tv_booktime));
    }

    @Test
    public void j18_chooseACouponForTheBooking() {
        // Carport 102 from 9:00 to 11:00 offers two usable coupons. The 30-yuan card is refused
        // with a toast, and the 5-yuan voucher is accepted and closes the list.
        int me = verifiedUser("13900002218", "粤B10002");
        PayInfoActivity pay = payInfo(102, 9, 11);
        waitText(pay, R.id.tv_coupon_num, "2张可用");
        click(pay, R.id.ll_coupon);
        final DiscountActivity coupons = waitForStart(pay, DiscountActivity.class);
        waitFor("coupons", new Check() {
            public boolean ok() {
                return row(coupons, "5元停车券") != null;
            }
        });
        row(coupons, "30元停车卡").performClick();
        waitForToast("优惠券不可用");
        row(coupons, "5元停车券").performClick();
        assertTrue(coupons.isFinishing());
        // The chosen coupon's result is handed back to the pay screen explicitly, through the
        // shadow's receiveResult.
        Shadows.shadowOf(pay).receiveResult(coupons.getIntent(), Shadows.shadowOf(coupons).getResultCode(), Shadows.shadowOf(coupons).getResultIntent());
        // 11.00 minus the 5-yuan voucher gives 6.00, and the original 11.00 stays on show. The
        // server's fee calculation for the new order, with the other arguments null, reports a
        // coupon fee of 5.0, checked to within 0.001.
        waitText(pay, R.id.tv_money, "6.00");
        assertEquals("11.00", text(pay, R.id.tv_money_old));
        click(pay, R.id.btn_ok);
        OrderActivity order = waitForStart(pay, OrderActivity.class);
        String orderId = order.getIntent().getStringExtra("orderId");
        assertEquals(5.0, ServiceManager.getInstance().getOrderService().calculateFee(me, orderId, null, null, null, null, null)
                .toBlocking().first().getData().getCouponFee(), 0.001);
    }

    @Test
    public void j20_addALicencePlateToMyAccount() {
        // tv_add opens the plate dialog, where child 1 of carNoView is the number field. Typing
        // "a88888" comes out as "粤A88888": upper-cased, behind the prefix child.
        verifiedUser("13900002220", "粤B10003");
        PayInfoActivity pay = payInfo(101, 9, 10);
        waitText(pay, R.id.tv_plate, "粤B10003");
        click(pay, R.id.tv_add);
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) ((ViewGroup) add.findViewById(R.id.carNoView)).getChildAt(1)).setText("a88888");
        add.findViewById(R.id.tv_ok).performClick();
        assertEquals("粤A88888", text(pay, R.id.tv_plate));
        // The new plate stays selected after the user detail reloads with both cars.
        waitFor("user reloaded with the plate", new Check() {
            public boolean ok() {
                return MyApplication.getInstance().getUserDetail().getCars().size() == 2;
            }
        });
        assertEquals("粤A88888", text(pay, R.id.tv_plate));
    }

    @Test
    public void bookingChecks_plateTimeAndCarOwnerVerification() {
        // A user without verification, and no time range chosen. Confirming without a plate gives
        // the plate toast. tv_plate then opens the add dialog, since the user has no plate yet.
        int me = newUserLoggedIn("13900002230");
        PayInfoActivity pay = payInfo(101, -1, -1);
        assertEquals("租赁价格：5元/小时", text(pay, R.id.tv_rent_price));
        click(pay, R.id.btn_ok);
        waitForToast("请选择停车车牌");
        click(pay, R.id.tv_plate);
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) ((ViewGroup) add.findViewById(R.id.carNoView)).getChildAt(1)).setText("B55555");
        add.findViewById(R.id.tv_ok).performClick();
        // With a plate but no time, the next toast asks for a time. One hour (9 to 10) costs 5.00.
        click(pay, R.id.btn_ok);
        waitForToast("请选择租赁时间");
        click(pay, R.id.tv_time);
        pickTomorrow(9, 10);
        waitText(pay, R.id.tv_fee, "停车费：5.00");
        // An unverified user is sent to RealnameActivity instead of booking, and the server
        // records no order.
        click(pay, R.id.btn_ok);
        waitForStart(pay, RealnameActivity.class);
        assertTrue(server.orderIds(me).isEmpty());
    }

    @Test
    public void bookingRefusals_takenTimeAndUnrentedCarport() {
        // The first booking, 10:00 to 12:00 on carport 101, succeeds. A second range, 11:00 to
        // 13:00, overlaps it by an hour and is refused as occupied. Carport 105, not rented out
        // for that time, is refused with its own toast. Only the first order exists.
        int me = verifiedUser("13900002231", "粤B10031");
        PayInfoActivity first = payInfo(101, 10, 12);
        waitText(first, R.id.tv_plate, "粤B10031");
        click(first, R.id.btn_ok);
        waitForStart(first, OrderActivity.class);
        PayInfoActivity taken = payInfo(101, 11, 13);
        waitText(taken, R.id.tv_plate, "粤B10031");
        click(taken, R.id.btn_ok);
        waitForToast("车位已被占用");
        PayInfoActivity unrented = payInfo(105, 9, 10);
        waitText(unrented, R.id.tv_plate, "粤B10031");
        click(unrented, R.id.btn_ok);
        waitForToast("该时间段车位未出租");
        assertEquals(1, server.orderIds(me).size());
        // A carport whose price template is gone: the server refuses the fee and the screen shows none.
        CarportDetail noPrice = ServiceManager.getInstance().getCarportService().getCarportDetail(102).toBlocking().first().getData();
        noPrice.setCalculateTemplateId(99);
        com.lordalio.app.entity.Result<?> refused = ServiceManager.getInstance().getOrderService().calculateFee(me, null, 99, 102,
                "2030-01-01 09:00:00", "2030-01-01 10:00:00", null).toBlocking().first();
        assertEquals("计费模板不存在", refused.getMsg());
        // The coupon count still loads for this carport. Letting the main looper run 300 ms of
        // posted work gives a fee reply time to land, yet both fee fields stay empty.
        PayInfoActivity priceless = payInfo(noPrice, 9, 10);
        waitText(priceless, R.id.tv_coupon_num, "2张可用");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals("", text(priceless, R.id.tv_fee));
        assertEquals("", text(priceless, R.id.tv_money));
    }
}
