/*
 * Checks the profile picture flow on Home. With camera and storage permissions a tap opens a
 * chooser; the gallery item starts ACTION_PICK and the camera item ACTION_IMAGE_CAPTURE. A
 * returned image is shown, written as a JPEG in the current week's folder, and its path is stored
 * under baby_image_uri so that it shows again on the next start. Without permissions no chooser
 * appears, and a cancelled pick stores nothing.
 */
package com.syvafen.babydevelopment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;

/**
 * Native graphics mode gives real bitmaps, so widths and JPEG encoding can be checked.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfilePictureTest extends AppTest {

    @Before
    public void setUp() {
        // 21 days back is week index 3, which names the week_3 folder that the saved file must be
        // in.
        saveBaby("Mia", System.currentTimeMillis() - 21 * DAY, "kg / cm").commit();
    }

    private static void grantPermissions() {
        // Robolectric starts with these permissions denied; granting them is what lets the tap
        // open the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the picture, picks an item of "Select Action" and returns the intent it started. */
    private static Intent choose(MainActivity main, int item) {
        main.findViewById(R.id.profileIcon).performClick();
        ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Select Action", picker.getTitle().toString());
        // Item 0 is the gallery and item 1 the camera, as the tests below pass them.
        picker.clickOnItem(item);
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // activity started.
        return shadowOf(main).getNextStartedActivity();
    }

    private static int shownWidth(MainActivity main) {
        return ((BitmapDrawable) ((ImageView) main.findViewById(R.id.profileIcon)).getDrawable()).getBitmap().getWidth();
    }

    /**
     * With the permissions granted, picks the item and hands back the result: the picture shows,
     * its stored path names a JPEG in this week's folder, and it shows again on the next start.
     */
    private static void assertPictureSaved(int item, String action, Intent result, int width) throws Exception {
        grantPermissions();
        MainActivity main = startMain();
        Intent started = choose(main, item);
        assertEquals(action, started.getAction());
        // receiveResult delivers the result to the activity as if the started intent had returned
        // it, which is how the picture arrives.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, result);
        idle();
        assertEquals(width, shownWidth(main));

        String path = prefs().getString("baby_image_uri", "");
        // The file name must be digits followed by .jpg, inside a babydevelopment/week_3 folder.
        assertTrue(path, path.matches(".*/babydevelopment/week_3/\\d+\\.jpg"));
        try (FileInputStream in = new FileInputStream(new File(path))) {
            // 0xFF then 0xD8 is the JPEG start-of-image marker, so the file was encoded as JPEG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        // A fresh MainActivity loads the picture from the stored path, so the same width must
        // show.
        assertEquals(width, shownWidth(startMain()));
    }

    @Test
    public void galleryPickIsShownSavedAndStored() throws Exception {
        // Robolectric serves the picked image: a bitmap whose size differs from the placeholder's.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The width is read from the same content URI that the pick result hands back.
        int width = MediaStore.Images.Media.getBitmap(RuntimeEnvironment.getApplication().getContentResolver(), uri).getWidth();
        assertPictureSaved(0, Intent.ACTION_PICK, new Intent().setData(uri), width);
    }

    @Test
    public void cameraPhotoIsShownSavedAndStored() throws Exception {
        // The camera result carries the bitmap in the "data" extra; its width, 24, is what must
        // show.
        Bitmap photo = Bitmap.createBitmap(24, 18, Bitmap.Config.ARGB_8888);
        assertPictureSaved(1, MediaStore.ACTION_IMAGE_CAPTURE, new Intent().putExtra("data", photo), 24);
    }

    @Test
    public void noDialogWithoutPermissionsAndCancelChangesNothing() {
        MainActivity main = startMain();
        main.findViewById(R.id.profileIcon).performClick();
        // No alert dialog has been shown yet in this test, so a null here means the tap opened
        // none.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        grantPermissions();
        Intent pick = choose(main, 0);
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
        idle();
        // A cancelled result with no data must leave baby_image_uri unset, read here with an empty
        // default.
        assertEquals("", prefs().getString("baby_image_uri", ""));
    }
}
