/*
 * Robolectric tests of the album and share screens. JPEGs are written into the album folder,
 * MyAlbum is built to list them, and its grid count, thumbnail and started intent are checked; the
 * share test builds ShareActivity with the same extras MyAlbum sends, then reads the shared image
 * back through the content resolver. Native graphics mode makes encoding, decoding and drawing
 * produce real pixels.
 */
package com.dorravio.happydiwali.photoframes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {

    /**
     * GalleryActivity names its folder from the app_name string, so this name must equal that
     * string for both sides to meet.
     */
    private final File album = new File(Environment.getExternalStorageDirectory(), "Photo Frames");

    @Test
    public void albumListsSavedImagesAndOpensTheTappedOne() throws IOException {
        // Without a mounted state MyAlbum takes its no-card branch, which the second test relies
        // on by leaving this unset.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GalleryActivityTest.writeJpeg(new File(album, "big.jpg"), 1200, 900);
        GalleryActivityTest.writeJpeg(new File(album, "small.jpg"), 60, 40);
        MyAlbum myAlbum = Robolectric.buildActivity(MyAlbum.class).setup().get();
        assertEquals(2, myAlbum.gridView.getAdapter().getCount());

        // The directory listing has no fixed order, so the big file's index is looked up rather
        // than assumed.
        int big = myAlbum.imageNames[0].equals("big.jpg") ? 0 : 1;
        TextView cell = (TextView) myAlbum.imageAdapter.getView(big, null, myAlbum.gridView);
        // For the 1200 by 900 image, inSampleSize is max(1, 1200 / 120) = 10, so the decoded
        // thumbnail is about 120 pixels wide, well under 1200.
        assertTrue(cell.getCompoundDrawables()[1].getIntrinsicWidth() < 1200);

        // The position doubles as the id; the started intent must carry the full path and name
        // arrays plus that index.
        myAlbum.gridView.performItemClick(cell, big, big);
        Intent open = shadowOf(myAlbum).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), open.getComponent().getClassName());
        assertArrayEquals(myAlbum.imagePaths, open.getStringArrayExtra("filepath"));
        assertArrayEquals(myAlbum.imageNames, open.getStringArrayExtra("filename"));
        assertEquals(big, open.getIntExtra("position", -1));
    }

    @Test
    public void withoutStorageTheAlbumOpensEmptyAfterAToast() {
        // No storage state is set, so MyAlbum toasts and passes null arrays, for which
        // AlbumImageAdapter.getCount gives 0.
        MyAlbum myAlbum = Robolectric.buildActivity(MyAlbum.class).setup().get();
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, myAlbum.gridView.getAdapter().getCount());
    }

    @Test
    public void backKeyLeavesTheAlbum() {
        MyAlbum myAlbum = Robolectric.buildActivity(MyAlbum.class).setup().get();
        // onKeyDown is called directly, so only MyAlbum's own back handling is exercised.
        myAlbum.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(myAlbum.isFinishing());
    }

    @Test
    public void shareShowsTheImageAndSendsItThroughTheProvider() throws IOException {
        File image = GalleryActivityTest.writeJpeg(new File(album, "a.jpg"), 100, 80);
        Intent open = new Intent().putExtra("filepath", new String[]{image.getPath()})
                .putExtra("filename", new String[]{"a.jpg"}).putExtra("position", 0);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        assertNotNull(share.fullImageView.getDrawable());

        share.shareButton.performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared as a content Uri under the app's provider authority, and opening it
        // proves the provider maps back to the album file.
        assertEquals("com.dorravio.happydiwali.photoframes.provider", stream.getAuthority());
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
    }
}
