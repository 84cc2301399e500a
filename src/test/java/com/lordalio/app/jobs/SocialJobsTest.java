/*
 * Covers the invite, activity-centre, message, push, service-centre, settings, update,
 * car-inspection and merchant-application screens, each as a user job followed by its rules and
 * error paths. The helpers at the end play the parts of outside parties. servedQr fetches the
 * app's QR image and decodes it with ZXing. load fetches a page the WebView was told to open and
 * reports its title back to the WebChromeClient. push builds the JPush broadcast the app listens
 * for. item, countRows and header wait for RecyclerView rows while skipping LRecyclerView's extra
 * header and footer rows, and tile finds a home function tile by its title. idle drains the main
 * looper after actions whose effects are posted rather than run at once.
 */
package com.lordalio.app.jobs;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lordalio.app.AppTestBase;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.activity.CarYearlyInspectionActivity;
import com.lordalio.app.activity.CarYearlyInspectionListActivity;
import com.lordalio.app.activity.CenterActivity;
import com.lordalio.app.activity.FriendsIncomeActivity;
import com.lordalio.app.activity.InviteFriendsActivity;
import com.lordalio.app.activity.MainActivity;
import com.lordalio.app.activity.MerchantsAndJoinUsActivity;
import com.lordalio.app.activity.NewHandGuideDetailActivity;
import com.lordalio.app.activity.ServiceCenterActivity;
import com.lordalio.app.activity.SettingActivity;
import com.lordalio.app.activity.SubmitCarYearlyInspectionActivity;
import com.lordalio.app.activity.WebViewActivity;
import com.lordalio.app.entity.CarInspection;
import com.lordalio.app.network.MD5;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.IUserService;
import com.lordalio.app.utils.DateUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Each test starts its screens from MainActivity or builds the target activity directly, then
 * waits on asynchronous server replies through waitFor and the helpers below.
 */
public class SocialJobsTest extends AppTestBase {

