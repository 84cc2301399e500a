/*
 * Drives the app's account screens through Robolectric, tapping and typing as a user would. Each
 * test checks both what the screens show and what the local server recorded. A test builds its
 * starting state with register, login or newUserLoggedIn from the base class, then opens screens
 * with the main, openFromMine and loginScreen helpers and follows each start with waitForStart. A
 * finished child's result is handed to its parent explicitly with giveBack. Anything that needs a
 * server reply is awaited with waitFor or waitForToast, while local field checks are asserted
 * straight after the click, since click already idles the main looper.
 */
package com.lordalio.app.jobs;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lordalio.app.AppTestBase;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.activity.AccountSafeActivity;
import com.lordalio.app.activity.ChangePwdActivity;
import com.lordalio.app.activity.CreateAccountActivity;
import com.lordalio.app.activity.EditProfileActivity;
import com.lordalio.app.activity.ForgotPasswordActivity;
import com.lordalio.app.activity.LoginActivity;
import com.lordalio.app.activity.MainActivity;
import com.lordalio.app.activity.NewHandGuideActivity;
import com.lordalio.app.activity.ParkRentToActivity;
import com.lordalio.app.activity.QRcodeActivity;
import com.lordalio.app.activity.RealnameActivity;
import com.lordalio.app.activity.RealnameCompleteActivity;
import com.lordalio.app.activity.SettingActivity;
import com.lordalio.app.activity.TobeParkOwnerActivity;
import com.lordalio.app.citypicker.CityPickerActivity;
import com.lordalio.app.entity.CarAuthRecord;
import com.lordalio.app.entity.ErrorType;
import com.lordalio.app.network.MD5;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.IUserService;
import com.lordalio.app.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J1–J10 (account): each from where its click path starts, to the backend replacement. */
public class AccountJobsTest extends AppTestBase {
    /**
     * One number serves most tests. The server is reset before every test, so each test that needs
     * this account registers it again itself.
     */
    private static final String PHONE = "13900000002";

    @Test
    public void j2_logInFromTheMineTab() {
        // The user is registered through service calls only. The main screen therefore still shows
        // the login prompt, which loginScreen asserts before tapping it.
        int userId = register(PHONE);
        LoginActivity login = loginScreen(main(R.id.ll_mine_fragment).get());
        type(login, R.id.et_loginacount, PHONE);
        type(login, R.id.et_loginpassword, PWD);
        click(login, R.id.btn_login);
        waitForFinish(login);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // With an empty default, any non-empty value proves that login wrote a token.
        assertFalse(SPUtil.getValue(login, Params.TOKENKEY, "").isEmpty());
        // The push alias holds the user id as a decimal string, so comparing it with
        // String.valueOf(userId) ties the alias to this user.
        assertEquals(String.valueOf(userId), JPushInterface.getAlias());
        assertEquals(userId, (int) MyApplication.getInstance().getUserDetail().getUserId());
        assertEquals(PHONE, MyApplication.getInstance().getUserDetail().getPhone());
        // The password goes in the request body, not in the address.
        List<String> urls = new ArrayList<>();
        // recording gives a Retrofit that shares the app's client and logs every request URL. The
        // call must return code 2000, and the logged URL list doubles as the failure message.
        assertEquals(2000, recording(urls).create(IUserService.class).login(PHONE, MD5.getMD5(PWD), null, null).toBlocking().first().getCode());
        assertFalse(urls.toString(), urls.toString().contains("pwd="));
    }

