package com.lordalio.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.lordalio.app.activity.LoginActivity;
import butterknife.internal.DebouncingOnClickListener;
import com.lordalio.app.network.MD5;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.IUserService;
import com.lordalio.app.utils.DateUtil;
import com.lordalio.server.BackendServer;
import com.amap.api.location.AMapLocationClient;
import com.mt.sdk.ble.EmulatedLocks;
import com.yuyh.library.imgsel.ImgSelActivity;
import cn.com.fujica.pay.PayStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Base of the job tests: the backend replacement on loopback, the app from its own classes. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer server;

    @Before
    public void startBackend() throws Exception {
        if (server == null) {
            server = BackendServer.start(URI.create(Params.TESTBASE_URL).getPort());
        }
        server.reset();
        // a fresh process: the support library's LocalBroadcastManager would keep an earlier test's context
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // ButterKnife re-enables clicks from a posted task, which an earlier test's looper may not have run
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Puts the stand-ins' settings back: unpaid payments, no locks, the device at the seed centre. */
    @After
    public void resetStandIns() {
        PayStandIn.setPaid(false);
        EmulatedLocks.clear();
        AMapLocationClient.setDeviceLocation(22.54, 113.934, "广东省", "深圳市", "南山区", "440305");
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    protected static void waitFor(String what, Check check) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                if (check.ok()) return;
                Thread.sleep(20);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected interface Check {
        boolean ok() throws Exception;
    }

    /** Waits for the last toast to be the given text. */
    protected static void waitForToast(final String text) {
        waitFor("toast " + text, new Check() {
            public boolean ok() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits until the activity started the given screen, and launches it as the system would. */
    protected static <T extends Activity> T waitForStart(final Activity from, Class<T> cls) {
        final Intent[] got = new Intent[1];
        final String name = cls.getName();
        waitFor("start of " + cls.getSimpleName(), new Check() {
            public boolean ok() {
                Intent i = Shadows.shadowOf(from).getNextStartedActivity();
                while (i != null && (i.getComponent() == null || !name.equals(i.getComponent().getClassName()))) {
                    i = Shadows.shadowOf(from).getNextStartedActivity();
                }
                got[0] = i;
                return i != null;
            }
        });
        return Robolectric.buildActivity(cls, got[0]).setup().get();
    }

    /** Taps the photo slot and picks the picture in the device's Pictures folder in the image picker; returns its bytes. */
    protected static byte[] pickPhoto(Activity from, int slot) throws Exception {
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "photo.png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(from, slot);
        ImgSelActivity picker = waitForStart(from, ImgSelActivity.class);
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        grid.performItemClick(null, 0, 0);
        Shadows.shadowOf(from).receiveResult(picker.getIntent(), Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return Files.readAllBytes(f.toPath());
    }

    protected static final String PWD = "abc123";

    /** Registers a user through the app's own service calls, with the SMS code the server sent. */
    protected static int register(String phone) {
        long now = System.currentTimeMillis();
        IUserService users = ServiceManager.getInstance().getUserService();
        users.getSendCode(DateUtil.stampToDate2(now), phone, 1,
                MD5.getMD5(DateUtil.stampToDate(now) + phone + "49" + "1")).toBlocking().first();
        users.getCreateInfo(phone, MD5.getMD5(PWD), server.lastSmsCode(phone, 1), null).toBlocking().first();
        return server.userIdOf(phone);
    }

    /** Logs in through LoginActivity as a user would; returns when the screen has finished. */
    protected static void login(String phone, String pwd) {
        final LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_loginacount, phone);
        type(a, R.id.et_loginpassword, pwd);
        click(a, R.id.btn_login);
        waitFor("login", new Check() {
            public boolean ok() {
                return a.isFinishing();
            }
        });
    }

    /** A new user, logged in. */
    protected static int newUserLoggedIn(String phone) {
        int userId = register(phone);
        login(phone, PWD);
        return userId;
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue("view to click", v != null);
        v.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The app's Retrofit and client, also writing each request's address to urls. */
    protected static Retrofit recording(final List<String> urls) {
        ServiceManager m = ServiceManager.getInstance();
        OkHttpClient c = ReflectionHelpers.getField(m, "okHttpClient");
        return ReflectionHelpers.<Retrofit>getField(m, "retrofit").newBuilder().client(c.newBuilder().addInterceptor(chain -> {
            urls.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        }).build()).build();
    }
}
