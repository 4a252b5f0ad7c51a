/*
 * Checks each permission in turn and, at the first one not held, asks for the whole array and
 * returns; when all are already held, it calls onPermissionsGranted at once. The system's answer
 * then goes to onRequestPermissionsResult, which calls onPermissionsGranted only when every result
 * is a grant. The request code passes through unchanged in both paths, so a subclass can tell its
 * requests apart.
 */
package com.dalmevio.activities;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Asks for runtime permissions; onPermissionsGranted runs once all of them are held.
 */
public abstract class RuntimePermissionActivity extends AppCompatActivity {

    public abstract void onPermissionsGranted(int requestCode);

    public void requestAppPermissions(String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // The whole array is requested even when only one permission is missing.
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return;
            }
        }
        onPermissionsGranted(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        // An empty result array, as delivered when the request is interrupted, must not count as
        // granted, so it calls nothing.
        if (grantResults.length > 0) onPermissionsGranted(requestCode);
    }
}