    @Test
    public void j3_registerWithAnSmsCodeThenLoggedIn() {
        // Starts logged out. The whole registration runs from the login screen's create-account
        // entry.
        LoginActivity login = loginScreen(main(R.id.ll_mine_fragment).get());
        click(login, R.id.iv_createaccount);
        CreateAccountActivity create = waitForStart(login, CreateAccountActivity.class);
        type(create, R.id.et_phonenumber, PHONE);
        click(create, R.id.tv_getverificationcode);
        waitForToast(create.getString(R.string.sendcodesuccess));
        // Once the code is sent, the code button's label switches to a waiting text. Only its
        // start is checked.
        assertTrue(text(create, R.id.tv_getverificationcode).startsWith("等待"));
        type(create, R.id.et_userpassword, PWD);
        // lastSmsCode(phone, 1) reads the latest code the server sent for type 1, the type
        // register in the base class also uses. The forgotten-password flow below reads type 2.
        type(create, R.id.et_veritycode, server.lastSmsCode(PHONE, 1));
        ((CheckBox) create.findViewById(R.id.cb_protocol_agreement)).setChecked(true);
        // The create button is checked as enabled only after the phone, password, code and
        // agreement box are all filled in.
        assertTrue(create.findViewById(R.id.btn_create).isEnabled());
        click(create, R.id.btn_create);
        waitForToast("注册成功");
        assertTrue(create.isFinishing());
        // The create screen's result goes back to the login screen. The login screen then finishes
        // itself and opens the new-user guide with the int extra data set to 1.
        giveBack(login, create);
        waitForFinish(login);
        assertEquals(1, waitForStart(login, NewHandGuideActivity.class).getIntent().getIntExtra("data", 0));
        Integer userId = server.userIdOf(PHONE);
        assertNotNull(userId);
        assertEquals(String.valueOf(userId), JPushInterface.getAlias());
    }

