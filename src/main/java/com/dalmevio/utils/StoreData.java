/*
 * Reads and writes a single private preferences file through string and int accessors, plus bulk
 * writes for the signed-in session and for the chosen location. Every write uses commit, so it is
 * written synchronously and a read right afterwards sees it. Logout removes only the session keys,
 * then opens the login screen, so location and any other keys survive.
 */
package com.dalmevio.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dalmevio.activities.LoginActivity;

/**
 * The stored session, counts and location. A missing text is "" and a missing count is -1.
 */
public class StoreData {

    /**
     * Includes cartCount and notificationCount, which createSession does not write; the location
     * keys and "language" are absent, so they outlive a logout.
     */
    private static final String[] SESSION_KEYS = {"customerId", "name", "email", "mobNo", "profileImg",
            "authKey", "refreshToken", "gender", "cartCount", "notificationCount"};

    /**
     * Package-private so SpInstance can compare it with the current application context.
     */
    final Context context;
    private final SharedPreferences preferences;

    StoreData(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("dalmevio", Context.MODE_PRIVATE);
    }

    public String getPrefData(String key) {
        return preferences.getString(key, "");
    }

    public void setPrefData(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public int getPrefCount(String key) {
        // -1 tells a count that was never stored apart from a stored zero.
        return preferences.getInt(key, -1);
    }

    public void setPrefCount(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public void createSession(String customerId, String name, String email, String mobile, String profileImg,
                              String authKey, String refreshToken, String gender) {
        // One editor and one commit, so all eight keys are written together.
        preferences.edit().putString("customerId", customerId).putString("name", name).putString("email", email)
                .putString("mobNo", mobile).putString("profileImg", profileImg).putString("authKey", authKey)
                .putString("refreshToken", refreshToken).putString("gender", gender).commit();
    }

    public void createLocationSession(String location, String latitude, String longitude, String locationTitle) {
        preferences.edit().putString("location", location).putString("latitude", latitude)
                .putString("longitude", longitude).putString("locationTitle", locationTitle).commit();
    }

    /**
     * Clears the session (the location stays) and opens the login screen as a new task.
     */
    public void logout() {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : SESSION_KEYS) editor.remove(key);
        editor.commit();
        Intent intent = new Intent(context, LoginActivity.class);
        // The context is the application context when created through SpInstance, and starting an
        // activity from a non-activity context needs NEW_TASK; CLEAR_TASK drops the old task, so
        // back cannot return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
