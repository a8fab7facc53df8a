/*
 * Tests CropImageViewActivity, which holds a CropImageView and a RulerView, and the check screen's
 * handling of a returned crop. openCrop starts the screen for a photo and polls until the
 * cropper's background load sets a whole-image rect. Only after that can tests set crop rects,
 * pick aspect ratios from the popup menu, rotate, or drag the ruler. chooseRatio finds the menu's
 * ListView with a recursive search through the popup's views, and drag sends a down, move and up
 * sequence.
 */
package jp.zaldabex.fishanalysisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Pair;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.canhub.cropper.CropImageView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;

import ke.tang.ruler.RulerView;

public class CropTest extends AppTestBase {
    private CropImageViewActivity openCrop(File photo) throws Exception {
        // The cropper asks EGL for the GPU's largest texture; Robolectric has no GL, so it is given.
        ReflectionHelpers.setStaticField(Class.forName("com.canhub.cropper.BitmapUtils"), "mMaxTextureSize", 4096);
        CropImageViewActivity crop = (CropImageViewActivity) start(new Intent(context, CropImageViewActivity.class)
                .putExtra("cropImageUri", Uri.fromFile(photo).toString()));
        CropImageView view = crop.findViewById(R.id.cropImageView);
        // Polls up to 200 times with 20 ms sleeps, about 4 s, because the image decodes off the
        // main thread. idle() then runs the result the load posted back.
        for (int i = 0; i < 200 && view.getWholeImageRect() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull("the image loaded", view.getWholeImageRect());
        return crop;
    }

    private static Bitmap decode(Activity activity, String uri) throws Exception {
        try (InputStream in = activity.getContentResolver().openInputStream(Uri.parse(uri))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void completingTheCropReturnsTheCroppedImage() throws Exception {
        CropImageViewActivity crop = openCrop(photo("crop", 400, 300));
        CropImageView view = crop.findViewById(R.id.cropImageView);
        view.setCropRect(new Rect(0, 0, 200, 150));
        tap(crop.findViewById(R.id.completeButton));
        // Cropping is also asynchronous, so the same polling waits for the activity to finish.
        for (int i = 0; i < 200 && !crop.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The result intent carries the cropped file's URI under the same key, "cropImageUri".
        Bitmap cropped = decode(crop, shadowOf(crop).getResultIntent().getStringExtra("cropImageUri"));
        // A 200 by 150 rect on the 400 by 300 image yields exactly a 200 by 150 bitmap.
        assertEquals(200, cropped.getWidth());
        assertEquals(150, cropped.getHeight());
    }

    /**
     * Square, then 16:9, then "original" restores the options in place before the last change,
     * which is fixed 1:1 rather than the image's 400:300. "Free" then clears the fixed-ratio flag.
     */
    @Test
    public void originalGoesBackToTheOptionsBeforeTheLastRatioChange() throws Exception {
        CropImageViewActivity crop = openCrop(photo("ratio", 400, 300));
        CropImageView view = crop.findViewById(R.id.cropImageView);
        chooseRatio(crop, R.string.aspect_ratio_title_square);
        chooseRatio(crop, R.string.aspect_ratio_title_16_9);
        assertEquals(new Pair<>(16, 9), view.getAspectRatio());
        chooseRatio(crop, R.string.aspect_ratio_title_original);
        assertTrue(view.isFixAspectRatio());
        assertEquals(new Pair<>(1, 1), view.getAspectRatio());
        chooseRatio(crop, R.string.aspect_ratio_title_free);
        assertFalse(view.isFixAspectRatio());

        int before = view.getRotatedDegrees();
        tap(crop.findViewById(R.id.rotateButton));
        // One tap adds 270 degrees modulo 360; from 0 that gives 270.
        assertEquals((before + 270) % 360, view.getRotatedDegrees());
    }

    @Test
    public void theRulerTurnsTheImageByTheChangeOfItsValue() throws Exception {
        CropImageViewActivity crop = openCrop(photo("ruler", 400, 300));
        CropImageView view = crop.findViewById(R.id.cropImageView);
        RulerView ruler = crop.findViewById(R.id.ruler);
        // One ruler tick is 8 dp, converted to pixels with the display density.
        float tick = 8 * crop.getResources().getDisplayMetrics().density;
        // Dragging 10 ticks to the left reads 10°. Dragging 4 ticks to the right then reads 6°, so
        // each drag shifts the value from where it stands, and the rotation follows the value.
        drag(ruler, 300, 300 - 10 * tick);
        assertEquals("10°", ((TextView) crop.findViewById(R.id.result)).getText().toString());
        assertEquals(10, view.getRotatedDegrees());
        drag(ruler, 300, 300 + 4 * tick);
        assertEquals("6°", ((TextView) crop.findViewById(R.id.result)).getText().toString());
        assertEquals(6, view.getRotatedDegrees());
    }

    /** Opens the aspect-ratio menu and picks the item with the given title. */
    private void chooseRatio(CropImageViewActivity crop, int title) {
        tap(crop.findViewById(R.id.aspectRatioButton));
        ListView list = find(latestPopup().getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched on their toString() against the localized title string.
            if (list.getAdapter().getItem(i).toString().equals(crop.getString(title))) {
                // A null view is passed, which is enough to reach the list's item click listener
                // with the position and id.
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + crop.getString(title));
    }

    /**
     * Depth-first search that returns the first ListView found, or null if there is none.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) return (ListView) view;
        // The loop condition also checks for ViewGroup, so leaf views end the loop without a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = find(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    private static void drag(RulerView ruler, float from, float to) {
        long now = SystemClock.uptimeMillis();
        // Only x changes across the gesture; y stays at 10 and the move and up events come 50 and
        // 60 ms after the down.
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, to, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, to, 10, 0));
    }

    /**
     * The original is 400 by 300. A 397 by 297 crop is within 3 px on both sides, so
     * afterCropBitmap stays null. A 396 by 300 crop is 4 px narrower, so it is kept and shown.
     */
    @Test
    public void theCheckScreenKeepsACropUnlessItIsWithinThreePixelsOfTheOriginal() throws Exception {
        File original = photo("original", 400, 300);
        StartCheckActivity check = (StartCheckActivity) start(new Intent(context, StartCheckActivity.class)
                .putExtra("photo", original).putExtra("photoString", Uri.fromFile(original).toString()));
        Intent cropIntent = shadowOf(check).getNextStartedActivityForResult().intent;
        ImageView shown = check.findViewById(R.id.CheckingPhoto);

        Intent nearlyAll = new Intent().putExtra("cropImageUri", Uri.fromFile(photo("nearly", 397, 297)).toString());
        shadowOf(check).receiveResult(cropIntent, Activity.RESULT_OK, nearlyAll);
        assertNull(afterCrop(check));

        Intent smaller = new Intent().putExtra("cropImageUri", Uri.fromFile(photo("smaller", 396, 300)).toString());
        // The same request intent is used again, as the check screen handles each delivered result
        // the same way.
        shadowOf(check).receiveResult(cropIntent, Activity.RESULT_OK, smaller);
        Bitmap kept = afterCrop(check);
        assertEquals(396, kept.getWidth());
        assertSame(kept, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    static Bitmap afterCrop(StartCheckActivity check) {
        // Reads the activity's private field by reflection; null means no crop is held.
        return ReflectionHelpers.getField(check, "afterCropBitmap");
    }
}