    @Test
    public void j4_resetAForgottenPasswordWithAnSmsCode() {
        // The account exists first, so the reset below has a password to replace.
        register(PHONE);
        LoginActivity login = loginScreen(main(R.id.ll_mine_fragment).get());
        click(login, R.id.iv_forgotpass);
        ForgotPasswordActivity forgot = waitForStart(login, ForgotPasswordActivity.class);
        assertEquals("找回密码", text(forgot, R.id.tv_page_title));
        type(forgot, R.id.et_phonenum, PHONE);
        click(forgot, R.id.tv_getverificationcode);
        waitForToast(forgot.getString(R.string.sendcodesuccess));
        type(forgot, R.id.et_newpass, "new_pwd1");
        type(forgot, R.id.et_rewritepass, "new_pwd1");
        // The forgotten-password code is sent as type 2, so it is read with that type.
        type(forgot, R.id.et_verify, server.lastSmsCode(PHONE, 2));
        click(forgot, R.id.btn_enter);
        waitForToast("密码修改成功");
        assertTrue(forgot.isFinishing());
        // login waits for LoginActivity to finish, which a wrong password does not cause. Success
        // here proves the server stored the new password.
        login(PHONE, "new_pwd1");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j5_changeTheLoginPassword() {
        newUserLoggedIn(PHONE);
        // Reaches the password change along the user's path: mine tab, settings, account safety,
        // change password.
        SettingActivity setting = openFromMine(R.id.rl_mine_setting, SettingActivity.class);
        click(setting, R.id.rl_accountsafe);
        AccountSafeActivity safe = waitForStart(setting, AccountSafeActivity.class);
        click(safe, R.id.rl_tochangepwd);
        ChangePwdActivity change = waitForStart(safe, ChangePwdActivity.class);
        // The old password must be PWD as registered. The new one, changed1, is used again for the
        // login check after the screen closes.
        type(change, R.id.et_writepsd, PWD);
        type(change, R.id.et_newpsd, "changed1");
        click(change, R.id.btn_createpsd);
        waitForToast("修改密码成功");
        assertTrue(change.isFinishing());
        login(PHONE, "changed1");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j6_logOutClearsTokenAndAlias() {
        newUserLoggedIn(PHONE);
        assertNotNull(JPushInterface.getAlias());
        ActivityController<MainActivity> main = main(R.id.ll_mine_fragment);
        click(main.get(), R.id.rl_mine_setting);
        SettingActivity setting = waitForStart(main.get(), SettingActivity.class);
        assertEquals("退出登录", text(setting, R.id.btn));
        // The results of logging out are asserted straight after the click's looper idle, with no
        // wait for any server reply.
        click(setting, R.id.btn);
        assertTrue(setting.isFinishing());
        assertEquals("", SPUtil.getValue(setting, Params.TOKENKEY, ""));
        assertNull(JPushInterface.getAlias());
        // Pausing and resuming the same main screen lets the mine tab re-read the login state. The
        // header is then expected to show the login prompt again.
        main.pause().resume();
        assertEquals("立即登录", text(main.get(), R.id.tv_name));
    }

    @Test
    public void j7_editTheProfileWithANewAvatar() throws Exception {
        int userId = newUserLoggedIn(PHONE);
        ActivityController<MainActivity> main = main(R.id.ll_mine_fragment);
        click(main.get(), R.id.tv_name);
        EditProfileActivity edit = waitForStart(main.get(), EditProfileActivity.class);
        // pickPhoto writes an 8×8 PNG into the Pictures folder, picks it, and returns its bytes.
        // The upload can then be compared byte for byte.
        byte[] photo = pickPhoto(edit, R.id.tv_changeheadportrait);
        // An age of eleven digits is refused on the device, before any request. The toast is
        // therefore read at once.
        type(edit, R.id.tv_age, "12345678901");
        click(edit, R.id.tv_complete);
        assertEquals("年龄格式不正确", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.tv_age, "30");
        type(edit, R.id.tv_name, "张三");
        type(edit, R.id.tv_company, "南山停车");
        click(edit, R.id.tv_complete);
        waitForToast("更新个人信息成功");
        assertTrue(edit.isFinishing());
        String head = ServiceManager.getInstance().getUserService().findDetail(userId).toBlocking().first().getData().getHeadPhoto();
        // A stored head photo is a full URL built as endpoint, public bucket name, then the object
        // key. Stripping this prefix leaves the key.
        String prefix = Params.OSS_ENDPOINT + "/" + Params.bucketNamePublic + "/";
        assertTrue(head, head.startsWith(prefix));
        final String key = head.substring(prefix.length());
        // The object is polled for rather than assumed, since the upload may land after the
        // success toast of the profile update.
        waitFor("avatar upload", new Check() {
            public boolean ok() {
                return server.object(Params.bucketNamePublic, key) != null;
            }
        });
        assertTrue(Arrays.equals(photo, server.object(Params.bucketNamePublic, key)));
        main.pause().resume();
        assertEquals("张三", text(main.get(), R.id.tv_name));
        // A freshly built edit screen shows the saved company. This proves the profile is loaded
        // again when the screen is created.
        EditProfileActivity again = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        assertEquals("南山停车", text(again, R.id.tv_company));
    }

    @Test
    public void j8_carOwnerRealNameVerification() throws Exception {
        int userId = newUserLoggedIn(PHONE);
        RealnameActivity realname = openFromMine(R.id.rl_mine_realname, RealnameActivity.class);
        assertEquals("车主实名认证", text(realname, R.id.tv_page_title));
        // Both licence photos are required before the form checks the ID number and plate.
        pickPhoto(realname, R.id.iv_drivelicense);
        pickPhoto(realname, R.id.iv_travellicense);
        type(realname, R.id.et_identitynumber, "440305199001011234");
        // The plate is typed in lower case into the plate view's edit field. The record read below
        // must hold 粤B12345.
        plate(realname).setText("b12345");
        click(realname, R.id.btn_submitdata);
        confirmCongratulation(realname);
        assertEquals(Activity.RESULT_OK, shadowOf(realname).getResultCode());
        CarAuthRecord record = ServiceManager.getInstance().getUserService().carOwnerAuthStatus(userId).toBlocking().first().getData();
        // Status 0 is the state before any operator decision. Both the service call and the status
        // screen reached from the mine tab report it.
        assertEquals("0", record.getStatus());
        assertEquals("粤B12345", record.getPlate());
        String prefix = Params.OSS_ENDPOINT + "/" + Params.bucketNamePrivate + "/";
        // Photo URLs in the private bucket are cut the same way to get the key. A non-null object
        // shows that the travel licence photo was uploaded.
        assertNotNull(server.object(Params.bucketNamePrivate, record.getTravelLicensePhoto().substring(prefix.length())));
        RealnameCompleteActivity status = openFromMine(R.id.rl_mine_realname, RealnameCompleteActivity.class);
        assertEquals("0", ((CarAuthRecord) status.getIntent().getSerializableExtra("data")).getStatus());
        // The approval is made directly on the server. A fresh login then loads it, and the mine
        // tab must show only the car-owner icon.
        server.decideCarOwnerAuth(userId, true);
        login(PHONE, PWD);
        MainActivity mine = main(R.id.ll_mine_fragment).get();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_carownericon).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.iv_carportownericon).getVisibility());
    }

    @Test
    public void j9_applyToBecomeACarportOwner() throws Exception {
        int userId = newUserLoggedIn(PHONE);
        ActivityController<MainActivity> main = main(R.id.ll_park_fragment);
        click(main.get(), R.id.rl_addcarport);
        ParkRentToActivity rentTo = waitForStart(main.get(), ParkRentToActivity.class);
        click(rentTo, R.id.btn_tobeparkowner);
        TobeParkOwnerActivity form = waitForStart(rentTo, TobeParkOwnerActivity.class);
        assertEquals("车位主认证", text(form, R.id.tv_page_title));
        // The carport form requires all four photos before it checks the carport fields.
        for (int id : new int[]{R.id.iv_carportphoto, R.id.iv_plotphoto, R.id.iv_carportprove_receipt, R.id.iv_personal_id}) {
            pickPhoto(form, id);
        }
        click(form, R.id.tv_locationplot);
        waitFor("community list", new Check() {
            public boolean ok() {
                // The community list opens as a dialog once the server answers. Confirming it at
                // its first selection fills in the community name checked below.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        ((com.lordalio.app.dialog.CommonSelectDialog<?>) ShadowDialog.getLatestDialog()).getTvOk().performClick();
        assertEquals("科技园停车场", text(form, R.id.tv_locationplot));
        type(form, R.id.et_carportnumber, "8");
        type(form, R.id.et_area, "D区");
        click(form, R.id.iv_qrcode);
        QRcodeActivity scan = waitForStart(form, QRcodeActivity.class);
        // Feeds the scanner a lock URL as if it were a camera result. The test expects the path's
        // last segment, without the query, to become the lock number.
        scan.onScanQRCodeSuccess("http://lock.example/s/A1B2C3D40199?v=1");
        giveBack(form, scan);
        assertEquals("A1B2C3D40199", text(form, R.id.tv_locknumber));
        click(form, R.id.btn_submitdata);
        confirmCongratulation(form);
        // Passing the form's result back makes the rent-to screen finish as well.
        giveBack(rentTo, form);
        assertTrue(rentTo.isFinishing());
        assertEquals("0", ServiceManager.getInstance().getUserService().carportOwnerAuthStatus(userId).toBlocking().first().getData().getStatus());
        // The lock number typed through the scan is stored as the new carport's lock MAC. The
        // carport is found as the user's first carport id.
        int carportId = server.carportIdsOf(userId).get(0);
        assertEquals("A1B2C3D40199", server.lockMac(carportId));
        // After the approval and a fresh login, the badges are the reverse of the car-owner case:
        // the carport-owner icon shows and the car-owner icon is hidden.
        server.decideCarportOwnerAuth(userId, true);
        login(PHONE, PWD);
        MainActivity mine = main(R.id.ll_mine_fragment).get();
        assertEquals(View.GONE, mine.findViewById(R.id.iv_carownericon).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_carportownericon).getVisibility());
    }

    @Test
    public void j10_chooseTheCurrentCityFromHome() {
        final MainActivity main = main(R.id.ll_homepage_fragment).get();
        // The base class places the device in 深圳市, and the home tab is expected to show it as 深圳.
        // The city comes from a location callback, so it is awaited.
        waitFor("location fix", new Check() {
            public boolean ok() {
                return "深圳".equals(text(main, R.id.tv_homepage_gpsplace));
            }
        });
        click(main, R.id.tv_homepage_gpsplace);
        CityPickerActivity picker = waitForStart(main, CityPickerActivity.class);
        // The picker receives the located city as an intent extra under Params.GPSLOCATION.
        assertEquals("深圳", picker.getIntent().getStringExtra(Params.GPSLOCATION));
        ListView list = (ListView) picker.findViewById(R.id.lv_city);
        // 北京's position is found by scanning the list adapter, so the test does not depend on the
        // list's order or index headers.
        int beijing = 0;
        while (!"北京".equals(list.getAdapter().getItem(beijing))) beijing++;
        list.performItemClick(null, beijing, beijing);
        giveBack(main, picker);
        assertEquals("北京", text(main, R.id.tv_homepage_gpsplace));
        // The chosen city is shown on the home tab and also stored under the same key, so later
        // starts can read it.
        assertEquals("北京", SPUtil.getValue(main, Params.GPSLOCATION, ""));
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void loginRefusedOnEmptyFieldsAndWrongPassword() {
        // The account must exist, so that the second attempt fails only on the password.
        register(PHONE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, the login is refused on the device, and the toast is checked
        // straight after the click.
        click(login, R.id.btn_login);
        assertEquals("用户名或密码为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_loginacount, PHONE);
        type(login, R.id.et_loginpassword, "wrong1");
        click(login, R.id.btn_login);
        // The wrong password is refused in the server's reply, so its toast is awaited. The text
        // is the message of ErrorType.UserPwdError.
        waitForToast(ErrorType.UserPwdError.msg);
        assertFalse(login.isFinishing());
        // No token was stored by the refused attempt.
        assertEquals("", SPUtil.getValue(login, Params.TOKENKEY, ""));
    }

    @Test
    public void expiredTokenSendsTheUserToLogin() {
        // Logs in as an account that already exists before any registration. The alias shows it
        // has id 1.
        login("13800000001", "123456");
        assertEquals("1", JPushInterface.getAlias());
        server.reset(); // the server forgets every token it gave out
        MainActivity main = main(R.id.ll_mine_fragment).get();
        // Opening real-name verification sends a request that uses the forgotten token. The app
        // must then clear the token and alias and open the login screen.
        click(main, R.id.rl_mine_realname);
        waitForStart(main, LoginActivity.class);
        assertEquals("", SPUtil.getValue(main, Params.TOKENKEY, ""));
        assertNull(JPushInterface.getAlias());
    }

    @Test
    public void registerChecksFieldsPhoneAndSmsCode() {
        // Registers the number that the already-registered check below expects to be refused.
        register("13900000009");
        CreateAccountActivity create = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        click(create, R.id.tv_getverificationcode);
        // With no phone typed, the code request is refused at once, before any request.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // Five digits is not a valid phone number. This refusal is awaited, not read at once.
        type(create, R.id.et_phonenumber, "12345");
        click(create, R.id.tv_getverificationcode);
        waitForToast("手机号码异常，请重新输入");
        type(create, R.id.et_phonenumber, "13900000009");
        click(create, R.id.tv_getverificationcode);
        waitForToast("该手机号已注册");
        // With an empty phone, the create button refuses before it checks the password or code.
        type(create, R.id.et_phonenumber, "");
        click(create, R.id.btn_create);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(create, R.id.et_phonenumber, PHONE);
        type(create, R.id.et_userpassword, "abc 123");
        assertEquals("", text(create, R.id.et_userpassword)); // only [0-9a-zA-Z_] may be typed
        // Five characters fall below the 6 to 18 length, so the password is refused on the device.
        type(create, R.id.et_userpassword, "abc12");
        click(create, R.id.btn_create);
        assertEquals("请输入6-18位密码", ShadowToast.getTextOfLatestToast());
        type(create, R.id.et_userpassword, PWD);
        click(create, R.id.btn_create);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(create, R.id.tv_getverificationcode);
        waitForToast(create.getString(R.string.sendcodesuccess));
        // Chooses a code that surely differs from the one sent, so the server has to refuse it.
        type(create, R.id.et_veritycode, "000000".equals(server.lastSmsCode(PHONE, 1)) ? "111111" : "000000");
        click(create, R.id.btn_create);
        waitForToast("验证码错误或已过期");
        assertFalse(create.isFinishing());
        // The refused code created no account for PHONE.
        assertNull(server.userIdOf(PHONE));
    }

    @Test
    public void forgotPasswordChecksFieldsAndSmsCode() {
        register(PHONE);
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(forgot, R.id.et_phonenum, PHONE);
        // The checks run in order: passwords first, then the code, then whether the two passwords
        // match. Each step fills in only enough for the next message.
        click(forgot, R.id.btn_enter);
        assertEquals(forgot.getString(R.string.create_numberandpass), ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.et_newpass, "new_pwd1");
        type(forgot, R.id.et_rewritepass, "new_pwd2");
        click(forgot, R.id.btn_enter);
        assertEquals(forgot.getString(R.string.create_verify), ShadowToast.getTextOfLatestToast());
        // No type 2 code was ever sent for this number, so the server refuses 123456 below.
        type(forgot, R.id.et_verify, "123456");
        click(forgot, R.id.btn_enter);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.et_rewritepass, "new_pwd1");
        click(forgot, R.id.btn_enter);
        waitForToast("验证码错误或已过期");
        assertFalse(forgot.isFinishing());
        // The old password still logs in, which shows the refused reset changed nothing.
        login(PHONE, PWD);
    }

    @Test
    public void changePasswordChecksOldAndNew() {
        newUserLoggedIn(PHONE);
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        click(change, R.id.btn_createpsd);
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        // The new password's length is checked on the device before the old password goes to the
        // server. A wrong old password therefore reaches the server only once the new one is
        // valid.
        type(change, R.id.et_writepsd, "wrong1");
        type(change, R.id.et_newpsd, "12345");
        click(change, R.id.btn_createpsd);
        assertEquals("请输入（6-18位）新密码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_newpsd, "changed1");
        click(change, R.id.btn_createpsd);
        // The wrong old password is refused in the server's reply, so the toast is awaited.
        waitForToast("原密码错误");
        assertFalse(change.isFinishing());
    }

    @Test
    public void verificationFormsCheckPhotosAndFields() throws Exception {
        newUserLoggedIn(PHONE);
        RealnameActivity realname = Robolectric.buildActivity(RealnameActivity.class).setup().get();
        // With no photos, the form stops at its first check.
        click(realname, R.id.btn_submitdata);
        assertEquals("请提交您的相关照片", ShadowToast.getTextOfLatestToast());
        pickPhoto(realname, R.id.iv_drivelicense);
        pickPhoto(realname, R.id.iv_travellicense);
        type(realname, R.id.et_identitynumber, "440305199001011234");
        // The plate is still empty, so the form asks for both the ID number and the plate.
        click(realname, R.id.btn_submitdata);
        assertEquals("请提交您的身份证号码和车牌号码", ShadowToast.getTextOfLatestToast());
        plate(realname).setText("B12345");
        // A 14-digit ID is refused once the plate is present. The 18-digit one passed this check
        // earlier.
        type(realname, R.id.et_identitynumber, "44030519900101");
        click(realname, R.id.btn_submitdata);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());

        // The carport form runs the same checks in order: photos first, then the carport fields.
        TobeParkOwnerActivity form = Robolectric.buildActivity(TobeParkOwnerActivity.class).setup().get();
        click(form, R.id.btn_submitdata);
        assertEquals("请提交车位相关图片", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.iv_carportphoto, R.id.iv_plotphoto, R.id.iv_carportprove_receipt, R.id.iv_personal_id}) {
            pickPhoto(form, id);
        }
        type(form, R.id.et_carportnumber, "8");
        click(form, R.id.btn_submitdata);
        assertEquals("请提交车位信息", ShadowToast.getTextOfLatestToast());
        // Even with a community name and a floor filled in, the carport number A8 is not an
        // integer, so the same refusal appears. Resetting the toasts makes the assertion see a new
        // toast, not the identical earlier one.
        type(form, R.id.et_othercommunityname, "南山花园");
        type(form, R.id.et_locationplies, "-1");
        type(form, R.id.et_carportnumber, "A8");
        ShadowToast.reset();
        click(form, R.id.btn_submitdata);
        assertEquals("请提交车位信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statusPagesFollowTheOperatorsDecision() {
        int userId = newUserLoggedIn(PHONE);
        // Submits the car-owner application directly through the service, skipping the form.
        // getFullPrivateOssUrl turns the plain object names into private-bucket URLs.
        ServiceManager.getInstance().getUserService().carAuth("粤B12345", userId, Params.getFullPrivateOssUrl("t.png"),
                "440305199001011234", Params.getFullPrivateOssUrl("d.png")).toBlocking().first();
        // A refused decision makes the mine entry open the status page, not the form. Its resubmit
        // button leads back to the form.
        server.decideCarOwnerAuth(userId, false);
        RealnameCompleteActivity refused = openFromMine(R.id.rl_mine_realname, RealnameCompleteActivity.class);
        assertEquals("审核不通过", text(refused, R.id.tv_info_1));
        assertFalse(text(refused, R.id.tv_info_2).isEmpty());
        click(refused, R.id.btn_resubmitrealnameinfo);
        waitForStart(refused, RealnameActivity.class);

        // The carport-owner request is sent as the field map the service call takes.
        Map<String, Object> form = new HashMap<>();
        form.put("userId", userId);
        form.put("communityId", 1);
        form.put("carportNumber", 9);
        form.put("carportArbitration", Params.getFullPrivateOssUrl("r.png"));
        form.put("carportBillPhoto", Params.getFullPrivateOssUrl("i.png"));
        ServiceManager.getInstance().getCarportService().tobeCarportOwner(form).toBlocking().first();
        MainActivity main = main(R.id.ll_park_fragment).get();
        click(main, R.id.rl_addcarport);
        ParkRentToActivity pending = waitForStart(main, ParkRentToActivity.class);
        // While the request is pending, the apply button is hidden.
        assertEquals(View.GONE, pending.findViewById(R.id.btn_tobeparkowner).getVisibility());
        server.decideCarportOwnerAuth(userId, false);
        // After the refusal, the same entry opens a new rent-to screen. It offers resubmission and
        // shows the description.
        click(main, R.id.rl_addcarport);
        ParkRentToActivity again = waitForStart(main, ParkRentToActivity.class);
        assertEquals("重新提交", text(again, R.id.btn_tobeparkowner));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_description).getVisibility());
    }

    @Test
    public void homeOffersToSwitchWhenTheDetectedCityChanged() {
        // Both the last city and the located city are stored as 北京. The device then reports 深圳,
        // which makes the home tab offer a switch.
        SPUtil.put(MyApplication.getContext(), Params.LASTCITY, "北京");
        SPUtil.put(MyApplication.getContext(), Params.GPSLOCATION, "北京");
        MainActivity main = main(R.id.ll_homepage_fragment).get();
        waitFor("switch dialog", new Check() {
            public boolean ok() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("检测到您当前位于深圳是否切换城市", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // Confirming the dialog switches the home tab to the detected city and stores it as the
        // last city.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("深圳", text(main, R.id.tv_homepage_gpsplace));
        assertEquals("深圳", SPUtil.getValue(main, Params.LASTCITY, ""));
    }

    // ---------------------------------------------------------------- helpers

    private static ActivityController<MainActivity> main(int tab) {
        // Builds a fully set-up MainActivity and taps the given bottom tab. The controller is
        // returned so callers can pause and resume the screen.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        click(c.get(), tab);
        return c;
    }

    private static LoginActivity loginScreen(MainActivity main) {
        // The name label is the login entry while nobody is logged in. The assertion makes a
        // leftover login fail here rather than later.
        assertEquals("立即登录", text(main, R.id.tv_name));
        click(main, R.id.tv_name);
        return waitForStart(main, LoginActivity.class);
    }

    /**
     * Opens a screen from an entry on a new main screen's mine tab and returns the started
     * activity.
     */
    private static <T extends Activity> T openFromMine(int entry, Class<T> cls) {
        MainActivity main = main(R.id.ll_mine_fragment).get();
        click(main, entry);
        return waitForStart(main, cls);
    }

    /**
     * Polls until the activity has called finish, for screens that close only after a server
     * reply.
     */
    private static void waitForFinish(final Activity a) {
        waitFor(a.getClass().getSimpleName() + " to finish", new Check() {
            public boolean ok() {
                return a.isFinishing();
            }
        });
    }

    /** Hands the finished screen's result to the screen that started it, as the system would. */
    private static void giveBack(Activity host, Activity child) {
        // child.getIntent() is the intent the host started it with, which receiveResult matches to
        // find the request. Idling then runs the host's result handling.
        shadowOf(host).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText plate(RealnameActivity a) {
        // The plate editor is the second child of car_no_view, so this index depends on that
        // layout.
        return (EditText) ((ViewGroup) a.findViewById(R.id.car_no_view)).getChildAt(1);
    }

    /** Waits for the success dialog, then taps its button. */
    private static void confirmCongratulation(final Activity a) {
        // The dialog is found by its fragment tag. The second child of its root is the confirming
        // button, and tapping it must finish the screen.
        waitFor("congratulation dialog", new Check() {
            public boolean ok() {
                return a.getFragmentManager().findFragmentByTag("congratulationdialog") != null;
            }
        });
        android.app.DialogFragment f = (android.app.DialogFragment) a.getFragmentManager().findFragmentByTag("congratulationdialog");
        ViewGroup root = (ViewGroup) f.getView();
        root.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
