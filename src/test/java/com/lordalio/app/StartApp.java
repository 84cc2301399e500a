package com.lordalio.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.lordalio.app.activity.MainActivity;
import com.lordalio.app.activity.WelcomeActivity;
import com.mt.sdk.ble.EmulatedLocks;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start here (not a test; the default test run leaves it out): the backend replacement on
 * loopback, the device placed at the seed centre with the lock of space 101 beside it, then the
 * manifest's launcher activity, followed as a user would through the intro into MainActivity.
 * Run: mvn -B test -Dtest=StartApp   (screenshot: target/main-home.png)
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        AMapLocationClient.setDeviceLocation(22.54, 113.934, "广东省", "深圳市", "南山区", "440305");
        EmulatedLocks.place(server.lockMac(101), 86); // its battery as the seed gives it
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> first = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(first, launcher).setup().get();
        System.out.println("screen: " + splash.getClass().getSimpleName());
        WelcomeActivity welcome = waitForStart(splash, WelcomeActivity.class);
        System.out.println("screen: " + welcome.getClass().getSimpleName());
        click(welcome, R.id.tv_to);
        final MainActivity main = waitForStart(welcome, MainActivity.class);
        System.out.println("screen: " + main.getClass().getSimpleName());
        waitFor("nearby carports on the home tab", new Check() {
            public boolean ok() {
                RecyclerView list = main.findViewById(R.id.rv_homepage_recycler);
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        System.out.println("home: " + text(main, R.id.tv_homepage_gpsplace) + " / " + text(main, R.id.tv_weather_info)
                + " / " + text(main, R.id.tv_limit_num));
        View decor = main.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        File png = new File("target/main-home.png");
        FileOutputStream out = new FileOutputStream(png);
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