    @Test
    public void j45InviteFriendsShareAndSeeTheirIncome() throws Exception {
        // A friend registers with the code "SJ" plus this user's id, so the invite screen counts
        // one friend.
        int me = newUserLoggedIn("13900000045");
        registerInvited("13900000145", "SJ" + me);
        MainActivity main = mineTab();
        click(main, R.id.iv_erweima);
        final InviteFriendsActivity invite = waitForStart(main, InviteFriendsActivity.class);
        waitFor("friends count", new Check() {
            public boolean ok() {
                return "已经邀请1位好友".equals(text(invite, R.id.tv_invitedfriends));
            }
        });
        // The QR image the server serves for this user must decode to the same invite link that
        // the share actions send.
        assertEquals(link(me), servedQr(me));
        click(invite, R.id.btn_invite);
        Dialog share = ShadowDialog.getLatestDialog();
        // Share item 0 of 6 sends a WeChat session request carrying the invite link and closes the
        // share dialog.
        clickItem((RecyclerView) share.findViewById(R.id.recyclerViewShare), 0, 6);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(link(me), ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertFalse(share.isShowing());
        click(invite, R.id.tv_allincomes);
        FriendsIncomeActivity incomes = waitForStart(invite, FriendsIncomeActivity.class);
        // The friend's income row shows the phone with its middle four digits masked, and an
        // income of "0".
        View row = item((RecyclerView) incomes.findViewById(R.id.lrv_friendsincomerecycler), 0, 1);
        assertEquals("139****0145", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_income)).getText().toString());
    }

    @Test
    public void j46ActivityCentreOpensAPromotion() {
        // No login is needed here. The centre entry sits in the popup that iv_center opens, and
        // item 0 of 4 opens the rent-out promotion page at Params.WEBRENTOUT.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.iv_center);
        click(main, R.id.tv_pop_activitycenter);
        CenterActivity centre = waitForStart(main, CenterActivity.class);
        assertEquals("活动中心", text(centre, R.id.tv_page_title));
        clickItem((RecyclerView) centre.findViewById(R.id.rv_activitiescayclerview), 0, 4);
        WebViewActivity web = waitForStart(centre, WebViewActivity.class);
        assertEquals("租金49付", text(web, R.id.tv_page_title));
        assertEquals(Params.WEBRENTOUT, page(web).getUrl());
    }

    @Test
    public void j47MessagesTabListsMyMessages() {
        // A new account lists exactly one message: the welcome one for registering.
        newUserLoggedIn("13900000047");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_message_fragment);
        View row = item((RecyclerView) main.findViewById(R.id.lrv_message), 0, 1);
        assertEquals("欢迎注册", ((TextView) row.findViewById(R.id.tv_messagetype)).getText().toString());
    }

    @Test
    public void j48PushMessageShowsADialogThatLeadsToTheMessageTab() {
        // Push bizType 2 without data shows its text in a dialog. The positive button starts
        // MainActivity, and the test delivers that intent through newIntent. The pager then lands
        // on page 2 and the dialog is gone.
        newUserLoggedIn("13900000048");
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        push(2, 1, null, "您的车位已通过审核");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的车位已通过审核", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent back = Shadows.shadowOf(c.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        c.newIntent(back);
        assertEquals(2, ((ViewPager) c.get().findViewById(R.id.vp_viewpager)).getCurrentItem());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void j49ServiceCentreDialsAndShowsGuides() {
        // Contact-service starts an ACTION_DIAL intent for the service number. The become-owner
        // entry opens its guide.
        newUserLoggedIn("13900000049");
        MainActivity main = mineTab();
        click(main, R.id.rl_mine_service);
        ServiceCenterActivity service = waitForStart(main, ServiceCenterActivity.class);
        assertEquals("客服中心", text(service, R.id.tv_page_title));
        click(service, R.id.tv_connectionservice);
        Intent dial = Shadows.shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4001234567"), dial.getData());
        click(service, R.id.tv_to_be_carport_owner);
        NewHandGuideDetailActivity guide = waitForStart(service, NewHandGuideDetailActivity.class);
        assertEquals("成为车位主", text(guide, R.id.tv_page_title));
    }

    @Test
    public void j50SettingsPagesAndUpdateCheck() throws Exception {
        // The version label reads "1.0". Tapping it reports that no newer version exists. The law
        // entry opens the user agreement, whose page title also becomes the screen title.
        newUserLoggedIn("13900000050");
        MainActivity main = mineTab();
        click(main, R.id.rl_mine_setting);
        SettingActivity setting = waitForStart(main, SettingActivity.class);
        assertEquals("版本：1.0", text(setting, R.id.tv_version));
        click(setting, R.id.tv_version);
        waitForToast("当前已是最新版本");
        click(setting, R.id.rl_law);
        WebViewActivity web = waitForStart(setting, WebViewActivity.class);
        assertEquals("用户协议", load(web));
        assertEquals("用户协议", text(web, R.id.tv_page_title));
    }

    @Test
    public void j51RequestACarInspectionAndSeeTheRecord() throws Exception {
        // rl_check_2 selects the 6-to-10-year type, priced 200 on the submit screen. Three photos,
        // the plate number, a name and a mobile are filled in before submitting.
        int me = newUserLoggedIn("13900000051");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tile(main, "上门验车").performClick();
        CarYearlyInspectionActivity inspection = waitForStart(main, CarYearlyInspectionActivity.class);
        click(inspection, R.id.rl_check_2);
        click(inspection, R.id.tv_inspection);
        SubmitCarYearlyInspectionActivity submit = waitForStart(inspection, SubmitCarYearlyInspectionActivity.class);
        assertEquals("6-10年车辆", text(submit, R.id.tv_item_content));
        assertEquals("参考价：¥200", text(submit, R.id.tv_price_1));
        pickPhoto(submit, R.id.iv_travellicense_zheng);
        pickPhoto(submit, R.id.iv_travellicense_fan);
        pickPhoto(submit, R.id.iv_jiao_qiang_xian);
        type((ViewGroup) submit.findViewById(R.id.car_no_view), "B12345");
        type(submit, R.id.et_name, "张三");
        type(submit, R.id.et_mobile, "13900000051");
        click(submit, R.id.tv_submit_order);
        // Confirmation comes as a dialog message rather than a toast, so the test polls the latest
        // dialog until that text shows.
        waitFor("confirmation", new Check() {
            public boolean ok() {
                Dialog d = ShadowDialog.getLatestDialog();
                TextView m = d == null ? null : (TextView) d.findViewById(android.R.id.message);
                return m != null && "提交成功，等待客服确认".equals(m.getText().toString());
            }
        });
        click(inspection, R.id.tv_right);
        CarYearlyInspectionListActivity records = waitForStart(inspection, CarYearlyInspectionListActivity.class);
        // The record list holds one row, with the plate behind the province prefix and the short
        // type label.
        View row = item((RecyclerView) records.findViewById(R.id.recycler_view_inspection), 0, 1);
        assertEquals("粤B12345", ((TextView) row.findViewById(R.id.tv_plate)).getText().toString());
        assertEquals("6-10年", ((TextView) row.findViewById(R.id.tv_inspection_type)).getText().toString());
        CarInspection saved = ServiceManager.getInstance().getCarService().findYearCheck(me).toBlocking().first().getData().get(0);
        // The object key is whatever follows the private bucket name and one separator character
        // in the stored photo URL. A non-null server object shows the insurance photo was uploaded
        // there.
        String key = saved.getInsurancePhoto().substring(saved.getInsurancePhoto().indexOf(Params.bucketNamePrivate) + Params.bucketNamePrivate.length() + 1);
        assertNotNull(server.object(Params.bucketNamePrivate, key));
    }

    @Test
    public void merchantsAndJoinUsApplication() {
        // Submitting without a type gives the incomplete-info toast.
        newUserLoggedIn("13900000052");
        MainActivity main = mineTab();
        click(main, R.id.rl_mine_join);
        final MerchantsAndJoinUsActivity join = waitForStart(main, MerchantsAndJoinUsActivity.class);
        type(join, R.id.et_name, "南山停车场");
        type(join, R.id.et_franchise_user_name, "李四");
        type(join, R.id.et_phone, "13900000052");
        click(join, R.id.tv_submit);
        waitForToast("请填写完整的加盟信息");
        // tv_type is clicked again on each poll, because a list dialog only appears once the
        // categories have loaded. The first category is then chosen, and submitting succeeds and
        // closes the screen.
        waitFor("the categories", new Check() {
            public boolean ok() {
                click(join, R.id.tv_type); // tells to wait until the categories have arrived
                return ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog;
            }
        });
        android.support.v7.app.AlertDialog types = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("城市合伙人", types.getListView().getAdapter().getItem(0));
        types.getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals("城市合伙人", text(join, R.id.tv_type));
        click(join, R.id.tv_submit);
        waitForToast("提交成功，我们会尽快与您联系");
        assertTrue(join.isFinishing());
    }

    // ---------- rules and error paths ----------

    @Test
    public void inviteShareTargetsAndGuide() throws Exception {
        // With no friends yet, the income entry only toasts.
        int me = newUserLoggedIn("13900000245");
        MainActivity main = mineTab();
        click(main, R.id.iv_erweima);
        final InviteFriendsActivity invite = waitForStart(main, InviteFriendsActivity.class);
        click(invite, R.id.tv_allincomes);
        waitForToast("您还没有添加好友，快去邀请吧");
        click(invite, R.id.btn_invite);
        // Share item 1 targets the WeChat timeline. Item 2 shares to QQ with the invite link and
        // toasts success. Item 5 copies the link to the clipboard. The dialog is reopened before
        // each choice.
        clickItem((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewShare), 1, 6);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) WXAPIFactory.lastRequest()).scene);
        click(invite, R.id.btn_invite);
        clickItem((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewShare), 2, 6);
        waitForToast("分享成功");
        assertEquals("qq", Tencent.lastShare().getString("stand_in_target"));
        assertEquals(link(me), Tencent.lastShare().getString("targetUrl"));
        click(invite, R.id.btn_invite);
        clickItem((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewShare), 5, 6);
        waitForToast("链接复制成功");
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link(me), clip.getPrimaryClip().getItemAt(0).getText().toString());
        // tv_right opens the invite instructions page.
        click(invite, R.id.tv_right);
        assertEquals("邀请使用说明", load(waitForStart(invite, WebViewActivity.class)));
    }

    @Test
    public void pushOrderMessageCancelOpenedNotificationAndAlias() {
        // Logging in sets the JPush alias to the user id. Logging out from settings at the end
        // clears it to null.
        int me = newUserLoggedIn("13900000248");
        assertEquals(String.valueOf(me), cn.jpush.android.api.JPushInterface.getAlias());
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Push bizType 1 carrying data "O123": the positive button opens OrderActivity with that
        // order id.
        push(1, 1, "O123", "您的订单即将到期");
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent order = Shadows.shadowOf(c.get()).getNextStartedActivity();
        assertEquals(com.lordalio.app.activity.OrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("O123", order.getStringExtra("orderId"));
        // Push bizType 2 dismissed with the negative button starts nothing.
        push(2, 1, null, "车位审核");
        Dialog d = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) d).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        assertEquals(null, Shadows.shadowOf(c.get()).getNextStartedActivity());
        // A message with no extra shows no new dialog, so the latest dialog is still d.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(cn.jpush.android.api.JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(cn.jpush.android.api.JPushInterface.EXTRA_MESSAGE, "没有附加内容"));
        idle();
        assertEquals(d, ShadowDialog.getLatestDialog());
        // Opening a notification restarts MainActivity with exactly NEW_TASK and CLEAR_TOP, on
        // page 2 of the pager.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED));
        idle();
        Intent opened = Shadows.shadowOf(c.get()).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, opened.getFlags());
        c.newIntent(opened);
        assertEquals(2, ((ViewPager) c.get().findViewById(R.id.vp_viewpager)).getCurrentItem());
        click(c.get(), R.id.ll_mine_fragment);
        click(c.get(), R.id.rl_mine_setting);
        SettingActivity setting = waitForStart(c.get(), SettingActivity.class);
        click(setting, R.id.btn);
        assertEquals(null, cn.jpush.android.api.JPushInterface.getAlias());
    }

    @Test
    public void otherWebPagesAndTheAccountTiles() throws Exception {
        // The insurance URL appends MD5 of (MD5 of the user id followed by "49") to
        // Params.WEB_CAR_INSURANCE. For user 7 that would be MD5 of MD5("7") + "49".
        int me = newUserLoggedIn("13900000250");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tile(main, "汽车保险").performClick();
        WebViewActivity insurance = waitForStart(main, WebViewActivity.class);
        assertEquals(Params.WEB_CAR_INSURANCE + MD5.getMD5(MD5.getMD5(String.valueOf(me)) + "49"), page(insurance).getUrl());
        assertEquals("车险服务", load(insurance));
        // The fuel-card tile, and the guide and about entries in settings, each open a web page
        // whose loaded title is checked.
        tile(main, "加油卡").performClick();
        assertEquals("加油卡", load(waitForStart(main, WebViewActivity.class)));
        click(main, R.id.ll_mine_fragment);
        click(main, R.id.rl_mine_setting);
        SettingActivity setting = waitForStart(main, SettingActivity.class);
        click(setting, R.id.rl_userguide);
        assertEquals("用户指南", load(waitForStart(setting, WebViewActivity.class)));
        click(setting, R.id.rl_about);
        assertEquals("关于我们", load(waitForStart(setting, WebViewActivity.class)));
    }

    @Test
    public void j50_theUpdateCheckOffersANewerVersionOrSaysThereIsNone() {
        // At the installed version, the check says there is none newer.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.tv_version);
        waitForToast("当前已是最新版本");
        // the seed's latest version (1) is newer than an installed 0
        Shadows.shadowOf(setting.getPackageManager()).getInternalMutablePackageInfo(setting.getPackageName()).versionCode = 0;
        // With the installed versionCode lowered to 0, the check offers an update dialog. Its
        // positive button starts ACTION_VIEW on the download address under Params.TESTBASE_URL.
        click(setting, R.id.tv_version);
        waitFor("update offer", new Check() {
            public boolean ok() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent download = Shadows.shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Params.TESTBASE_URL + "download/lordalio-1.0.apk", download.getDataString());
    }

    @Test
    public void loggedOutEntriesAskForLogin() {
        // While logged out, each of these three tiles leads to login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String t : new String[]{"招商&加盟", "上门验车", "汽车保险"}) {
            tile(main, t).performClick();
            waitForStart(main, com.lordalio.app.activity.LoginActivity.class);
        }
        // The invite tile still opens its screen while logged out, but inviting asks for login.
        tile(main, "邀请有礼").performClick();
        InviteFriendsActivity invite = waitForStart(main, InviteFriendsActivity.class);
        click(invite, R.id.btn_invite);
        waitForStart(invite, com.lordalio.app.activity.LoginActivity.class);
        // With no user, the message tab shows its empty page.
        click(main, R.id.ll_message_fragment);
        final View empty = main.findViewById(R.id.ep_emptypage);
        waitFor("empty message list", new Check() {
            public boolean ok() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void inspectionTypesChecksAndEmptyRecords() throws Exception {
        // The screen starts on the under-6-year type. rl_check_4 reveals the other-type panel, and
        // rl_check_5 selects the hard-case type at 380, a price the submit screen carries over.
        newUserLoggedIn("13900000251");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tile(main, "上门验车").performClick();
        CarYearlyInspectionActivity inspection = waitForStart(main, CarYearlyInspectionActivity.class);
        assertEquals("6年内车辆", text(inspection, R.id.tv_inspection_type));
        click(inspection, R.id.rl_check_4);
        assertEquals(View.VISIBLE, inspection.findViewById(R.id.ll_other_type).getVisibility());
        click(inspection, R.id.rl_check_5);
        assertEquals("疑难验车", text(inspection, R.id.tv_inspection_type));
        assertEquals("¥380", text(inspection, R.id.tv_price_4));
        // The call entry dials the inspection phone number.
        click(inspection, R.id.tv_call);
        assertEquals(Uri.parse("tel:010-55550123"), Shadows.shadowOf(inspection).getNextStartedActivity().getData());
        click(inspection, R.id.tv_inspection);
        SubmitCarYearlyInspectionActivity submit = waitForStart(inspection, SubmitCarYearlyInspectionActivity.class);
        assertEquals("参考价：¥380", text(submit, R.id.tv_price_1));
        // Submitting first requires the photos. With photos, a name and a mobile but no address
        // chosen, the basic-info toast follows.
        click(submit, R.id.tv_submit_order);
        waitForToast("请提交您的相关照片");
        pickPhoto(submit, R.id.iv_travellicense_zheng);
        pickPhoto(submit, R.id.iv_travellicense_fan);
        pickPhoto(submit, R.id.iv_jiao_qiang_xian);
        type(submit, R.id.et_name, "张三");
        type(submit, R.id.et_mobile, "13900000251");
        click(submit, R.id.tv_submit_order);
        waitForToast("请提交您的基本信息");
        final SubmitCarYearlyInspectionActivity s = submit;
        // The address picker is clicked on each poll until a showing dialog holds a view tagged
        // "submit". Confirming it without changes fills the picker's initial region.
        waitFor("address picker", new Check() {
            public boolean ok() {
                click(s, R.id.rl_select_province_city_district);
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.getWindow().getDecorView().findViewWithTag("submit") != null;
            }
        });
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        assertEquals("广东省深圳市罗湖区", text(submit, R.id.tv_city));
        click(inspection, R.id.tv_right);
        // This user has no inspection records, so the list shows its empty page.
        final CarYearlyInspectionListActivity records = waitForStart(inspection, CarYearlyInspectionListActivity.class);
        waitFor("empty records", new Check() {
            public boolean ok() {
                return records.findViewById(R.id.list_emptypage).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("暂无数据", text(records, R.id.tv_content));
    }

    // ---------- helpers ----------

    /** Decodes the QR image served at the address the app loads for the user's invite code. */
    private static String servedQr(int userId) throws Exception {
        // getQRCode returns an image address. The pixels are read row by row with the image width
        // as the scan stride, binarised and decoded by ZXing's QRCodeReader, which throws if no
        // code is found.
        BufferedImage img = ImageIO.read(new URL(ServiceManager.getInstance().getUserService().getQRCode(userId).toBlocking().first().getData()));
        int[] px = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(img.getWidth(), img.getHeight(), px)))).getText();
    }

    private static String link(int userId) {
        // The expected invite link. Its code, "SJ" plus the user id, matches what registerInvited
        // sends, e.g. userId 7 gives code "SJ7".
        return "http://share.example/h5/login.html?channel=invitation&code=SJ" + userId;
    }

    /** A friend who signed up on the invitation page (it sends the invite code with the registration). */
    private static void registerInvited(String phone, String code) {
        // The code request is signed with MD5 of the formatted time, phone, "49" and the type "1",
        // matching its type argument 1. Registration then uses MD5 of PWD, the code the test
        // server last sent to that phone for type 1, and the invite code. The send must come
        // first, or lastSmsCode has nothing to return.
        long now = System.currentTimeMillis();
        IUserService users = ServiceManager.getInstance().getUserService();
        users.getSendCode(DateUtil.stampToDate2(now), phone, 1, MD5.getMD5(DateUtil.stampToDate(now) + phone + "49" + "1")).toBlocking().first();
        users.getCreateInfo(phone, MD5.getMD5(PWD), server.lastSmsCode(phone, 1), code).toBlocking().first();
    }

    private static MainActivity mineTab() {
        // Builds MainActivity and switches to the mine tab, whose entries the tests then click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_mine_fragment);
        return main;
    }

    private static void idle() {
        // Runs everything posted to the main looper, such as dialog button handlers and broadcast
        // receivers.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a JPush custom message as the push service would. */
    private static void push(int bizType, int type, String data, String message) {
        // The extra nests JSON inside a JSON string. push(1, 1, "O123", m) yields inner
        // {"bizType":1,"type":1,"data":"O123"}, and the quotes are then escaped under "jpushInfo".
        // Idling afterwards lets the app's receiver show its dialog.
        Intent i = new Intent(cn.jpush.android.api.JPushInterface.ACTION_MESSAGE_RECEIVED);
        i.putExtra(cn.jpush.android.api.JPushInterface.EXTRA_MESSAGE, message);
        String inner = "{\"bizType\":" + bizType + ",\"type\":" + type + (data == null ? "" : ",\"data\":\"" + data + "\"") + "}";
        i.putExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, "{\"jpushInfo\":\"" + inner.replace("\"", "\\\"") + "\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(i);
        idle();
    }

    /** The home function tile with this title. */
    private static View tile(MainActivity main, final String title) {
        // Polls only the grid's laid-out children, and the last child with a matching title wins.
        // The one-element array carries the hit out of the anonymous Check.
        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.rl_function_list);
        final View[] found = new View[1];
        waitFor("tile " + title, new Check() {
            public boolean ok() {
                for (int i = 0; i < grid.getChildCount(); i++) {
                    TextView t = (TextView) grid.getChildAt(i).findViewById(R.id.tv_title);

                    if (title.equals(t.getText().toString())) found[0] = grid.getChildAt(i);
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    private static WebView page(WebViewActivity web) {
        // Relies on the WebView being the first child of the first child of ll_webparent.
        ViewGroup frame = (ViewGroup) ((ViewGroup) web.findViewById(R.id.ll_webparent)).getChildAt(0);
        return (WebView) frame.getChildAt(0);
    }

    /** Plays the host WebView's part: fetches the loaded page from the server and reports its title. */
    private static String load(WebViewActivity web) throws Exception {
        // Only pages under Params.TESTBASE_URL's h5/ path are accepted. The whole body is read in
        // one token with the "\\A" delimiter. The title is the text after "<title>" (7 characters)
        // up to "</title>", and a page without both tags makes substring throw.
        WebView view = page(web);
        String url = Shadows.shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.startsWith(Params.TESTBASE_URL + "h5/"));
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        String title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        // Reporting the title through the WebChromeClient is what makes the activity show it as
        // its page title.
        Shadows.shadowOf(view).getWebChromeClient().onReceivedTitle(view, title);
        return title;
    }

    /** Types into the number field of the plate widget. */
    private static void type(ViewGroup plate, String number) {
        ((TextView) plate.getChildAt(1)).setText(number);
    }

    /** Waits until the list holds n rows, then returns row i. */
    private static View item(final RecyclerView list, final int i, final int n) {
        // Waits until the adapter exists, holds exactly n app rows, and has laid out row i. Row i
        // sits at adapter position i plus the header: with a header, i = 0 is position 1.
        final View[] row = new View[1];
        waitFor(n + " rows", new Check() {
            public boolean ok() {
                RecyclerView.Adapter a = list.getAdapter();
                RecyclerView.ViewHolder h = a == null ? null : list.findViewHolderForAdapterPosition(i + header(a));
                row[0] = h == null ? null : h.itemView;
                return a != null && countRows(list) == n && row[0] != null;
            }
        });
        return row[0];
    }

    /** Rows of the app's adapter (without LRecyclerView's header and footer). */
    private static int countRows(RecyclerView list) {
        // A last item of view type Integer.MIN_VALUE + 1 counts as the footer and is dropped, then
        // the header is subtracted. Three items, header first and footer last, give 3 - 1 - 1 = 1
        // row. An empty adapter gives 0.
        RecyclerView.Adapter a = list.getAdapter();
        int n = a.getItemCount();
        return (n > 0 && a.getItemViewType(n - 1) == Integer.MIN_VALUE + 1 ? n - 1 : n) - header(a);
    }

    /** 1 where LRecyclerView's refresh header stands before the app's rows. */
    private static int header(RecyclerView.Adapter a) {
        // An empty adapter has no header, which also keeps getItemViewType(0) from being called on
        // it.
        return a.getItemCount() > 0 && a.getItemViewType(0) == Integer.MIN_VALUE + 2 ? 1 : 0;
    }

    private static void clickItem(RecyclerView list, int i, int n) {
        // Idling after the click runs the row's posted handlers, such as the share action, before
        // the caller checks results.
        item(list, i, n).performClick();
        idle();
    }
}
