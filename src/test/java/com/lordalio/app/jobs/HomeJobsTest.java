/*
 * Robolectric tests that walk a user through the home tab of the main screen: the dashboard, the
 * nearby carport list, carport details, QR scanning, favourites, destination search, navigation
 * and their error paths. Most tests start from home(), which waits until the nearby list holds a
 * known row, and then reach list items through row/find, which return the clickable row rather
 * than the matching text. They move between screens with the base class's click, waitFor and
 * waitForStart helpers. favourites reads the server side of a toggle straight from the service
 * layer. pickTomorrow and wheel drive the time-range picker dialog.
 */
package com.lordalio.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lordalio.app.AppTestBase;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.activity.CarportDetailActivity;
import com.lordalio.app.activity.DiscountActivity;
import com.lordalio.app.activity.FindCarportActivity;
import com.lordalio.app.activity.LoginActivity;
import com.lordalio.app.activity.MainActivity;
import com.lordalio.app.activity.PayInfoActivity;
import com.lordalio.app.dialog.CarportDetailDialog;
import com.lordalio.app.activity.NaviActivity;
import com.lordalio.app.activity.QRcodeActivity;
import com.lordalio.app.activity.WebViewActivity;
import com.lordalio.app.network.ServiceManager;
import com.amap.api.location.AMapLocationClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs J11, J12, J14–J16, J19 from the home tab. */
public class HomeJobsTest extends AppTestBase {

    /** The main screen on its home tab, once the first location fix has filled the nearby list. */
    static MainActivity home() {
        // setup() takes the activity through create, start and resume, so its views exist and the
        // home tab can be clicked.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_homepage_fragment);
        // Returning only after this row exists means every caller starts from a filled list, not
        // from the loading state.
        waitFor("nearby carports", new Check() {
            public boolean ok() {
                return row(main, "B1区1号车位") != null;
            }
        });
        return main;
    }

    /** The row of a RecyclerView in the activity whose text contains the given text. */
    static View row(Activity a, String text) {
        // The search starts at the decor view with rowOnly set, so a match inside a list gives the
        // whole row, and performClick on it reaches the item's click handler.
        return find(a.getWindow().getDecorView(), text, true);
    }

