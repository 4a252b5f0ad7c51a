/*
 * Launches the app from its launcher with no session, after playing a device location through
 * AppHost, and checks that it lands on LoginActivity with LoginFragment in loginContainer.
 */
package com.dalmevio;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalmevio.activities.LoginActivity;
import com.dalmevio.fragments.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class StartTest extends WithServer {

    @Test
    public void launcherWithoutSessionReachesLogin() {
        AppHost.playDevice(AppHost.LAT, AppHost.LNG, "Connaught Place, New Delhi");
        Activity activity = AppHost.launch();
        assertTrue(activity instanceof LoginActivity);
        AppHost.shown((LoginActivity) activity, R.id.loginContainer, LoginFragment.class);
    }
}
