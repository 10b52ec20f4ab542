/*
 * Serves as the home screen, where three image buttons lead to taking a photo, picking one from
 * the device gallery, or opening the app's own album. Each action first checks a runtime
 * permission and, if it is missing, requests it with its own code (1 gallery, 2 camera, 3 album);
 * onRequestPermissionsResult matches that code to resume the same action once it is granted.
 * Gallery picks and camera captures both end in GalleryActivity with an "imagePath" extra. A
 * banner view is built after the ad container is laid out and then follows onPause, onResume and
 * onDestroy. Pressing back shows a dialog of related apps instead of closing the screen.
 */
package com.dorravio.happydiwali.photoframes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import c.b.b.a.a.c_2;
import c.b.b.a.a.e;
import c.b.b.a.a.f;
import c.b.b.a.a.h;
import c.b.b.a.a.l;
import com.photoframes.app.ui.AppGridAdapter;
import com.photoframes.app.ui.AppGridClickListener;
import com.photoframes.app.ui.CancelClickListener;
import com.photoframes.app.ui.ExitClickListener;
import com.photoframes.app.ui.RateClickListener;

import java.io.File;

public class MainActivity extends Activity {

    /**
     * Nine titles, matched by position with the nine drawables in icons; both arrays go to
     * AppGridAdapter together, so they must keep the same length and order.
     */
    public String[] albumNames = {"Kali Mata Photo Frames", "Lord Balaji Photo Frames",
            "Radha Krishna Photo Frames",
            "Shiva Photo Frames", "Shirdi Sai Baba Photo Frames", "Durga Maa Photo Frames", "Lord Ganesh Photo Frames",
            "Ayyappan Photo Frames", "Goddess Lakshmi Photo Frames"};

    public int[] icons = {R.drawable.icon1,R.drawable.icon2,R.drawable.icon3,R.drawable.icon4,R.drawable.icon5,R.drawable.icon6,R.drawable.icon7,R.drawable.icon8,R.drawable.icon9
    };

    /**
     * Nine package ids, the same count and order as albumNames; openStoreListing builds a store
     * link from a package id like these.
     */
    public String[] packageNames = {"com.dorravio.kalimataphotoframes", "com.balaji.venkateshwara.photoframes",
            "com.dorravio.radhekrishnaphotoframes",
            "com.dorravio.shivaphotoframes", "com.dorravio.shirdisaibabaphotoframes", "com.dorravio.durgamaa.photoframes", "com.dorravio.hd.lordganeshphotoframes",
            "com.dorravio.ayyappanphotoframes", "com.dorravio.godesslakshmi.photoframes"};

    /**
     * Kept so the click listeners below can pass the activity to the permission checks, since
     * inside an anonymous listener `this` means the listener.
     */
    public final Context context = this;


    public FrameLayout adContainer;
    public h adView;
    public l interstitialAd;

    public TextView textView;

