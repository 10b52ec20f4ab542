package com.dorravio.happydiwali.photoframes;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The editor: shows the photo from the imagePath extra inside a frame and saves the two together
 * as a JPEG in the album folder that MyAlbum lists.
 */
public class GalleryActivity extends Activity {

    public FrameLayout frameContainer;
    public ImageView photoView;
    public Button saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        frameContainer = findViewById(R.id.frame_container);
        photoView = findViewById(R.id.photo);
        saveButton = findViewById(R.id.save);

        // decodeFile returns null for a missing file or one that is not an image, leaving only
        // the frame.
        Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("imagePath"));
        photoView.setImageBitmap(bitmap);

        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveImage();
            }
        });
    }

    /**
     * Draws the photo with its frame into a bitmap and writes it to the album folder under a name
     * taken from the current time.
     */
    public final void saveImage() {
        // Called only after layout: createBitmap throws if the container's width or height is
        // still 0.
        Bitmap framed = Bitmap.createBitmap(frameContainer.getWidth(), frameContainer.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the container captures the photo and frame as laid out on screen, so the file
        // has the container's size in pixels, not the photo's.
        frameContainer.draw(new Canvas(framed));

        File albumDir = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name));
        // mkdirs gives false when the folder already exists. A folder that cannot be made surfaces
        // as the IOException below, which shows the failure toast.
        albumDir.mkdirs();
        // Names differ by millisecond only, so two saves within the same millisecond share a name
        // and the second overwrites the first.
        File file = new File(albumDir, "Frame_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            framed.compress(Bitmap.CompressFormat.JPEG, 90, out);
            Toast.makeText(this, "Saved " + file.getName(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the image", Toast.LENGTH_SHORT).show();
        }
    }
}
