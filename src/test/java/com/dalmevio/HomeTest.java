package com.dalmevio;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.dalmevio.activities.ActivityHome;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static ShopServer server;

    @BeforeClass
    public static void startServer() {
        server = AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void homeListsShopsNearTheLocation() {
        ActivityHome home = AppHost.launchSignedIn();
        RecyclerView shops = home.findViewById(R.id.list_shops);
        AppHost.waitFor("shops", () -> shops.getAdapter() != null && shops.getAdapter().getItemCount() > 0);
    }
}
