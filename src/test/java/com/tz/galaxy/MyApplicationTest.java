/*
 * Checks the application that Robolectric builds from the manifest once it has started: it is the
 * instance returned by MyApplication.getInstance() and also BaseCore.app, the common base URL and
 * the stored version code match BuildConfig, no user token is stored yet, and the first locale in
 * its resource configuration equals the JVM default locale.
 */
package com.tz.galaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.base.core.config.DefaultSp;
import com.base.core.ui.BaseCore;
import com.example.common.bean.ComCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The application class named in the manifest starts as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startsWithItsSettingsInForce() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        assertSame(app, BaseCore.app);
        assertEquals(BuildConfig.BASE_URL, ComCore.getBaseUrl());
        assertEquals(BuildConfig.VERSION_CODE, DefaultSp.getVersionCode());
        assertTrue(DefaultSp.getUserTokenIsEmpty());
        Locale applied = app.getResources().getConfiguration().getLocales().get(0);
        assertEquals(Locale.getDefault(), applied);
    }
}
