/*
 * Lists every file in an app-named folder on external storage as a grid and opens ShareActivity
 * for the tapped entry, passing all paths, all names and the tapped position. onCreate fills
 * imageFiles, imagePaths and imageNames in step and then builds the adapter from them. It shows a
 * banner like the home screen and an interstitial set up in onCreate. The back key is routed
 * through the interstitial callback before the screen finishes.
 */
package com.dorravio.happydiwali.photoframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import c.b.b.a.a.c_2;
import c.b.b.a.a.e;
import c.b.b.a.a.f;
import c.b.b.a.a.h;
import c.b.b.a.a.l;
import com.photoframes.app.ui.AlbumImageAdapter;

import java.io.File;

public class MyAlbum extends Activity {

    public FrameLayout adContainer;
    public h adView;
    public l interstitialAd;

    public String[] imageNames;
    public GridView gridView;
    public AlbumImageAdapter imageAdapter;
    /**
     * imageFiles, imagePaths and imageNames share indexes: entry i of each describes the same
     * file.
     */
    public File[] imageFiles;

    public String[] imagePaths;
    public File currentDir;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery1);



        adContainer = findViewById(R.id.ad_view_container);

        adContainer.post(new Runnable() {
            @Override
            public void run() {
                // Create the banner ad view.
                adView = new h(MyAlbum.this);

                adView.setAdUnitId(getString(R.string.banner));

                // Empty the container and put the ad view into it.
                adContainer.removeAllViews();
                adContainer.addView(adView);

                WindowManager windowManager = getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics ();
                display.getMetrics(outMetrics);

                float density = outMetrics.density;

                float adWidthPixels = adContainer.getWidth();

                // If the ad hasn't been laid out, default to the full screen width.
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                int adWidth = (int) (adWidthPixels  / density);
                // Size the banner to the container width and request an ad.
                f adSize = f.a(MyAlbum.this, adWidth);
                adView.setAdSize(adSize);
                e.a_2 builder = new e.a_2();
                builder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                //Here is test device id
                builder.a.d.add("91F1835C2BBD04BBAC160485F93BA3F7");

                e adRequest = builder.b();
                adView.b(adRequest);
            }
        });


        interstitialAd = new l(this);
        interstitialAd.d(getString(R.string.interstitial));




        interstitialAd = new l(this);

        interstitialAd.d(getString(R.string.interstitial));
        loadInterstitialAd();


        // "mounted" is the value of Environment.MEDIA_MOUNTED; in any other state currentDir stays
        // null and the listing below is skipped.
        if (!Environment.getExternalStorageState().equals("mounted")) {
            Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        } else {
            // The folder is <external storage root>/<app_name>, not the Pictures subfolder used by
            // MainActivity.getImageFile.
            this.currentDir = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name));
            // The result of mkdirs is not checked; the isDirectory test below decides whether
            // anything is listed.
            this.currentDir.mkdirs();
        }
        if (this.currentDir != null && this.currentDir.isDirectory()) {
            // listFiles returns every entry, including non-images and subfolders, in no guaranteed
            // order; the grid and ShareActivity both rely on the order of this one array.
            this.imageFiles = this.currentDir.listFiles();
            this.imagePaths = new String[this.imageFiles.length];
            this.imageNames = new String[this.imageFiles.length];
            for (int i = 0; i < this.imageFiles.length; i++) {
                this.imagePaths[i] = this.imageFiles[i].getAbsolutePath();
                this.imageNames[i] = this.imageFiles[i].getName();
            }
        }
        this.gridView = findViewById(R.id.gallery1);
        this.imageAdapter = new AlbumImageAdapter(this, this.imagePaths, this.imageNames);
        this.gridView.setAdapter(this.imageAdapter);
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(MyAlbum.this, ShareActivity.class);
                // The whole arrays are sent along with the position, so ShareActivity reads
                // filepath[position] to find the tapped file.
                intent.putExtra("filepath", MyAlbum.this.imagePaths);
                intent.putExtra("filename", MyAlbum.this.imageNames);
                intent.putExtra("position", position);
                MyAlbum.this.startActivity(intent);
            }
        });


    }

    public final void loadInterstitialAd() {

        e.a_2 builder = new e.a_2();


        // Test device ID
        builder.a.d.add("91F1835C2BBD04BBAC160485F93BA3F7");

        e request = builder.b();
        interstitialAd.b(request);
        }




    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.c();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.d();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode,  KeyEvent event) {


        // Back leads to finish, either after the ad is dismissed or right away when no ad is
        // loaded; other keys keep their usual handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // A new callback is set on each back press; its d() reloads the interstitial and then
        // finishes the activity.
        interstitialAd.c(new c_2() {
            @Override
            public void d() {
                loadInterstitialAd();
                finish();
            }

            @Override
            public void h(int i) {

            }

            @Override
            public void C() {

            }
        });
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.f();
        } else {

           finish();
        }


        return super.onKeyDown(keyCode,event);
    }
}
