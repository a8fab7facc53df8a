/*
 * Tests the collection screen against rows written through CollectionOpenHelper.saveData, covering
 * paging, item contents, preview, delete, navigation and the return-to-top button. jpeg supplies
 * encoded image bytes for the stored pictures. items counts only entry rows, because the list also
 * holds a load-more row and a footer.
 */
package jp.zaldabex.fishanalysisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

public class CollectionTest extends AppTestBase {
    private static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bitmap is compressed to JPEG at quality 80, giving real encoded bytes that the
        // activity can decode.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    /**
     * Saves count rows named 魚1 to 魚count, in that order, so 魚count is the newest; crop may be
     * null and isInputName is passed through unchanged.
     */
    private void save(int count, int fishId, byte[] crop, int isInputName) {
        CollectionOpenHelper helper = new CollectionOpenHelper(context);
        for (int i = 1; i <= count; i++) {
            helper.saveData(helper.getWritableDatabase(), fishId, "魚" + i, jpeg(40, 30), crop, isInputName);
        }
    }

    private MyCollectionActivity open() {
        return (MyCollectionActivity) start(new Intent(context, MyCollectionActivity.class));
    }

    private static int items(ViewGroup list) {
        int items = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children with id ItemParent are counted, which skips the load-more and footer
            // rows.
            if (list.getChildAt(i).getId() == R.id.ItemParent) items++;
        }
        return items;
    }

    /**
     * Forty-five rows page 20 at a time: 20 at first, 40 after one tap on CloseButton, and 45
     * after a second. The last page holds only 5, and the button is then removed.
     */
    @Test
    public void entriesShowNewestFirstTwentyAtATime() {
        save(45, 7, jpeg(20, 15), 0);
        MyCollectionActivity collection = open();
        ViewGroup list = collection.findViewById(R.id.CollectionParent);
        assertEquals(20, items(list));
        // 魚45 at the top shows the newest row comes first.
        assertEquals("魚45", ((TextView) list.getChildAt(0).findViewById(R.id.FishNameText)).getText().toString());
        assertEquals(View.INVISIBLE, collection.findViewById(R.id.NoDataText).getVisibility());
        tap(list.findViewById(R.id.CloseButton));
        assertEquals(40, items(list));
        tap(list.findViewById(R.id.CloseButton));
        assertEquals(45, items(list));
        assertNull("no more to add", list.findViewById(R.id.CloseButton));
        assertNotNull("home stays last", list.getChildAt(list.getChildCount() - 1).findViewById(R.id.FooterHomeButton));

        View first = list.getChildAt(0);
        assertNotNull(first.findViewById(R.id.TrimmedImage));
        tap(first.findViewById(R.id.OpenBookButton));
        // The fishId stored with the row (7) is passed on to the started screen.
        assertEquals(7, nextStarted(collection).getIntExtra("fishId", 0));

        // A tapped picture opens its preview.
        ImageView original = first.findViewById(R.id.OriginalImage);
        tap(original);
        PopupWindow preview = latestPopup();
        // The preview shows the same Bitmap object as the list item, not a second decode.
        assertSame(((BitmapDrawable) original.getDrawable()).getBitmap(),
                ((BitmapDrawable) ((ImageView) preview.getContentView().findViewById(R.id.PreviewImage)).getDrawable()).getBitmap());
        tap(preview.getContentView().findViewById(R.id.CloseButton));
        assertEquals(false, preview.isShowing());

        tap(collection.findViewById(R.id.HeaderHomeButton));
        assertEquals(MainActivity.class.getName(), nextStarted(collection).getComponent().getClassName());
    }

    @Test
    public void deletingTheLastEntryShowsTheEmptyText() {
        // A row with fishId 0, a typed name (isInputName 1) and no crop.
        save(1, 0, null, 1);
        MyCollectionActivity collection = open();
        ViewGroup list = collection.findViewById(R.id.CollectionParent);
        View item = list.getChildAt(0);
        assertNull("a typed name has no fish-book button", item.findViewById(R.id.OpenBookButtonLayout));
        assertNull("no crop", item.findViewById(R.id.TrimmedImage));

        item.findViewById(R.id.DeleteButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // After the last delete the list has no children at all, not even the footer.
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, collection.findViewById(R.id.NoDataText).getVisibility());
        // The row is also gone from collection_table, not just from the screen.
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(
                new CollectionOpenHelper(context).getReadableDatabase(), "collection_table"));
    }

    @Test
    public void theReturnTopButtonAppearsAfterAScreenOfScrolling() {
        save(3, 7, null, 0);
        MyCollectionActivity collection = open();
        // Focus is reported by hand, since no real window gains focus here.
        collection.onWindowFocusChanged(true);
        android.widget.ScrollView scroll = collection.findViewById(R.id.CollectionPageScroll);
        View top = collection.findViewById(R.id.ReturnTopButton);
        // The scroll goes 10 px beyond one full view height.
        scroll.scrollTo(0, scroll.getHeight() + 10);
        // A drawn frame reports the scroll; Robolectric draws none, so it is reported here.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        assertEquals(View.VISIBLE, top.getVisibility());
        tap(top);
        // 100 frames of 16 ms advance the clock by 1.6 s. computeScroll steps the smooth scroll
        // after each frame until it reaches the top.
        for (int frame = 0; frame < 100; frame++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            scroll.computeScroll();
        }
        assertEquals(0, scroll.getScrollY());
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        // Back at the top, the scroll report hides the button again.
        assertEquals(View.INVISIBLE, top.getVisibility());
    }
}
