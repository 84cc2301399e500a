/*
 * Drives the carport-owner screens under Robolectric and checks their refusals and error paths
 * against the test server. Each test logs a user in, or leaves them logged out, opens an activity,
 * clicks controls and waits for the expected toast, started activity or server-side value. Helpers
 * such as parkTab, myCarports, openRow, pickRentTime, click and waitForToast come from the base
 * class or the statically imported OwnerJobsTest. The inherited server field is used both to set
 * up state (approvals) and to read it back (lock MACs, rent-out status). clickForToast and scan
 * reset the toast shadow before acting, so a toast left over from an earlier step cannot satisfy a
 * later wait.
 */
package com.lordalio.app.jobs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import com.lordalio.app.AppTestBase;
import com.lordalio.app.R;
import com.lordalio.app.activity.AddAuthorizeActivity;
import com.lordalio.app.activity.AddCarportActivity;
import com.lordalio.app.activity.CarportDetailActivity;
import com.lordalio.app.activity.LoginActivity;
import com.lordalio.app.activity.MainActivity;
import com.lordalio.app.activity.ParkRentToActivity;
import com.lordalio.app.activity.QRcodeActivity;
import com.lordalio.app.activity.RentCarportActivity;
import com.lordalio.app.activity.RentCarportTimeActivity;
import com.lordalio.app.customwidgets.DatePickerDialog;
import com.lordalio.app.entity.ErrorType;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.utils.DateUtil;
import com.mt.sdk.ble.EmulatedLocks;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.lordalio.app.jobs.OwnerJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rules and error paths of the carport-owner jobs J29–J35. */
public class OwnerRulesTest extends AppTestBase {
    /**
     * Row labels that openRow matches. The tests treat B13 as the carport still under review, and
     * B11 as the one that is rented out.
     */
    static final String B13 = "科技园停车场B1区3号车位", B11 = "科技园停车场B1区1号车位";

    /**
     * Resetting first matters because waitForToast would otherwise accept an identical toast
     * raised by an earlier click.
     */
    private static void clickForToast(Activity a, int id, String toast) {
        ShadowToast.reset();
        click(a, id);
        waitForToast(toast);
    }

    /** Hands a scanned text to the QR screen opened by the view, and its result back. */
    private static void scan(Activity a, int id, String text) {
        // The click must open QRcodeActivity. The scanned text is then handed to
        // onScanQRCodeSuccess directly, and returnResult carries the scan screen's result back
        // into the caller. The toast reset sits just before the scan, so a following waitForToast
        // only sees what handling this text produced.
        click(a, id);
        QRcodeActivity scan = waitForStart(a, QRcodeActivity.class);
        ShadowToast.reset();
        scan.onScanQRCodeSuccess(text);
        returnResult(a, scan);
    }

    @Test
    public void addingACarportNeedsALoginAndAnApprovedOwner() {
        MainActivity main = parkTab(0);
        click(main, R.id.rl_addcarport);
        waitForStart(main, LoginActivity.class);
        newUserLoggedIn("13900000003");
        main = parkTab(0);
        click(main, R.id.rl_addcarport);
        waitForStart(main, ParkRentToActivity.class);
    }

