/*
 * Robolectric tests of the home screen. A new MainActivity is built for each test; buttons are
 * tapped, permission and activity results are fed back through ShadowActivity, and the started
 * intents and toasts are checked. MediaProvider is registered under the MediaStore authority to
 * answer the gallery pick's query, and the back-press tests cover the dialog's app grid, its
 * store-listing fallback and its three buttons.
 */
package com.dorravio.happydiwali.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String CAMERA = "android.permission.CAMERA";
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Passed as the grant results for every request in the denial test; it holds one denial.
     */
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED};

    /**
     * JUnit makes a new test instance for each test, so each test gets its own freshly set-up
     * activity and shadow.
     */
    private final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ShadowActivity shadow = shadowOf(home);

    /** Answers a media query with the _data column holding a path; id 8 lacks the column, id 9 the row. */
    public static class MediaProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * The id is the Uri's last path segment, set by the test when it appends it to the pick
         * Uri.
         */
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            String id = uri.getLastPathSegment();
            MatrixCursor cursor = new MatrixCursor(id.equals("8") ? new String[]{"_display_name"} : columns);
            // The row holds one value, so it fits only when one column is requested; for id 8 that
            // column is renamed, leaving the requested one absent.
            if (!id.equals("9")) cursor.addRow(new Object[]{"/sdcard/picked.jpg"});
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private void tap(int id) {
        home.findViewById(id).performClick();
    }

    @Test
    public void homeShowsTheThreeButtonsAndThePrivacyLink() {
        assertTrue(home.cameraButton.isShown() && home.galleryButton.isShown() && home.albumButton.isShown());
        assertTrue(home.textView.getText().toString().contains("Privacy Policy"));
    }

    @Test
    public void deniedPermissionsShowAToast() {
        // Codes 1 to 3 follow the array order gallery, camera, album, so each button's request
        // code is fixed by its place in the array.
        for (int code = 1; code <= 3; code++) {
            tap(new int[]{R.id.gallery, R.id.camera, R.id.album}[code - 1]);
            assertEquals(code, shadow.getLastRequestedPermission().requestCode);
            // Clears earlier toasts, so the next assertion reads only the toast from this result.
            ShadowToast.reset();
            home.onRequestPermissionsResult(code, shadow.getLastRequestedPermission().requestedPermissions, DENIED);
            assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void cameraCaptureOpensTheEditorOnlyWhenTaken() {
        shadowOf(home.getApplication()).grantPermissions(CAMERA, STORAGE);
        tap(R.id.camera);
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        // Clears the recorded start, so the later getNextStartedActivity calls see only what the
        // results trigger.
        shadow.clearNextStartedActivities();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra("output");
        assertEquals("content", output.getScheme());
        assertEquals("com.dorravio.happydiwali.photoframes.provider", output.getAuthority());

        // A cancelled capture must start nothing; the OK result then starts the editor on the file
        // from getImageFile.
        shadow.receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(home.getImageFile().getAbsolutePath(), editor.getStringExtra("imagePath"));
    }

    @Test
    public void galleryPickOpensTheEditorWithThePickedPath() {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        shadowOf(home.getApplication()).grantPermissions(STORAGE);
        tap(R.id.gallery);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.clearNextStartedActivities();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // Id 8 lacks the path column and id 9 has no row; neither may open the editor.
        for (String unreadable : new String[]{"8", "9"}) {
            shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(pick.getData(), unreadable)));
            assertNull(shadow.getNextStartedActivity());
        }
        // Id 7 returns the path row, which must reach the editor unchanged as imagePath.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(pick.getData(), "7")));
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("/sdcard/picked.jpg", editor.getStringExtra("imagePath"));
    }

    @Test
    public void albumOpensWhenGranted() {
        shadowOf(home.getApplication()).grantPermissions(STORAGE);
        tap(R.id.album);
        assertEquals(MyAlbum.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    private Dialog pressBack() {
        home.onBackPressed();
        // The dialog is taken as the latest one shown, so each pressBack returns the newly opened
        // one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backPressDialogListsTheAppsAndOpensTheirListings() {
        GridView grid = pressBack().findViewById(R.id.grid);
        // Nine listings are expected; the click at position 4 must open the store listing for
        // packageNames[4].
        assertEquals(9, grid.getAdapter().getCount());
        grid.performItemClick(null, 4, 4);
        assertEquals(Uri.parse("market://details?id=" + home.packageNames[4]), shadow.getNextStartedActivity().getData());
    }

    @Test
    public void storeListingFallsBackToTheWebWithoutAStoreApp() {
        // With activity checks on, an intent that no activity resolves fails to start; only the
        // web Uri is given a resolver, so the market intent fails and the fallback is taken.
        shadowOf(home.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + home.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);

        pressBack().findViewById(R.id.rateme).performClick();
        assertEquals(web.getData(), shadow.getNextStartedActivity().getData());
    }

    @Test
    public void dialogButtonsRateCancelAndExit() {
        Dialog dialog = pressBack();
        // Rate opens this app's market listing and closes the dialog, so pressBack is called again
        // for each button.
        dialog.findViewById(R.id.rateme).performClick();
        assertEquals(Uri.parse("market://details?id=" + home.getPackageName()), shadow.getNextStartedActivity().getData());
        assertFalse(dialog.isShowing());

        dialog = pressBack();
        dialog.findViewById(R.id.cancelBtn).performClick();
        // Cancel must close the dialog and leave the activity running.
        assertFalse(dialog.isShowing() || home.isFinishing());

        dialog = pressBack();
        dialog.findViewById(R.id.exitBtn).performClick();
        // Exit must both close the dialog and finish the activity.
        assertTrue(home.isFinishing() && !dialog.isShowing());
    }
}