    /**
     * Depth-first search in child order, so the first visible match wins. With rowOnly, a match
     * under nested RecyclerViews is replaced at each list level on the way up, so the row of the
     * outermost list is returned. Outside any list, the TextView itself is returned.
     */
    private static View find(View v, String text, boolean rowOnly) {
        // The isShown check skips text in hidden or gone layouts, so stale labels in hidden
        // sections cannot match.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) return v;
        if (!(v instanceof ViewGroup)) return null;
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            View hit = find(g.getChildAt(i), text, rowOnly);
            if (hit != null) return rowOnly && g instanceof RecyclerView ? g.getChildAt(i) : hit;
        }
        return null;
    }

    @Test
    public void j11_homeDashboardShowsAdsWeatherLimitAndCouponPrompt() {
        newUserLoggedIn("13900001111");
        // Puts the device in 北京市 东城区, so the weather and the plate restriction checked below are
        // those of that place.
        AMapLocationClient.setDeviceLocation(39.9087, 116.3975, "北京市", "北京市", "东城区", "110101");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_homepage_fragment);
        waitFor("weather", new Check() {
            public boolean ok() {
                return text(main, R.id.tv_weather_info).equals("多云12°C");
            }
        });
        // Indexed by DAY_OF_WEEK - 1, where Sunday is 1. Wednesday gives 4 - 1 = 3, so "3,8" and a
        // label of "今限3,8". Sunday and Saturday land on "不限行".
        String[] bj = {"不限行", "1,6", "2,7", "3,8", "4,9", "5,0", "不限行"};
        // The day is taken in the app's DateUtil.ZONE, not the host's zone, so near midnight the
        // test and the app agree on the weekday.
        final String today = bj[Calendar.getInstance(com.lordalio.app.utils.DateUtil.ZONE).get(Calendar.DAY_OF_WEEK) - 1];
        // Captured so that, on a day without restriction, the test can assert that the label was
        // left untouched.
        final String before = text(main, R.id.tv_limit_num);
        waitFor("traffic restriction", new Check() {
            public boolean ok() {
                return today.equals("不限行") || text(main, R.id.tv_limit_num).equals("今限" + today);
            }
        });
        if (today.equals("不限行")) assertEquals(before, text(main, R.id.tv_limit_num));
        waitFor("coupon prompt", new Check() {
            public boolean ok() {
                return text(main, R.id.tv_promptcontent).startsWith("您有一张30元停车卡，距离激活截止日期还有");
            }
        });
        assertEquals("激活", text(main, R.id.tv_prompt));
        // The coupon prompt opens the discount screen. The later intent check on main still works
        // because only the banner click's intent is read from it afterwards.
        main.findViewById(R.id.pt_prompt).performClick();
        waitForStart(main, DiscountActivity.class);
        // The banner view wraps its ViewPager as its first child. The wait covers the adapter
        // arriving asynchronously.
        final ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.cb_homepage_banner)).getChildAt(0);
        waitFor("banner", new Check() {
            public boolean ok() {
                return pager.getAdapter() != null && pager.getChildCount() > 0;
            }
        });
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(0);
        pager.getChildAt(0).performClick();
        // getNextStartedActivity pops the next intent main started. This reads the one the banner
        // click produced, since the earlier discount start was already taken by waitForStart.
        Intent web = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("新手指南", web.getStringExtra("title"));
        assertTrue(web.getStringExtra(Params.WEBKEY).endsWith("h5/userguide.html"));
    }

    @Test
    public void j12_homeListShowsCarportsNearMe() {
        MainActivity main = home();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_near).getVisibility());
        RecyclerView rv = (RecyclerView) main.findViewById(R.id.rv_homepage_recycler);
        // Both rows must be visible on screen, not just present in the adapter.
        assertTrue(row(main, "A区18号车位") != null && row(main, "C区7号车位") != null);
        assertEquals(4, rv.getAdapter().getItemCount() - 1); // after LRecyclerView's refresh header
    }

    @Test
    public void j16_carportDetailFromTheHomeList() {
        MainActivity main = home(); // logged out: the home list is open to everyone
        row(main, "C区7号车位").performClick();
        final CarportDetailActivity d = waitForStart(main, CarportDetailActivity.class);
        waitFor("nearby list in the detail", new Check() {
            public boolean ok() {
                return row(d, "B1区1号车位") != null;
            }
        });
        assertEquals("南山书城停车场C区7号车位停车位", text(d, R.id.detail_parkname));
        assertEquals("3元/半小时", text(d, R.id.detail_price));
        // Expects a timestamp as yyyy-MM-dd HH:mm:ss, a battery value of 0.08, and a trailing
        // space.
        assertTrue(text(d, R.id.tv_dian_value).matches("最后使用时间\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d 电量0.08 "));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_rent_in).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.tv_status).getVisibility());
        // Tapping a nearby row inside the detail updates the same activity, so the wait polls d
        // rather than a newly started screen.
        row(d, "B1区1号车位").performClick();
        waitFor("detail of the nearby carport", new Check() {
            public boolean ok() {
                return text(d, R.id.detail_parkname).equals("科技园停车场B1区1号车位停车位");
            }
        });
        assertEquals("5元/小时", text(d, R.id.detail_price));
    }

    @Test
    public void j14_scanACarportQrCodeOpensTheCarport() {
        newUserLoggedIn("13900001114");
        MainActivity main = home();
        click(main, R.id.iv_qrcode);
        QRcodeActivity qr = waitForStart(main, QRcodeActivity.class);
        // Toggles the torch. The label then offers to turn it off.
        click(qr, R.id.tv_right);
        assertEquals("关灯", text(qr, R.id.tv_right));
        // A valid scan finishes the scanner.
        qr.onScanQRCodeSuccess("http://127.0.0.1/s/A1B2C3D40103?v=1");
        assertTrue(qr.isFinishing());
        // Robolectric does not hand the result back to the caller by itself. This delivers the
        // scanner's result code and intent to main's onActivityResult by hand.
        Shadows.shadowOf(main).receiveResult(qr.getIntent(), Shadows.shadowOf(qr).getResultCode(), Shadows.shadowOf(qr).getResultIntent());
        final CarportDetailActivity d = waitForStart(main, CarportDetailActivity.class);
        // The scanned code must resolve to carport id 103, which the detail then shows as A区18号车位.
        assertEquals("103", d.getIntent().getStringExtra("carportId"));
        waitFor("detail", new Check() {
            public boolean ok() {
                return text(d, R.id.detail_parkname).equals("深大南门停车场A区18号车位停车位");
            }
        });
    }

    @Test
    public void j15_favouriteAndUnfavouriteACarport() {
        // The user id is kept to read the favourites back from the service.
        final int me = newUserLoggedIn("13900001115");
        final MainActivity main = home();
        row(main, "B1区2号车位").performClick();
        final CarportDetailActivity d = waitForStart(main, CarportDetailActivity.class);
        final CheckBox cb = (CheckBox) d.findViewById(R.id.cb_collection);
        waitFor("detail", new Check() {
            public boolean ok() {
                return text(d, R.id.detail_parkname).endsWith("B1区2号车位停车位");
            }
        });
        // A freshly created user has no favourites, so the box starts unchecked.
        assertTrue(!cb.isChecked());
        cb.performClick();
        waitFor("favourited", new Check() {
            public boolean ok() {
                // Checks the stored state through the service, not the checkbox. 102 is the id
                // expected for B1区2号车位.
                return favourites(me).contains(102);
            }
        });
        // Closing the detail returns to main, where the park tab is opened next.
        d.finish();
        click(main, R.id.ll_park_fragment);
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) main.findViewById(R.id.parkfragment_tablayout);
        // The favourites tab is chosen by its label, so the test does not depend on tab order.
        for (int i = 0; i < tabs.getTabCount(); i++) if ("收藏".equals(String.valueOf(tabs.getTabAt(i).getText()))) tabs.getTabAt(i).select();
        waitFor("favourites grid", new Check() {
            public boolean ok() {
                return find(main.findViewById(R.id.lrv_carportrecyclerview), "B1区2号车位", true) != null;
            }
        });
        View cell = find(main.findViewById(R.id.lrv_carportrecyclerview), "B1区2号车位", true);
        // Span index 0 means the only favourite sits in the grid's first column.
        assertEquals(0, ((android.support.v7.widget.GridLayoutManager.LayoutParams) cell.getLayoutParams()).getSpanIndex());
        cell.performClick();
        final CarportDetailActivity again = waitForStart(main, CarportDetailActivity.class);
        waitFor("favourite shown", new Check() {
            public boolean ok() {
                return ((CheckBox) again.findViewById(R.id.cb_collection)).isChecked();
            }
        });
        again.findViewById(R.id.cb_collection).performClick();
        waitFor("unfavourited", new Check() {
            public boolean ok() {
                // Empty because this carport was the user's only favourite.
                return favourites(me).isEmpty();
            }
        });
    }

    @Test
    public void loggedOutFavouriteGoesOutAndOpensTheLogin() {
        MainActivity main = home();
        row(main, "B1区2号车位").performClick();
        final CarportDetailActivity d = waitForStart(main, CarportDetailActivity.class);
        waitFor("detail", new Check() {
            public boolean ok() {
                return text(d, R.id.detail_parkname).endsWith("B1区2号车位停车位");
            }
        });
        d.findViewById(R.id.cb_collection).performClick();
        // With no user logged in, tapping favourite opens the login screen from the detail.
        waitForStart(d, LoginActivity.class);
        // The last dialog shown is expected to close on back.
        android.app.Dialog hud = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        hud.onBackPressed();
        assertFalse(hud.isShowing());
    }

    /** The ids of the user's favourite carports, as the app's service reads them. */
    static java.util.List<Integer> favourites(int userId) {
        java.util.List<Integer> ids = new java.util.ArrayList<Integer>();
        // toBlocking().first() waits for the first emission of the RxJava observable. If the call
        // fails, the error is thrown here instead of returning a partial list.
        for (com.lordalio.app.entity.CarportDetail c : ServiceManager.getInstance().getCarportService().getCollections(userId)
                .toBlocking().first().getData().getLists()) ids.add(c.getCarportId());
        return ids;
    }

    /** Picks tomorrow fromHour:00 to toHour:00 (GMT+8) on the StartEndTimePicker that is showing. */
    static void pickTomorrow(int fromHour, int toHour) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Day wheel index 1 is tomorrow. The minute wheel is set to 0 so that the start is on the
        // hour.
        wheel(d, R.id.options1, 1);
        wheel(d, R.id.options2, fromHour);
        wheel(d, R.id.options3, 0);
        // The first submit confirms the start. The same dialog then takes the end, so only the
        // hour wheel changes before the second submit. pickTomorrow(10, 12) gives 10:00 to 12:00.
        d.findViewById(R.id.btnSubmit).performClick();
        wheel(d, R.id.options2, toHour);
        d.findViewById(R.id.btnSubmit).performClick();
    }

    private static void wheel(android.app.Dialog d, int id, int index) {
        android.widget.NumberPicker w = (android.widget.NumberPicker) d.findViewById(id);
        // NumberPicker.setValue does not notify its listener, so the listener is called by hand
        // with 0 as the old value.
        w.setValue(index);
        android.widget.NumberPicker.OnValueChangeListener l = Shadows.shadowOf(w).getOnValueChangeListener();
        if (l != null) l.onValueChange(w, 0, index);
    }

    @Test
    public void j13_searchADestinationFindCarportsOnTheMapAndPickOne() {
        newUserLoggedIn("13900001113");
        MainActivity main = home();
        type(main, R.id.et_inputsiteseek, "深圳大学");
        click(main, R.id.tv_appointtime);
        // Picks tomorrow from 10:00 to 12:00. The chosen text is later compared with the payment
        // screen's time.
        pickTomorrow(10, 12);
        assertTrue(text(main, R.id.tv_appointtime).length() > 0);
        click(main, R.id.btn_infoseek);
        final FindCarportActivity f = waitForStart(main, FindCarportActivity.class);
        // The search screen opens its best recommendation as a CarportDetailDialog, so the wait is
        // on the dialog, not on the activity.
        waitFor("best recommendation", new Check() {
            public boolean ok() {
                android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                return d instanceof CarportDetailDialog && d.isShowing();
            }
        });
        assertEquals("深圳大学", text(f, R.id.atv_placeseek));
        assertEquals("最优推荐", text(f, R.id.tv_title));
        waitFor("the car-owner prompt", new Check() {
            public boolean ok() {
                // A new user who has not verified as a car owner gets this prompt on the search
                // screen.
                return "您尚未完成车主验证，请先进行车主验证".equals(text(f, R.id.tv_promptcontent));
            }
        });
        android.widget.ExpandableListView list = (android.widget.ExpandableListView) f.findViewById(R.id.exp_list_view);
        assertEquals("深大南门停车场", ((com.lordalio.app.entity.SearchCarport) list.getExpandableListAdapter().getGroup(0)).getName());
        // Confirming in the recommendation dialog opens payment for its carport, carrying the
        // appointment time from the home screen.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        PayInfoActivity pay = waitForStart(f, PayInfoActivity.class);
        assertEquals("深大南门停车场A区18号车位", text(pay, R.id.tv_addr));
        assertEquals(text(main, R.id.tv_appointtime), text(pay, R.id.tv_time));
    }

    @Test
    public void j19_navigateToACarportFromTheHomeList() {
        MainActivity main = home();
        // The navigation icon inside the row is clicked, not the row, which would open the detail
        // instead.
        row(main, "A区18号车位").findViewById(R.id.iv_gpsdaohang).performClick();
        final NaviActivity navi = waitForStart(main, NaviActivity.class);
        // The end latitude must be within 0.01 of 22.533.
        assertEquals(22.533, navi.getIntent().getDoubleExtra(Params.endLatitude, 0), 0.01);
        // The system speech engine is the host's: it reports itself ready as the platform would.
        final android.speech.tts.TextToSpeech tts = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Reporting SUCCESS to the init listener lets the app start speaking instructions.
        Shadows.shadowOf(tts).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        waitFor("first instruction", new Check() {
            public boolean ok() {
                String said = Shadows.shadowOf(tts).getLastSpokenText();
                return said != null && said.startsWith("前方直行");
            }
        });
        // Leaving the page for a moment and coming back goes on navigating.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(navi);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(navi);
        waitFor("arrival announced", new Check() {
            public boolean ok() {
                return "到达目的地附近".equals(Shadows.shadowOf(tts).getLastSpokenText());
            }
        });
    }

    @Test
    public void searchErrors_unknownOrEmptyDestinationNoCarportsAndABackwardTimeRange() {
        MainActivity main = home();
        click(main, R.id.tv_appointtime);
        // An end hour before the start is refused with a toast, and the time field stays empty.
        pickTomorrow(12, 10);
        waitForToast("结束时间需要大于当前时间");
        assertEquals("", text(main, R.id.tv_appointtime));
        type(main, R.id.et_inputsiteseek, "火星基地");
        click(main, R.id.btn_infoseek);
        waitForToast("未找到该地点");
        // An unknown place starts no screen.
        assertEquals(null, Shadows.shadowOf(main).getNextStartedActivity());
        // Tapping the title search field opens the map search. The user is logged out here, so it
        // prompts for phone verification.
        click(main, R.id.et_title_seekcarport);
        final FindCarportActivity f = waitForStart(main, FindCarportActivity.class);
        assertEquals("您尚未完成手机验证，请先进行手机验证", text(f, R.id.tv_promptcontent));
        final com.amap.api.maps.AMap map = ((com.amap.api.maps.MapView) f.findViewById(R.id.mapv_findcarportmap)).getMap();
        waitFor("map at my location", new Check() {
            public boolean ok() {
                return Math.abs(map.getCameraPosition().target.latitude - 22.54) < 0.001;
            }
        });
        // Searching with an empty destination must leave the map where it is. There is nothing to
        // wait for, so the looper is run for a fixed time and the camera is checked afterwards.
        click(f, R.id.btn_infoseek);
        shadowIdle();
        assertEquals(22.54, map.getCameraPosition().target.latitude, 0.001);
        type(f, R.id.atv_placeseek, "深圳北站");
        click(f, R.id.btn_infoseek);
        // A known place with no carports moves the camera to it, shows this toast and leaves the
        // list with no groups.
        waitForToast("更多车位，敬请期待");
        assertEquals(22.609, map.getCameraPosition().target.latitude, 0.001);
        assertEquals(0, ((android.widget.ExpandableListView) f.findViewById(R.id.exp_list_view)).getExpandableListAdapter().getGroupCount());
    }

    private static void shadowIdle() {
        // Advances the main looper's clock by 500 ms and runs the tasks due in that time.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    @Test
    public void scanErrors_emptyOrForeignCodes() {
        MainActivity main = home();
        click(main, R.id.iv_qrcode);
        QRcodeActivity qr = waitForStart(main, QRcodeActivity.class);
        // An empty scan keeps the scanner open and only shows a toast.
        qr.onScanQRCodeSuccess("");
        waitForToast("链接无效,请重新扫描");
        assertTrue(!qr.isFinishing());
        // Hands main a success result with a link from another site, as if the scanner had
        // accepted it, to test main's own check of the link.
        Shadows.shadowOf(main).receiveResult(qr.getIntent(), Params.QRSUCCESSCODE, new Intent().putExtra(Params.QRSUCCESSKEY, "http://example.com/other"));
        waitForToast("车位信息获取失败，请重新扫描");
        assertEquals(null, Shadows.shadowOf(main).getNextStartedActivity());
    }
}
