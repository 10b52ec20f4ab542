/*
 * Writes a blue photo to the cache directory, opens GalleryActivity on it and saves twice. It then
 * checks that the album holds two differently named files, each as wide as the frame container,
 * blue at the centre where the photo shows and red near the left edge. writeJpeg is also used by
 * AlbumTest to seed the album.
 */
package com.dorravio.happydiwali.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {

    /** Writes a blue JPEG of the given size, as a camera or the editor would leave one. */
    static File writeJpeg(File file, int width, int height) throws IOException {
        // Creates a missing folder, so the helper works for a fresh album or cache directory.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void saveWritesTheFramedPhotoToANewAlbumFileEachTime() throws IOException {
        // The source photo sits in the cache directory so it is not counted among the album files
        // listed below.
        File photo = writeJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg"), 400, 300);
        GalleryActivity editor = Robolectric.buildActivity(GalleryActivity.class,
                new Intent().putExtra("imagePath", photo.getPath())).setup().get();

        editor.saveButton.performClick();
        // Saved names come from System.currentTimeMillis; moving the clock by a second gives the
        // second save a different name, so the first file is not overwritten.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        editor.saveButton.performClick();

        File[] saved = new File(Environment.getExternalStorageDirectory(), "Photo Frames").listFiles();
        assertEquals(2, saved.length);
        assertNotEquals(saved[0].getName(), saved[1].getName());
        // listFiles has no set order, so every file is checked the same way.
        for (File file : saved) {
            Bitmap framed = BitmapFactory.decodeFile(file.getPath());
            assertEquals(editor.frameContainer.getWidth(), framed.getWidth());
            int centre = framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2);
            int edge = framed.getPixel(2, framed.getHeight() / 2);
            // JPEG compression shifts colours a little, so channel thresholds are used instead of
            // exact values; pixel 2 from the left edge is expected to lie on the frame.
            assertEquals(true, Color.blue(centre) > 200 && Color.red(centre) < 60);
            assertEquals(true, Color.red(edge) > 200 && Color.blue(edge) < 60);
        }
    }
}
