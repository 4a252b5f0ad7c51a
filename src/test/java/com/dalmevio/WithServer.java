package com.dalmevio;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import stubserver.ShopServer;

/** Starts the stand-in server before each test class and stops it after. */
public abstract class WithServer {

    static ShopServer server;

    @BeforeClass
    public static void startServer() {
        server = AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
