/*
 * Runs the carport owner's jobs from the screen each click path starts on, checking results on the
 * test server and on emulated locks. Most tests log in a seeded owner whose park tab lists six
 * carports. From there they open a carport's detail page or other owner screens and act on them.
 * The list helpers force a full layout of a RecyclerView and find rows by the text in one child
 * view. This works around the fact that only laid-out rows exist as child views. The pickers,
 * dialogs and result hand-off are driven by static helpers at the end of the class.
 */
package com.lordalio.app.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lordalio.app.AppTestBase;
import com.lordalio.app.R;
import com.lordalio.app.activity.AddAuthorizeActivity;
import com.lordalio.app.activity.AddCarportActivity;
import com.lordalio.app.activity.AuthorizeActivity;
import com.lordalio.app.activity.CarportDetailActivity;
import com.lordalio.app.activity.ImageShareActivity;
import com.lordalio.app.activity.RentCarportTimeActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.lordalio.app.activity.MainActivity;
import com.lordalio.app.activity.MyParkActivity;
import com.lordalio.app.activity.QRcodeActivity;
import com.lordalio.app.activity.RentCarportActivity;
import com.bigkoo.pickerview.lib.WheelView;
import com.lordalio.app.dialog.CommonSelectDialog;
import com.lordalio.app.network.ServiceManager;
import com.mt.sdk.ble.EmulatedLocks;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.List;


import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The carport-owner jobs J29–J35, each from where its click path starts (rules and error paths: OwnerRulesTest). */
public class OwnerJobsTest extends AppTestBase {
    /**
     * OWNER is the seeded owner logged in with 123456. H1 is the owner's carport 105, whose lock
     * MAC the emulated-lock tests place.
     */
    static final String OWNER = "13800000001", H1 = "后海公寓停车场H区1号车位";

    /** Logs the demo owner in and opens the park tab's 我的车位 list, waiting for the rows. */
    static MainActivity myCarports(final int rows) {
        // Logs in before the activity is built, so the park tab loads this owner's carports.
        login(OWNER, "123456");
        return parkTab(rows);
    }

