package com.dorravio.happydiwali.photoframes;

import android.app.Application;
import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * The application Robolectric runs the app in (robolectric.properties). Robolectric keeps the
 * public folders, Pictures among them, outside its external storage root; this puts the root
 * above them, as on a device, so that the file provider's external-path covers the camera file.
 */
public class HostApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The root is set before any activity reads storage, so the album folder and Pictures both
        // sit under it, as on a device.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
    }
}
