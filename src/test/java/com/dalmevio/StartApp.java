package com.dalmevio;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.ShopServer;

/**
 * The start example (README): starts the stand-in server, starts the app from its launcher as
 * Android would, prints the screen it reaches and saves its picture as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static ShopServer server;

    /** Before the app's Application exists, so that the app only ever reaches the stand-in. */
    @BeforeClass
    public static void startServer() {
        server = AppHost.startServer();
    }

    @Test
    public void start() throws Exception {
        AppHost.playDevice(AppHost.LAT, AppHost.LNG, "Connaught Place, New Delhi");
        Activity activity = AppHost.launch();
        AppHost.waitFor("a screen", () -> !((FragmentActivity) activity).getSupportFragmentManager().getFragments().isEmpty());
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
        System.out.println("Reached " + activity.getClass().getSimpleName() + " showing " + fragment.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
        server.stop();
    }
}
