/*
 * Robolectric tests that drive the home screen's take-photo and select-photo buttons and the check
 * screen, asserting which popups, permission requests, dialogs and intents follow each tap.
 * Helpers prepare what a flow needs: the "tutorial" preference, granted permissions, and a
 * resolvable activity for ACTION_IMAGE_CAPTURE. launchWithCamera applies all three before
 * launching. State is shared through the app's preferences ("tutorial", "tmpFileUri", "candy") and
 * through LifecycleHandler's static isBlocking flag, which is read by reflection. The tests expect
 * that flag to be set while the camera or picker is open and cleared once a result or a cancel
 * comes back.
 */
package jp.zaldabex.fishanalysisn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.PopupWindow;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

public class CameraGalleryTest extends AppTestBase {
    /**
     * Grants are recorded on the shadow application, so later permission checks in the app report
     * them as held without any prompt.
     */
    private void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private void tutorialDone() {
        // commit() writes synchronously, unlike apply(), so the value is already stored when the
        // next launch reads it.
        prefs().edit().putBoolean("tutorial", true).commit();
    }

    /**
     * Registers a ResolveInfo for a plain ACTION_IMAGE_CAPTURE intent, so package-manager lookups
     * for that intent find a camera activity.
     */
    private void offerCamera() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** The home screen with the tutorial done, both permissions held and a camera app present. */
    private MainActivity launchWithCamera() {
        tutorialDone();
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        offerCamera();
        return launch();
    }

    /**
     * Reads the private static field by reflection and returns it unboxed; a missing field makes
     * the lookup throw.
     */
    static boolean adsBlocked() {
        return ReflectionHelpers.getStaticField(jp.zaldabex.fishanalysisn.common.LifecycleHandler.class, "isBlocking");
    }

    /**
     * With no "tutorial" key, either button shows the tutorial popup first. Closing it with
     * CompleteSwitch off leaves the key absent and goes on to the button's action. Closing it with
     * the switch on stores true, so a later tap skips the popup.
     */
    @Test
    public void theTutorialShowsFirstAndIsSavedOnlyWhenSwitchedOn() {
        MainActivity activity = launch();
        tap(activity.findViewById(R.id.takePhotoButton));
        PopupWindow tutorial = latestPopup();
        tap(tutorial.getContentView().findViewById(R.id.CloseButton));
        assertFalse(tutorial.isShowing());
        // contains() rather than getBoolean(): the key must be absent, not merely false.
        assertFalse(prefs().contains("tutorial"));
        // Closing goes on to the camera, which first asks for its permission.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        tap(activity.findViewById(R.id.selectPhotoButton));
        tutorial = latestPopup();
        ((Switch) tutorial.getContentView().findViewById(R.id.CompleteSwitch)).setChecked(true);
        // Granting before closing lets the picker open at once, with no permission request in
        // between.
        grant(Manifest.permission.READ_MEDIA_IMAGES);
        tap(tutorial.getContentView().findViewById(R.id.CloseButton));
        assertTrue(prefs().getBoolean("tutorial", false));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        tap(activity.findViewById(R.id.takePhotoButton));
        // assertSame holds only if the third tap created no newer popup.
        assertSame("no tutorial once it is done", tutorial, latestPopup());
    }

