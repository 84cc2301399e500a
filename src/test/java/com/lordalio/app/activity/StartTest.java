/*
 * Checks how the splash screen routes by the first-open flag. With no flag stored, the splash
 * finishes into the three-page intro, whose button opens MainActivity with four pages. With the
 * flag stored as already opened, the splash goes straight to MainActivity.
 */
package com.lordalio.app.activity;

import android.support.v4.view.ViewPager;

import com.lordalio.app.AppTestBase;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void firstStartShowsTheIntroThenMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        WelcomeActivity welcome = waitForStart(splash, WelcomeActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals(3, ((ViewPager) welcome.findViewById(R.id.viewpager)).getAdapter().getCount());
        click(welcome, R.id.tv_to);
        MainActivity main = waitForStart(welcome, MainActivity.class);
        assertEquals(4, ((ViewPager) main.findViewById(R.id.vp_viewpager)).getAdapter().getCount());
    }

    @Test
    public void laterStartGoesStraightToMain() {
        // Any activity works as the context here, because SPUtil reads and writes through the
        // application context and the one shared preferences file.
        SPUtil.put(Robolectric.setupActivity(android.app.Activity.class), Params.FirstOpenKey, Params.hadopened);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitForStart(splash, MainActivity.class);
    }
}
