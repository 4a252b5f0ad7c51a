/*
 * Starts the app signed in and checks that the home screen's shop list gets an adapter holding at
 * least one shop, using the server setup inherited from WithServer.
 */
package com.dalmevio;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.dalmevio.activities.ActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class HomeTest extends WithServer {

    @Test
    public void homeListsShopsNearTheLocation() {
        ActivityHome home = AppHost.launchSignedIn();
        RecyclerView shops = home.findViewById(R.id.list_shops);
        AppHost.waitFor("shops", () -> shops.getAdapter() != null && shops.getAdapter().getItemCount() > 0);
    }
}
