/*
 * Shows one image full-screen and shares it through the system chooser. It reads the "position",
 * "filepath" and "filename" extras sent by MyAlbum and decodes the file at filePaths[position].
 * The share button sends that same file as a FileProvider content Uri. A banner is sized and
 * loaded the same way as on the other screens, and its lifecycle follows the activity.
 */
package com.dorravio.happydiwali.photoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import c.b.b.a.a.e;
import c.b.b.a.a.f;
import c.b.b.a.a.h;

import java.io.File;

public class ShareActivity extends Activity {


    public ImageView fullImageView;
    public ImageView shareButton;

    public FrameLayout adContainer;
    public h adView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shareactivity);



        adContainer = findViewById(R.id.ad_view_container);

        adContainer.post(new Runnable() {
            @Override
            public void run() {
                // Create the banner ad view.
                adView = new h(ShareActivity.this);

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
                f adSize = f.a(ShareActivity.this, adWidth);
                adView.setAdSize(adSize);
                e.a_2 builder = new e.a_2();
                builder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                //Here is test device id
                builder.a.d.add("91F1835C2BBD04BBAC160485F93BA3F7");

                e adRequest = builder.b();
                adView.b(adRequest);
            }
        });




        shareButton = findViewById(R.id.share);
        Intent i = getIntent();
        // getInt returns 0 when "position" is absent, so a missing extra shows the first file.
        int position = i.getExtras().getInt("position");

        // image paths
        final String[] filePaths = i.getStringArrayExtra("filepath");

        // image names
        final String[] fileNames = i.getStringArrayExtra("filename");

        this.fullImageView = findViewById(R.id.full_image_view);

        // decodeFile returns null for a file that is not a decodable image, and
        // setImageBitmap(null) then leaves the view empty.
        Bitmap bitmap = BitmapFactory.decodeFile(filePaths[position]);
        fullImageView.setImageBitmap(bitmap);

        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                // The MIME type is always image/jpeg, whatever the file's actual format.
                share.setType("image/jpeg");
                File file = new File(filePaths[position]);


                Uri mOutputFileUri = FileProvider.getUriForFile(ShareActivity.this,"com.dorravio.happydiwali.photoframes.provider", file);

                share.putExtra(Intent.EXTRA_STREAM, mOutputFileUri);
                startActivity(Intent.createChooser(share, "Share Image"));
            }
        });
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


}