    static MainActivity parkTab(final int rows) {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_park_fragment);
        // Waits until exactly the given number of rows hold a tv_location. A count that is too
        // high or too low both keep waiting.
        waitForRows(main, R.id.rv_mycarport, R.id.tv_location, rows);
        return main;
    }

    /** The rows of the list (laid out in full) that hold a view with that id. */
    static List<View> rows(Activity a, int listId, int textId) {
        RecyclerView rv = a.findViewById(listId);
        // Measures and lays out the list at 1080 by 20000 pixels, so every row in these short
        // lists becomes a child view, not just those on a normal screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<View> l = new ArrayList<>();
        // A textId of 0 takes every child row; otherwise only rows that contain that view are
        // kept.
        for (int i = 0; i < rv.getChildCount(); i++) if (textId == 0 || rv.getChildAt(i).findViewById(textId) != null) l.add(rv.getChildAt(i));
        return l;
    }

    /** The list row whose text view shows the text, or null. */
    static View row(Activity a, int listId, int textId, String text) {
        // Returns the first row whose text matches exactly; a trimmed or partial match does not
        // count.
        for (View v : rows(a, listId, textId)) if (text.equals(shown(v, textId))) return v;
        return null;
    }

    static void waitForRows(final Activity a, final int listId, final int textId, final int n) {
        waitFor(n + " rows", new Check() {
            public boolean ok() {
                return rows(a, listId, textId).size() == n;
            }
        });
    }

    static String shown(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void j29MyCarportsListsTheOwnersSpacesAndOpensOne() {
        MainActivity main = myCarports(6);
        // These statuses come from the owner's seeded carports, for example 出租中 on B1 1号 and 审核中
        // on B1 3号.
        assertEquals("出租中", shown(row(main, R.id.rv_mycarport, R.id.tv_location, "科技园停车场B1区1号车位"), R.id.tv_status));
        assertEquals("审核中", shown(row(main, R.id.rv_mycarport, R.id.tv_location, "科技园停车场B1区3号车位"), R.id.tv_status));
        View r105 = row(main, R.id.rv_mycarport, R.id.tv_location, H1);
        assertEquals("待出租", shown(r105, R.id.tv_status));
        assertEquals("-1F", shown(r105, R.id.tv_floor));
        r105.performClick();
        CarportDetailActivity detail = waitForStart(main, CarportDetailActivity.class);
        // The detail title is the row's location with 停车位 appended.
        assertEquals("后海公寓停车场H区1号车位停车位", text(detail, R.id.detail_parkname));
    }

    @Test
    public void j30AddAnotherCarportThenResubmitItWhenRejected() throws Exception {
        MainActivity main = myCarports(6);
        click(main, R.id.rl_addcarport);
        AddCarportActivity add = waitForStart(main, AddCarportActivity.class);
        // The deed, plot and receipt photos are each required before submitting.
        pickPhoto(add, R.id.iv_carportphoto);
        pickPhoto(add, R.id.iv_carportplotphoto);
        pickPhoto(add, R.id.iv_carportprove_receipt);
        click(add, R.id.et_locationplot);
        choose("南山书城停车场");
        type(add, R.id.et_area, "D");
        // The new carport's name is built as lot, area, 区, number and 号车位, which gives
        // 南山书城停车场D区9号车位 below.
        type(add, R.id.et_carportnumber, "9");
        click(add, R.id.btn_submitdata);
        enterCongratulation(add);
        // -1 is Activity.RESULT_OK, set by the add screen before it closes.
        assertEquals(-1, Shadows.shadowOf(add).getResultCode());
        // The owner's ids list already held six carports, so index 6 is the one just added.
        int id = server.carportIdsOf(1).get(6);
        assertEquals("0", server.carportAuditStatus(id));
        String url = ServiceManager.getInstance().getCarportService().getCarportDetail(id).toBlocking().first().getData().getCarportPhoto();
        // The photo URL holds the bucket name followed by the object key. The prefix
        // lordalio-public/ is 16 characters, so the key starts 16 past it, and that object must
        // exist on the server.
        assertTrue(server.object("lordalio-public", url.substring(url.indexOf("lordalio-public/") + 16)) != null);

        server.decideCarport(id, false);
        // A fresh park tab must now show seven rows, with the new carport marked 审核不通过 after
        // rejection.
        main = parkTab(7);
        View row = row(main, R.id.rv_mycarport, R.id.tv_location, "南山书城停车场D区9号车位");
        assertEquals("审核不通过", shown(row, R.id.tv_status));
        row.performClick();
        CarportDetailActivity detail = waitForStart(main, CarportDetailActivity.class);
        click(detail, R.id.tv_right);
        AddCarportActivity modify = waitForStart(detail, AddCarportActivity.class);
        // The edit form must be pre-filled from the rejected carport; resubmitting one photo
        // returns it to audit status 0.
        assertEquals("9", text(modify, R.id.et_carportnumber));
        pickPhoto(modify, R.id.iv_carportprove_receipt);
        click(modify, R.id.btn_submitdata);
        waitForToast("提交车位成功,请等待审核");
        assertEquals("0", server.carportAuditStatus(id));
    }

    @Test
    public void j31RentOutCancelTheRentOutAndScanTheLockNumber() {
        CarportDetailActivity detail = detailOf(H1, 6);
        click(detail, R.id.tv_right);
        RentCarportActivity rent = waitForStart(detail, RentCarportActivity.class);
        pickRentTime(rent);
        click(rent, R.id.tv_confirm);
        // The rent-out confirmation is an alert whose negative button confirms the rent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForToast("出租成功");
        assertEquals(-1, Shadows.shadowOf(rent).getResultCode());
        assertEquals("1", server.rentOutStatus(105));

        // Reopens from a new main screen so the detail page reloads the 出租中 status from the
        // server.
        detail = openRow(parkTab(6), H1);
        assertEquals("出租中", text(detail, R.id.tv_status));
        click(detail, R.id.tv_right);
        rent = waitForStart(detail, RentCarportActivity.class);
        click(rent, R.id.iv_lockqrcode);
        QRcodeActivity scan = waitForStart(rent, QRcodeActivity.class);
        // Feeds a scanned lock link straight to the scan screen. The 12-character code in its path
        // must end up as the carport's lock MAC.
        scan.onScanQRCodeSuccess("https://lock.example/s/A1B2C3D4E5F6?v=1");
        returnResult(rent, scan);
        waitForToast("车位号修改成功");
        assertEquals("A1B2C3D4E5F6", server.lockMac(105));
        click(rent, R.id.tv_cancel);
        waitForToast("取消出租成功");
        // Cancelling the rent closes the rent screen and moves the rent-out status from 1 back to
        // 0.
        assertTrue(rent.isFinishing());
        assertEquals("0", server.rentOutStatus(105));
    }

    @Test
    public void j32OwnerLowersAndRaisesTheLockFromTheDetailPage() {
        // The MAC ends in 0105, matching carport 105, so the detail page's lock buttons reach this
        // emulated lock.
        EmulatedLocks.place("A1B2C3D40105", 92);
        final CarportDetailActivity detail = detailOf(H1, 6);
        // The end-use time is read before any lock action. The final wait then passes only once
        // the raise has changed it on the server.
        final String seeded = ServiceManager.getInstance().getCarportService().getCarportDetail(105).toBlocking().first().getData().getEndUseTime();
        click(detail, R.id.detail_downlock);
        waitForToast("降锁成功");
        assertTrue(EmulatedLocks.isDown("A1B2C3D40105"));
        click(detail, R.id.detail_uplock);
        waitForToast("升锁成功");
        assertTrue(!EmulatedLocks.isDown("A1B2C3D40105"));
        waitFor("raise recorded", new Check() {
            public boolean ok() {
                return !seeded.equals(ServiceManager.getInstance().getCarportService().getCarportDetail(105).toBlocking().first().getData().getEndUseTime());
            }
        });
    }

    @Test
    public void j33MyParkingLotListsFiltersAndLowersALock() {
        // The lock is placed with 75. After lowering, the carport's electricity must read 0.75,
        // while the list shows the 92% already held on the server.
        EmulatedLocks.place("A1B2C3D40105", 75);
        login(OWNER, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_mine_fragment);
        click(main, R.id.rl_mine_che);
        MyParkActivity park = waitForStart(main, MyParkActivity.class);
        waitForRows(park, R.id.recycler_view, R.id.tv_electricity, 5);
        // Filters the five-row lot list by H1 down to carport 105's row.
        type(park, R.id.et, "H1");
        click(park, R.id.tv_ok);
        List<View> rows = rows(park, R.id.recycler_view, R.id.tv_electricity);
        assertEquals(1, rows.size());
        assertEquals("92%", shown(rows.get(0), R.id.tv_electricity));
        rows.get(0).findViewById(R.id.btn_downlock).performClick();
        waitForToast("降锁成功");
        assertTrue(EmulatedLocks.isDown("A1B2C3D40105"));
        waitFor("battery recorded", new Check() {
            public boolean ok() {
                return Math.abs(Double.parseDouble(ServiceManager.getInstance().getCarportService().getCarportDetail(105).toBlocking().first().getData().getElectricity()) - 0.75) < 1e-6;
            }
        });
    }

    @Test
    public void j34AuthoriseSomeoneToUseMyCarportThenWithdrawIt() {
        CarportDetailActivity detail = detailOf(H1, 6);
        click(detail, R.id.tv_authorized);
        AuthorizeActivity auth = waitForStart(detail, AuthorizeActivity.class);
        click(auth, R.id.tv_right);
        AddAuthorizeActivity add = waitForStart(auth, AddAuthorizeActivity.class);
        type(add, R.id.et_nick_name, "老王");
        // The phone number is typed with spaces on both sides, and the saved row must show it
        // without them.
        type(add, R.id.et_phone_num, " 13900000002 ");
        click(add, R.id.confirm_auth);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        // Resumes the list screen by hand so it reloads after the add screen finished.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(auth);
        waitForRows(auth, R.id.recycler_view_auth, R.id.tv_nickname, 1);
        View row = row(auth, R.id.recycler_view_auth, R.id.tv_nickname, "老王");
        assertEquals("13900000002", shown(row, R.id.tv_phone));
        assertEquals(H1, shown(row, R.id.tv_carportName));
        // The delete confirmation is a support-library AlertDialog; its negative button confirms.
        row.findViewById(R.id.iv_delete).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForRows(auth, R.id.recycler_view_auth, R.id.tv_nickname, 0);
        // The server's share list for the owner must be empty, not just the screen's list.
        assertEquals(0, ServiceManager.getInstance().getCarportService().getShareList(1, 0, 20).toBlocking().first().getData().getLists().size());
    }

    @Test
    public void j35RentOutStatisticsOfTheActivityAndShareThem() {
        login(OWNER, "123456");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("租金49付 tile", new Check() {
            public boolean ok() {
                // The tile list is searched with the row helper by its tv_title text.
                return row(main, R.id.rl_function_list, R.id.tv_title, "租金49付") != null;
            }
        });
        row(main, R.id.rl_function_list, R.id.tv_title, "租金49付").performClick();
        final RentCarportTimeActivity stats = waitForStart(main, RentCarportTimeActivity.class);
        waitFor("rent hours", new Check() {
            public boolean ok() {
                return text(stats, R.id.tv_effect_time).endsWith("h");
            }
        });
        Calendar month = Calendar.getInstance();
        // Sets the calendar to midnight on the first of the current month, the start of the stats
        // period.
        month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
        // The expected hours are the hours since the month began, capped at 2. Near the start of a
        // month the count can be 0 or 1.
        long hours = Math.min(2, (System.currentTimeMillis() - month.getTimeInMillis()) / 3600000L);
        assertEquals("科技园停车场B1区1号车位", text(stats, R.id.tv_carport_name));
        assertEquals(hours + "h", text(stats, R.id.tv_effect_time));
        // The ratio is hours over 90 as a percentage with two decimals; with 2 hours, 2 / 90 × 100
        // gives 2.22%.
        assertEquals(String.format(Locale.ENGLISH, "%.2f%%", hours / 90f * 100), text(stats, R.id.tv_rent_time_ratio1));
        assertTrue(text(stats, R.id.tv_effect_time_des).startsWith("当月出租满90小时"));
        LineChart chart = stats.findViewById(R.id.line_chart);
        // The chart's first data set must have one entry more than the month has days, for example
        // 31 in a 30-day month.
        assertEquals(month.getActualMaximum(Calendar.DAY_OF_MONTH) + 1, chart.getData().getDataSetByIndex(0).getEntryCount());

        click(stats, R.id.iv_share);
        ImageShareActivity share = waitForStart(stats, ImageShareActivity.class);
        // Share ways are taken in list order: index 0 is WeChat and index 2 is QQ.
        List<View> ways = rows(share, R.id.rv_share_way_list, 0);
        assertEquals("微信", find(ways.get(0), TextView.class).getText().toString());
        ways.get(0).performClick();
        // WeChat sharing must target a chat session.
        assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) WXAPIFactory.lastRequest()).scene);
        ways.get(2).performClick();
        waitForToast("分享成功");
        assertEquals("qq", Tencent.lastShare().getString("stand_in_target"));
        // The shared image must be a non-empty local file.
        assertTrue(new File(Tencent.lastShare().getString("imageLocalUrl")).length() > 0);
    }

    /** In the rent-time picker: confirms the first start offered, then the day after tomorrow 00:00 as the end. */
    static void pickRentTime(Activity rent) {
        click(rent, R.id.tv_renttime);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The same picker dialog serves both steps. The first submit takes the offered start, and
        // after the wheel moves to item 2 the second submit takes the end and closes it.
        picker.findViewById(R.id.btnSubmit).performClick();
        ((WheelView) picker.findViewById(R.id.options1)).setCurrentItem(2);
        picker.findViewById(R.id.btnSubmit).performClick();
        assertTrue(!picker.isShowing());
    }

    /**
     * Logs in, waits for the given row count, then opens the carport with that location.
     */
    static CarportDetailActivity detailOf(String carportName, int rows) {
        return openRow(myCarports(rows), carportName);
    }

    static CarportDetailActivity openRow(MainActivity main, String carportName) {
        row(main, R.id.rv_mycarport, R.id.tv_location, carportName).performClick();
        return waitForStart(main, CarportDetailActivity.class);
    }

    /** Hands the finished screen's result back to the screen that started it, as the system would. */
    static void returnResult(Activity from, Activity started) {
        // The started screen must already be finishing; its own intent is handed back as the
        // request intent.
        assertTrue(started.isFinishing());
        Shadows.shadowOf(from).receiveResult(started.getIntent(), Shadows.shadowOf(started).getResultCode(), Shadows.shadowOf(started).getResultIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns v itself or the first descendant of the class, or null.
     */
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), cls);
            if (t != null) return t;
        }
        return null;
    }

    /** Picks the row showing the text in the app's select dialog (once it is up) and confirms. */
    static void choose(String item) {
        waitFor("select dialog", new Check() {
            public boolean ok() {
                return ShadowDialog.getLatestDialog() instanceof CommonSelectDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        CommonSelectDialog<?> d = (CommonSelectDialog<?>) ShadowDialog.getLatestDialog();
        // The dialog's ListView is found under its window's decor view.
        ListView lv = find(d.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter, and every row whose first TextView matches
            // the item is clicked.
            View v = lv.getAdapter().getView(i, null, lv);
            if (item.equals(find(v, TextView.class).getText().toString())) lv.performItemClick(v, i, i);
        }
        d.getTvOk().performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the congratulation dialog and taps its button, which closes the screen. */
    static void enterCongratulation(final Activity a) {
        waitFor("congratulation", new Check() {
            public boolean ok() {
                android.app.Fragment f = a.getFragmentManager().findFragmentByTag("congratulationdialog");
                return f != null && f.getView() != null;
            }
        });
        ((ViewGroup) a.getFragmentManager().findFragmentByTag("congratulationdialog").getView()).getChildAt(1).performClick();
        assertTrue(a.isFinishing());
    }
}