    /**
     * Super is not called here, so back does not close the activity by itself; only the dialog's
     * buttons, each given this activity and the dialog, act on the choice.
     */
    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up);

        GridView gridview = dialog.findViewById(R.id.grid);

        AppGridAdapter gridAdapter = new AppGridAdapter(this, albumNames, icons);

        gridview.setOnItemClickListener(new AppGridClickListener(this));

        gridview.setAdapter(gridAdapter);

        Button exitButton = dialog.findViewById(R.id.exitBtn);
        Button cancelButton = dialog.findViewById(R.id.cancelBtn);
        Button rateButton = dialog.findViewById(R.id.rateme);

        exitButton.setOnClickListener(new ExitClickListener(this, dialog));

        cancelButton.setOnClickListener(new CancelClickListener(this, dialog));

        rateButton.setOnClickListener(new RateClickListener(this, dialog));
        dialog.show();

    }

    public ImageView cameraButton, albumButton, galleryButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        adContainer = findViewById(R.id.ad_view_container);

        // Posting defers the work until the container has been laid out, so getWidth usually
        // returns its real width rather than 0.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                // Create the banner ad view.
                adView = new h(MainActivity.this);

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
                // Converts pixels to dp, truncating; for example, a 1080 px container at density
                // 2.75 gives 392.7, stored as 392.
                int adWidth = (int) (adWidthPixels  / density);
                // Size the banner to the container width and request an ad.
                f adSize = f.a(MainActivity.this, adWidth);
                adView.setAdSize(adSize);
                e.a_2 builder = new e.a_2();
                builder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                builder.a.d.add("91F1835C2BBD04BBAC160485F93BA3F7");

                e adRequest = builder.b();
                adView.b(adRequest);
            }
        });


        interstitialAd = new l(this);
        interstitialAd.d(getString(R.string.interstitial));


        interstitialAd = new l(this);

        interstitialAd.d(getString(R.string.interstitial));
        // loadInterstitialAd uses the interstitialAd field, so it has to run after that field is
        // assigned.
        loadInterstitialAd();



        getApplicationContext().getPackageName();

        getSharedPreferences("prefs", MODE_PRIVATE);

        textView = this.findViewById(R.id.sampleText);
        // Without LinkMovementMethod the anchor in the HTML below would be drawn but would not
        // respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        textView.setText(Html.fromHtml("Read our <a href='http://privacy-policy.example/'>'Privacy Policy'</a>"));
        textView.setLinkTextColor(Color.parseColor("#FFFFFF"));

        //fetching id's of corresponding imageview
        cameraButton = this.findViewById(R.id.camera);
        galleryButton = this.findViewById(R.id.gallery);
        albumButton = this.findViewById(R.id.album);

        cameraButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openCamera();

            }
        });

        galleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Request code 1 is shared with onRequestPermissionsResult, which starts this same
                // PICK intent on grant, and with onActivityResult, which handles the chosen image.
                if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                } else {
                    Intent i = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, 1);
                }

            }
        });

        albumButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    // Code 3 ties this request to the branch in onRequestPermissionsResult that
                    // opens MyAlbum once storage access is granted.
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
                } else {
                    startActivity(new Intent(MainActivity.this, MyAlbum.class));

                }

            }
        });

    }

    /**
     * Builds a request with one device id and hands it to interstitialAd.b; it is called from
     * onCreate and again from the d() callback set in onActivityResult.
     */
    public final void loadInterstitialAd() {

        e.a_2 builder = new e.a_2();


        // Test device ID
        builder.a.d.add("91F1835C2BBD04BBAC160485F93BA3F7");

        e request = builder.b();
        interstitialAd.b(request);
    }

    /**
     * Only CAMERA is checked, but both CAMERA and storage are requested under code 2; on grant,
     * onRequestPermissionsResult calls this method again, which then reaches the else branch.
     */
    public final void openCamera() {

        if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
        } else {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The authority string must match a FileProvider declared for this package, or
            // getUriForFile throws IllegalArgumentException; ShareActivity uses the same
            // authority.
            Uri mOutputFileUri = FileProvider.getUriForFile(this, "com.dorravio.happydiwali.photoframes.provider", this.getImageFile());

            // "output" is the value of MediaStore.EXTRA_OUTPUT, so the camera app writes the full
            // image to the file from getImageFile instead of returning it in the result.
            intent.putExtra("output", mOutputFileUri);
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Returns Pictures/<app_name>/image.tmp on shared storage; the name is fixed, so each capture
     * overwrites the last one, and the camera result branch rebuilds this same path.
     */
    public final File getImageFile() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
        // A failed mkdirs is only logged; the File is still returned, and any failure shows up
        // later when the camera app tries to write to it.
        if (!(file.exists() || file.mkdirs())) {
            Log.e("ActivityHome", "Album directory not created");
        }
        return new File(file, "image.tmp");
    }

    /**
     * Tries the market: scheme first; if no app handles it, startActivity throws
     * ActivityNotFoundException and the catch opens the https store page instead.
     */
    public void openStoreListing(String appPackageName) {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName)));
        } catch (Exception e) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * A cancelled gallery pick, or one with no data, is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {

            // The handoff to GalleryActivity appears twice: inside this callback's d(), for the
            // case where interstitialAd.a() is true and f() is called, and inline in the else
            // branch. Keep both copies identical.
            this.interstitialAd.c(new c_2() {
                @Override
                public void d() {
                    loadInterstitialAd();
                    Cursor cursor;
                    Uri selectedImage = data.getData();
                    // The legacy _data column holds a file path; for some providers it may be
                    // absent, making getColumnIndex return -1; such a pick, or one with no row,
                    // opens nothing.
                    String[] filePath = {"_data"};

                    if (selectedImage != null) {
                        cursor = getContentResolver().query(selectedImage, filePath, null, null, null);

                        if (cursor != null) {
                            int column = cursor.getColumnIndex(filePath[0]);
                            String imagePath = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
                            cursor.close();



                            if (imagePath != null) {
                                startActivity(new Intent(MainActivity.this, GalleryActivity.class).putExtra("imagePath", imagePath));
                            }
                        }
                    }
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
                // Reached when interstitialAd.a() is false, so the picked image opens at once.
                Cursor cursor;
                Uri selectedImage = data.getData();
                String[] filePath = {"_data"};

                if (selectedImage != null) {
                    cursor = getContentResolver().query(selectedImage, filePath, null, null, null);

                    if (cursor != null) {
                        int column = cursor.getColumnIndex(filePath[0]);
                        String imagePath = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
                        cursor.close();
                        if (imagePath != null) {
                            startActivity(new Intent(MainActivity.this, GalleryActivity.class).putExtra("imagePath", imagePath));
                        }
                    }
                }

            }

        }
        /*  camera */
        if (requestCode == 2 && resultCode == RESULT_OK) {
            File file = getImageFile();
            Intent startEditing = new Intent(this, GalleryActivity.class);
            System.out.println("DIRECT PATH " + file.getAbsolutePath());
            startEditing.putExtra("imagePath", file.getAbsolutePath());
            startActivity(startEditing);
        }


    }


    @Override
    public void onDestroy() {
        // adView is null until the posted runnable in onCreate has run, so each lifecycle hook
        // guards against being called before that.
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
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.d();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The nested checks dispatch on the request code: 1 reopens the gallery picker, 2 calls
     * openCamera, 3 opens MyAlbum, and any other code is ignored. Only grantResults[0] is read,
     * which for code 2 is CAMERA, the first permission requested. An empty grantResults, as
     * happens when the request is interrupted, counts as denied.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 1) {
            if (requestCode != 2) {
                if (requestCode == 3) {
                    if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                        Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(new Intent(MainActivity.this, MyAlbum.class));
                    }

                }
            } else if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_SHORT).show();
            } else {
                openCamera();
            }
        } else if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_SHORT).show();
        } else {
            // Uses code 1, the same code as the gallery button, so the picked image goes through
            // the requestCode == 1 branch of onActivityResult.
            startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);

        }


    }
}
