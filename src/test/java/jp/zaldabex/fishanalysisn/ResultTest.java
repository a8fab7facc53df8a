/*
 * Checks the candidate screen. openResult stores a photo with ImageTransferHelper, parses
 * candidate JSON into ImgAnalizeAPI.ResponseDto with Gson, and passes it to ResultActivity as the
 * response extra, so the activity has both a photo and candidates. The tests cover saving a
 * candidate and finding it in MyCollectionActivity, hiding unused rows, paging pictures and saving
 * a typed name.
 */
package jp.zaldabex.fishanalysisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ResultTest extends AppTestBase {
    /**
     * Five candidates in the order the rows show them; only the first has two picture URLs, which
     * the paging test counts, and only it has poisons set.
     */
    private static final String FIVE = "{\"data\":["
            + "{\"fishid\":12,\"name\":\"マアジ\",\"images\":[\"http://localhost:1/a1.png\",\"http://localhost:1/a2.png\"],\"poisons\":true},"
            + "{\"fishid\":13,\"name\":\"クロダイ\",\"images\":[\"http://localhost:1/b.png\"]},"
            + "{\"fishid\":14,\"name\":\"メジナ\",\"images\":[]},{\"fishid\":15,\"name\":\"カサゴ\",\"images\":[]},"
            + "{\"fishid\":16,\"name\":\"ソウシハギ\",\"images\":[]}]}";

    private ResultActivity openResult(String answer) {
        Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        ImageTransferHelper helper = new ImageTransferHelper(context);
        // The photo is saved before the activity starts; the MainPhoto drawable check depends on
        // it.
        helper.saveData(context, helper.getWritableDatabase(), photo, null);
        ImgAnalizeAPI.ResponseDto response = new Gson().fromJson(answer, ImgAnalizeAPI.ResponseDto.class);
        // putExtra accepts the DTO only as a Serializable or a Parcelable, so ResponseDto must
        // stay one of these.
        return (ResultActivity) start(new Intent(context, ResultActivity.class).putExtra("response", response));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aSavedCandidateIsListedInTheCollection() {
        ResultActivity result = openResult(FIVE);
        assertNotNull(((android.widget.ImageView) result.findViewById(R.id.MainPhoto)).getDrawable());
        assertEquals("ソウシハギ", text(result.getWindow().getDecorView(), R.id.ResultFishName5));
        tap(result.findViewById(R.id.ResultSaveButton1));
        assertEquals("保存済み", text(result.getWindow().getDecorView(), R.id.SaveButtonText1));
        tap(result.findViewById(R.id.OpenBookButton2));
        // The second row's book button sends that candidate's fishid, 13, as fishId.
        assertEquals(13, nextStarted(result).getIntExtra("fishId", 0));

        tap(result.findViewById(R.id.MyCollectionButton));
        // The intent fired by the collection button is started for real, so the collection reads
        // the row that the first save wrote.
        MyCollectionActivity collection = (MyCollectionActivity) start(nextStarted(result));
        View item = ((android.view.ViewGroup) collection.findViewById(R.id.CollectionParent)).getChildAt(0);
        assertEquals("マアジ", text(item, R.id.FishNameText));
        // The date label is today in a year, month and day pattern, with no leading zeros.
        assertEquals(new SimpleDateFormat("yyyy年M月d日").format(new Date()), text(item, R.id.DateTimeText));
        assertEquals("マアジを図鑑で見る", text(item, R.id.OpenBookButtonText));

        tap(result.findViewById(R.id.FooterHomeButton));
        Intent home = nextStarted(result);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // getFlags is compared whole, so no flag other than FLAG_ACTIVITY_CLEAR_TOP may be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }

    @Test
    public void fewerCandidatesHideTheRestAndShowTheFirstOnesPoisonMarks() {
        // The answer shared with IdentifyTest gives a second row but no third or fifth row; hidden
        // rows are GONE, so they take no space, and of the first candidate's marks only
        // PoizonSMark shows.
        ResultActivity result = openResult(IdentifyTest.ANSWER);
        assertEquals(View.VISIBLE, result.findViewById(R.id.ResultLayout2).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.ResultLayout3).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.ResultLayout5).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.PoizonSMark).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.PoisonCMark).getVisibility());
    }

    @Test
    public void theArrowsPageTheFirstCandidatesPicturesWithinTheirEnds() {
        ResultActivity result = openResult(FIVE);
        SnapView pictures = result.findViewById(R.id.ResultPhotosScrollView);
        assertEquals(2, ((android.view.ViewGroup) result.findViewById(R.id.ScrollLinearLayout)).getChildCount());
        // With two pictures, index 1 is the last: a second right tap stays there, and a second
        // left tap stays at 0.
        result.findViewById(R.id.RightArrowButton).performClick();
        result.findViewById(R.id.RightArrowButton).performClick();
        assertEquals(1, pictures.getCurrentIndex());
        result.findViewById(R.id.LeftArrowButton).performClick();
        result.findViewById(R.id.LeftArrowButton).performClick();
        assertEquals(0, pictures.getCurrentIndex());
    }

    @Test
    public void anotherNameIsSavedAsTyped() {
        ResultActivity result = openResult(FIVE);
        tap(result.findViewById(R.id.OtherSaveButton));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.inputNameText)).setText("謎の魚");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets work queued by the click run before the table is read.
        idle();
        try (Cursor row = new CollectionOpenHelper(context).getReadableDatabase()
                .rawQuery("SELECT fish_id, name, is_input_name FROM collection_table", null)) {
            row.moveToFirst();
            assertEquals(1, row.getCount());
            assertEquals(0, row.getInt(0));
            assertEquals("謎の魚", row.getString(1));
            assertEquals(1, row.getInt(2));
        }
    }
}
