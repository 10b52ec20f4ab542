package com.dorravio.happydiwali.photoframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Launcher screen, also opened by the widget: shows the app name briefly, then the home screen.
 */
public class SplashScreen extends Activity {

    /**
     * The tests idle the main looper for exactly this long to see the home screen start.
     */
    public static final long SPLASH_DELAY_MS = 2000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreen.this, MainActivity.class));
                // Finishing the splash screen means back from the home screen leaves the app
                // rather than returning here.
                finish();
            }
        }, SPLASH_DELAY_MS);
    }
}