    @Test
    public void addCarportFormNeedsPhotosAndPlaceAndTakesAScannedLock() throws Exception {
        // Walks the form's validation in order. With no photos, and again with two of the three
        // photos, it gives the photo toast. With all photos and a number but no location, it gives
        // the incomplete-info toast. Choosing "其它" reveals the other-community field, and the form
        // stays incomplete until that name and the number are both filled.
        login(OWNER, "123456");
        AddCarportActivity add = Robolectric.buildActivity(AddCarportActivity.class).setup().get();
        clickForToast(add, R.id.btn_submitdata, "请提交完相关照片");
        pickPhoto(add, R.id.iv_carportphoto);
        pickPhoto(add, R.id.iv_carportplotphoto);
        clickForToast(add, R.id.btn_submitdata, "请提交完相关照片");
        pickPhoto(add, R.id.iv_carportprove_receipt);
        type(add, R.id.et_carportnumber, "5");
        clickForToast(add, R.id.btn_submitdata, "车位信息输入不完整");
        click(add, R.id.et_locationplot);
        choose("其它");
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_othercommunity).getVisibility());
        clickForToast(add, R.id.btn_submitdata, "车位信息输入不完整");
        type(add, R.id.et_othercommunityname, "阳光小区");
        type(add, R.id.et_carportnumber, "");
        clickForToast(add, R.id.btn_submitdata, "车位信息输入不完整");
        // Text with no lock code in it leaves the lock number unset and raises the MAC-failure
        // toast.
        scan(add, R.id.iv_qrcode, "no lock here");
        waitForToast("获取地锁mac地址失败，请重新扫描");
        // The asserted lock number is the 12-character path segment of the scanned address, with
        // the query part dropped.
        scan(add, R.id.iv_qrcode, "https://lock.example/s/A1B2C3D4E5F7?v=1");
        assertEquals("A1B2C3D4E5F7", text(add, R.id.tv_locknumber));
        type(add, R.id.et_carportnumber, "5");
        click(add, R.id.btn_submitdata);
        enterCongratulation(add);
        // myCarports(6) elsewhere shows user 1 starting with six carports, so index 6 (the seventh
        // id) is the carport this form just created.
        int id = server.carportIdsOf(1).get(6);
        assertEquals("A1B2C3D4E5F7", server.lockMac(id));
        // The stored name joins the other-community name with the typed number, e.g. "阳光小区" + "5"
        // gives "阳光小区5号车位".
        assertEquals("阳光小区5号车位", ServiceManager.getInstance().getCarportService().getCarportDetail(id).toBlocking().first().getData().getCarportName());
    }

    @Test
    public void aPendingCarportCanBeNeitherRentedOutNorOperatedNorShared_aRentedOneNotOperated() {
        // The pending carport shows the review status. Renting out (tv_right), raising the lock
        // and sharing (tv_authorized) all refuse with the same not-approved toast. The rented
        // carport B11 refuses lowering its lock instead.
        MainActivity main = myCarports(6);
        CarportDetailActivity pending = openRow(main, B13);
        assertEquals("审核中", text(pending, R.id.tv_status));
        clickForToast(pending, R.id.tv_right, "车位还没有通过审核，暂时无法使用");
        clickForToast(pending, R.id.detail_uplock, "车位还没有通过审核，暂时无法使用");
        clickForToast(pending, R.id.tv_authorized, "车位还没有通过审核，暂时无法使用");
        CarportDetailActivity rented = openRow(main, B11);
        clickForToast(rented, R.id.detail_downlock, "车位出租中，暂时无法使用");
    }

    @Test
    public void rentingOutNeedsATimeARaisedLockAFreeLockNumberAndALock() {
        // Registers an emulated lock under the MAC that the server holds for carport 105, as
        // asserted further down.
        EmulatedLocks.place("A1B2C3D40105", 92);
        MainActivity main = myCarports(6);
        CarportDetailActivity detail = openRow(main, H1);
        // Lowering the lock first sets up the "needs a raised lock" case: with the lock down, the
        // server answers CARPORT_OCCUPY and the rent-out status stays "0".
        click(detail, R.id.detail_downlock);
        waitForToast("降锁成功");
        click(detail, R.id.tv_right);
        RentCarportActivity rent = waitForStart(detail, RentCarportActivity.class);
        // Confirming before a rent time is chosen only raises a toast.
        clickForToast(rent, R.id.tv_confirm, "请设置出租时间");
        pickRentTime(rent);
        click(rent, R.id.tv_confirm);
        // In this flow, the dialog's negative button is the one that goes on to send the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForToast(ErrorType.CARPORT_OCCUPY.msg);
        assertEquals("0", server.rentOutStatus(105));
        // Scanning a MAC that belongs to another carport's lock is refused with
        // SET_LOCK_CODE_ERROR. Carport 105 keeps its own MAC.
        scan(rent, R.id.iv_lockqrcode, "https://lock.example/s/A1B2C3D40101?v=1");
        waitForToast(ErrorType.SET_LOCK_CODE_ERROR.msg);
        assertEquals("A1B2C3D40105", server.lockMac(105));
        scan(rent, R.id.iv_lockqrcode, "no lock here");
        waitForToast("获取地锁mac地址失败，请重新扫描");

        // Once approved, carport 106 can reach the rent-out request, but the server answers
        // CarportInfoIncompele and its status stays "0".
        server.decideCarport(106, true);
        detail = openRow(parkTab(6), B13);
        click(detail, R.id.tv_right);
        rent = waitForStart(detail, RentCarportActivity.class);
        pickRentTime(rent);
        click(rent, R.id.tv_confirm);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForToast(ErrorType.CarportInfoIncompele.msg);
        assertEquals("0", server.rentOutStatus(106));
    }

    @Test
    public void aBookedCarportsRentOutCannotBeCancelled() {
        // A verified renter books carport 101 from one hour (3600000 ms) to two hours (7200000 ms)
        // from now. Afterwards, cancelling that carport's rent-out is refused, the screen stays
        // open and the server status stays "1".
        int me = newUserLoggedIn("13900000006");
        ServiceManager.getInstance().getUserService().carAuth("粤B54321", me, "t.jpg", "440301199001011234", "d.jpg").toBlocking().first();
        server.decideCarOwnerAuth(me, true);
        long now = System.currentTimeMillis();
        ServiceManager.getInstance().getOrderService().bookOrder(me, 101, DateUtil.stampToDate2(now + 3600000L),
                DateUtil.stampToDate2(now + 7200000L), "粤B54321", new String[0]).toBlocking().first();
        CarportDetailActivity detail = detailOf(B11, 6);
        click(detail, R.id.tv_right);
        RentCarportActivity rent = waitForStart(detail, RentCarportActivity.class);
        clickForToast(rent, R.id.tv_cancel, ErrorType.CANNOTCANCLERENT.msg);
        assertTrue(!rent.isFinishing());
        assertEquals("1", server.rentOutStatus(101));
    }

    @Test
    public void aSharedUserRaisesTheLockOnlyWhileTheCarportIsNotRentedOut() {
        login(OWNER, "123456");
        ServiceManager.getInstance().getCarportService().addShare(1, 105, "13900000004", "小李").toBlocking().first();
        ServiceManager.getInstance().getCarportService().addShare(1, 101, "13900000004", "小李").toBlocking().first();
        newUserLoggedIn("13900000004");
        EmulatedLocks.place("A1B2C3D40105", 92);
        MainActivity main = parkTab(2);
        assertEquals(View.VISIBLE, row(main, R.id.rv_mycarport, R.id.tv_location, H1).findViewById(R.id.tv_share_carport).getVisibility());
        CarportDetailActivity shared = openRow(main, H1);
        assertEquals("授权车位", text(shared, R.id.tv_share_label));
        click(shared, R.id.detail_downlock);
        waitForToast("降锁成功");
        click(shared, R.id.detail_uplock);
        waitForToast("升锁成功");
        assertTrue(!EmulatedLocks.isDown("A1B2C3D40105"));
        clickForToast(openRow(main, B11), R.id.detail_uplock, "车位出租中，暂时无法使用");
    }

    @Test
    public void anAuthorisationNeedsANameAndAnotherPersonsPhone() {
        login(OWNER, "123456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AddAuthorizeActivity.class).putExtra("data", 105);
        AddAuthorizeActivity add = Robolectric.buildActivity(AddAuthorizeActivity.class, i).setup().get();
        clickForToast(add, R.id.confirm_auth, "请输入昵称");
        type(add, R.id.et_nick_name, "我自己");
        type(add, R.id.et_phone_num, "  ");
        clickForToast(add, R.id.confirm_auth, "请输入手机号");
        type(add, R.id.et_phone_num, OWNER);
        clickForToast(add, R.id.confirm_auth, "操作失败");
        assertTrue(!add.isFinishing());
    }

    @Test
    public void statisticsNeedAnApprovedCarportAndFollowTheChosenMonthAndCarport() {
        newUserLoggedIn("13900000005");
        final RentCarportTimeActivity none = Robolectric.buildActivity(RentCarportTimeActivity.class).setup().get();
        waitFor("no carport", new Check() {
            public boolean ok() {
                return none.findViewById(R.id.iv_carport_name_select).getVisibility() == View.GONE;
            }
        });
        assertEquals("", text(none, R.id.tv_effect_time));

        login(OWNER, "123456");
        final RentCarportTimeActivity stats = Robolectric.buildActivity(RentCarportTimeActivity.class).setup().get();
        waitForText(stats, R.id.tv_carport_name, B11);
        click(stats, R.id.tv_mouth);
        // The month is set to the first day of the previous month. The label adds 1 because
        // Calendar months count from 0: Calendar.MONTH 2 shows as "3月" after the year and "年".
        // That month's effect time reads "0h".
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        DatePickerDialog months = (DatePickerDialog) ShadowDialog.getLatestDialog();
        find(months.getWindow().getDecorView(), DatePicker.class).updateDate(last.get(Calendar.YEAR), last.get(Calendar.MONTH), 1);
        months.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForText(stats, R.id.tv_mouth, last.get(Calendar.YEAR) + "年" + (last.get(Calendar.MONTH) + 1) + "月");
        waitForText(stats, R.id.tv_effect_time, "0h");
        // The carport name opens a chooser. Picking H1 switches the shown carport.
        click(stats, R.id.tv_carport_name);
        choose(H1);
        assertEquals(H1, text(stats, R.id.tv_carport_name));
    }

    /**
     * Polls until the view's text equals the wanted string exactly; a prefix or substring does not
     * count.
     */
    private static void waitForText(final Activity a, final int id, final String text) {
        waitFor(text, new Check() {
            public boolean ok() {
                return text.equals(text(a, id));
            }
        });
    }
}