    @Test
    public void aTakenPhotoGoesToTheGalleryAndOpensTheCheckScreen() throws Exception {
        MainActivity activity = launchWithCamera();
        tap(activity.findViewById(R.id.takePhotoButton));
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture target's authority equals the application package, so the camera is handed a
        // content URI rather than a raw file path.
        assertEquals("jp.zaldabex.fishanalysisn", output.getAuthority());
        assertTrue(adsBlocked());

        // The camera writes the photo into the file behind the URI.
        File taken = photo("taken", 64, 48);
        // "tmpFileUri" holds the target as a file URI string, which is turned into a File here.
        // REPLACE_EXISTING lets the copy succeed if the app has already created that file.
        Files.copy(taken.toPath(), new File(java.net.URI.create(prefs().getString("tmpFileUri", ""))).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // The result data is null, so the app has to find the photo from its stored location, not
        // from the returned intent.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent check = nextStarted(activity);
        assertEquals(StartCheckActivity.class.getName(), check.getComponent().getClassName());
        assertTrue(check.getBooleanExtra("isCamera", false));
        File photo = (File) check.getSerializableExtra("photo");
        assertArrayEquals(Files.readAllBytes(taken.toPath()), Files.readAllBytes(photo.toPath()));
        // The first insert goes to the shared images collection, which shows the photo is also
        // added to the device gallery.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(context.getContentResolver()).getInsertStatements().get(0).getUri());

        // After the activity was recreated while the camera ran, the saved path is used.
        MainActivity recreated = launch();
        // A fresh instance receives request code 0 and null data, yet it still opens the check
        // screen with the same file.
        recreated.onActivityResult(0, Activity.RESULT_OK, null);
        assertEquals(photo, nextStarted(recreated).getSerializableExtra("photo"));
    }

    @Test
    public void aCancelledCameraOrPickerUnblocksAndOpensNothing() throws Exception {
        MainActivity activity = launchWithCamera();
        tap(activity.findViewById(R.id.takePhotoButton));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(adsBlocked());
        tap(activity.findViewById(R.id.selectPhotoButton));
        assertTrue(adsBlocked());
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(adsBlocked());
        // Drains every started intent until nextStarted returns null; implicit intents with no
        // component pass, but none may name an activity class.
        for (Intent started = nextStarted(activity); started != null; started = nextStarted(activity)) {
            assertNull("no check screen", started.getComponent());
        }
    }

    @Test
    public void aPickedImageOpensTheCheckScreen() {
        tutorialDone();
        MainActivity activity = launch();
        // On API 33 and up the storage permission is READ_MEDIA_IMAGES.
        tap(activity.findViewById(R.id.selectPhotoButton));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, request.requestedPermissions);
        grant(Manifest.permission.READ_MEDIA_IMAGES);
        // Robolectric delivers no permission callback by itself, so the result is fed in by hand
        // after granting, letting the pending action continue.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // The picker is limited to the image MIME type.
        assertEquals("image/*", picker.getType());
        Uri picked = Uri.fromFile(photo("picked", 32, 32));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        Intent check = nextStarted(activity);
        // The two paths hand over the photo differently. The gallery passes the picked URI as the
        // string "photoString" with isCamera false, while the camera passes a File under "photo".
        assertEquals(picked.toString(), check.getStringExtra("photoString"));
        assertFalse(check.getBooleanExtra("isCamera", true));
    }

    @Test
    public void aRefusedPermissionLeadsToTheAppsSettings() {
        tutorialDone();
        MainActivity activity = launch();
        tap(activity.findViewById(R.id.takePhotoButton));
        // Delivers a denial for CAMERA under request code 100; the app answers with an
        // AlertDialog.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // Clears intents started earlier, so the next one read is the one started by the dialog
        // button.
        shadowOf(activity).clearNextStartedActivities();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work that the click posted to the main looper before the started intent is read.
        idle();
        Intent settings = nextStarted(activity);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is opened for this application's package through a "package:" URI.
        assertEquals("package:jp.zaldabex.fishanalysisn", settings.getDataString());
    }

    /**
     * A candy count of 0 shows the shop popup, which has FirstPriceButton, even though the
     * tutorial was never marked done. The count is therefore checked before the tutorial, and
     * nothing is started for a result.
     */
    @Test
    public void withNoCandyTheCameraAndGalleryOpenTheShop() {
        prefs().edit().putInt("candy", 0).commit();
        MainActivity activity = launch();
        tap(activity.findViewById(R.id.takePhotoButton));
        assertNotNull(latestPopup().getContentView().findViewById(R.id.FirstPriceButton));
        // Dismissing here makes the next isShowing assertion prove that the gallery button opens
        // its own shop popup.
        latestPopup().dismiss();
        tap(activity.findViewById(R.id.selectPhotoButton));
        assertTrue(latestPopup().isShowing());
        assertNotNull(latestPopup().getContentView().findViewById(R.id.FirstPriceButton));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void theCheckScreenShowsThePhotoOpensTheCropAndGoesBack() throws Exception {
        File file = photo("check", 80, 60);
        String uri = Uri.fromFile(file).toString();
        StartCheckActivity check = (StartCheckActivity) start(new Intent(context, StartCheckActivity.class)
                .putExtra("photo", file).putExtra("photoString", uri));
        // Opening the check screen at once starts the crop screen for a result, passing
        // "photoString" on under the key "cropImageUri".
        Intent crop = shadowOf(check).getNextStartedActivityForResult().intent;
        assertEquals(CropImageViewActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(uri, crop.getStringExtra("cropImageUri"));
        assertNotNull(((android.widget.ImageView) check.findViewById(R.id.CheckingPhoto)).getDrawable());

        tap(check.findViewById(R.id.RetakeButton));
        // Retaking with the tutorial unfinished shows the tutorial popup, identified by its
        // CompleteSwitch.
        assertNotNull("tutorial first", latestPopup().getContentView().findViewById(R.id.CompleteSwitch));
        latestPopup().dismiss();
        // With the tutorial done and the storage permission held, reselecting goes straight to the
        // document picker.
        tutorialDone();
        grant(Manifest.permission.READ_MEDIA_IMAGES);
        tap(check.findViewById(R.id.ReSelectButton));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(check).getNextStartedActivityForResult().intent.getAction());

        tap(check.findViewById(R.id.BackHomeButton));
        Intent home = nextStarted(check);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Masking keeps only the CLEAR_TOP bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
