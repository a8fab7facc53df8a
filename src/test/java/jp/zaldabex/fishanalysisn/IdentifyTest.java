/*
 * Tests the identify request from the check screen against a mock web server. It covers the
 * multipart fields and signature, candy spending, the images stored through ImageTransferHelper,
 * and sending the crop instead of the original. It also covers EXIF orientation, the double-tap
 * guard, and the error and offline alerts. The @Before method starts the server with useServer()
 * and sets candy to 3, so each test can see whether one was spent. ANSWER is a two-entry reply
 * that the app reads into ImgAnalizeAPI.ResponseDto.
 */
package jp.zaldabex.fishanalysisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.exifinterface.media.ExifInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class IdentifyTest extends AppTestBase {
    /**
     * The first entry carries the three poison fields, while the second leaves them out.
     */
    static final String ANSWER = "{\"data\":[{\"fishid\":12,\"name\":\"マアジ\",\"images\":[],\"poisonc\":false,\"poisonn\":false,\"poisons\":true},"
            + "{\"fishid\":13,\"name\":\"クロダイ\",\"images\":[]}]}";

    @Before
    public void startServer() throws Exception {
        useServer();
        prefs().edit().putInt("candy", 3).commit();
    }

    private StartCheckActivity openCheck(File photo) {
        return (StartCheckActivity) start(new Intent(context, StartCheckActivity.class)
                .putExtra("photo", photo).putExtra("photoString", Uri.fromFile(photo).toString()));
    }

    /** The multipart request's parts by name. */
    private static Map<String, byte[]> parts(RecordedRequest request) {
        // The boundary is taken from the Content-Type header, and parts are split on "--" plus
        // that boundary.
        String boundary = "--" + request.getHeader("Content-Type").replaceAll(".*boundary=", "");
        Map<String, byte[]> parts = new HashMap<>();
        // ISO-8859-1 maps each byte to exactly one char and back, so binary JPEG data survives the
        // split as a string and is restored unchanged.
        for (String part : request.getBody().readString(StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            // The preamble and the closing "--" piece have no blank-line header end, so they are
            // skipped.
            if (headerEnd < 0) continue;
            // The name comes from the name="..." attribute of the part headers; (?s) lets the
            // match run across line breaks.
            String name = part.replaceAll("(?s).*?name=\"([^\"]*)\".*", "$1");
            // The body starts after the blank line (+4) and drops the trailing CRLF (−2) that
            // comes before the next boundary.
            parts.put(name, part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    @Test
    public void anAnswerSpendsACandyStoresThePhotoAndOpensTheResult() throws Exception {
        server.enqueue(new MockResponse().setBody(ANSWER));
        StartCheckActivity check = openCheck(photo("fish", 120, 90));
        shadowOf(check).clearNextStartedActivities();
        tap(check.findViewById(R.id.CheckButton));

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/book/img_analyze.php", request.getPath());
        Map<String, byte[]> parts = parts(request);
        String time = new String(parts.get("time"), StandardCharsets.UTF_8);
        assertEquals("YOUR_API_TOKEN", new String(parts.get("token"), StandardCharsets.UTF_8));
        // The signature must match an HMAC of the token joined by "&" to the time sent in the same
        // request.
        assertEquals(NoticeTest.hmac("YOUR_API_TOKEN&" + time), new String(parts.get("signature"), StandardCharsets.UTF_8));
        assertEquals("1.1.25", new String(parts.get("version"), StandardCharsets.UTF_8));
        Bitmap sent = BitmapFactory.decodeByteArray(parts.get("image"), 0, parts.get("image").length);
        // With no crop, the photo is sent at its own width of 120.
        assertEquals(120, sent.getWidth());

        Intent result = nextStarted(check);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        ImgAnalizeAPI.ResponseDto answer = (ImgAnalizeAPI.ResponseDto) result.getSerializableExtra("response");
        assertEquals("マアジ", answer.getData().get(0).getName());
        // One answer costs one candy: 3 becomes 2.
        assertEquals(2, prefs().getInt("candy", -1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ImageTransferHelper helper = new ImageTransferHelper(context);
        assertTrue(helper.loadData(helper.getReadableDatabase(), "image_bitmap").length > 0);
        // With no crop, only the full image is stored and crop_bitmap reads back as null.
        assertNull(helper.loadData(helper.getReadableDatabase(), "crop_bitmap"));
    }

    @Test
    public void aQuickSecondTapOnCheckSendsNoSecondRequest() {
        server.enqueue(new MockResponse().setBody(ANSWER));
        server.enqueue(new MockResponse().setBody(ANSWER));
        StartCheckActivity check = openCheck(photo("twice", 50, 50));
        passClickGuard();
        // Two clicks with no idle in between still send one request and spend one candy.
        check.findViewById(R.id.CheckButton).performClick();
        check.findViewById(R.id.CheckButton).performClick();
        idle();
        assertEquals(1, server.getRequestCount());
        assertEquals(2, prefs().getInt("candy", -1));
    }

    @Test
    public void theCropIsSentInsteadOfTheOriginal() throws Exception {
        server.enqueue(new MockResponse().setBody(ANSWER));
        StartCheckActivity check = openCheck(photo("whole", 120, 90));
        Intent crop = shadowOf(check).getNextStartedActivityForResult().intent;
        shadowOf(check).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("cropImageUri", Uri.fromFile(photo("part", 60, 40)).toString()));
        tap(check.findViewById(R.id.CheckButton));
        byte[] image = parts(server.takeRequest(5, TimeUnit.SECONDS)).get("image");
        // The 60 px crop is what gets uploaded.
        assertEquals(60, BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());
        ImageTransferHelper helper = new ImageTransferHelper(context);
        assertTrue(helper.loadData(helper.getReadableDatabase(), "crop_bitmap").length > 0);
    }

    @Test
    public void aPortraitPhotoIsShownAndSentUprightWhenItsCropIsDiscarded() throws Exception {
        server.enqueue(new MockResponse().setBody(ANSWER));
        File portrait = photo("portrait", 640, 480);
        ExifInterface exif = new ExifInterface(portrait.getPath());
        // The EXIF orientation value 6 marks a photo that must be turned 90° clockwise to be
        // upright.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        StartCheckActivity check = openCheck(portrait);
        Intent crop = shadowOf(check).getNextStartedActivityForResult().intent;
        // The crop screen shows the photo upright; an untouched crop is discarded.
        shadowOf(check).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("cropImageUri", Uri.fromFile(photo("upright", 480, 640)).toString()));
        Bitmap shown = ((BitmapDrawable) ((ImageView) check.findViewById(R.id.CheckingPhoto)).getDrawable()).getBitmap();
        // The check screen shows the photo upright, 640 tall, even though the file holds 640 by
        // 480 pixels.
        assertEquals(640, shown.getHeight());
        tap(check.findViewById(R.id.CheckButton));
        byte[] image = parts(server.takeRequest(5, TimeUnit.SECONDS)).get("image");
        Bitmap sent = BitmapFactory.decodeByteArray(image, 0, image.length);
        // The upload is turned upright too, 480 by 640, although no crop is kept.
        assertEquals(480, sent.getWidth());
        assertEquals(640, sent.getHeight());
    }

    @Test
    public void aFailedCallShowsTheErrorAndKeepsTheCandy() {
        // An HTTP 500 reply makes the call fail.
        server.enqueue(new MockResponse().setResponseCode(500));
        StartCheckActivity check = openCheck(photo("fail", 50, 50));
        tap(check.findViewById(R.id.CheckButton));
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("判別に失敗しました。\n時間をおいて再度お試しください。",
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        // A failed call spends no candy, and the loop below confirms the result screen never
        // starts.
        assertEquals(3, prefs().getInt("candy", -1));
        for (Intent started = nextStarted(check); started != null; started = nextStarted(check)) {
            assertFalse(ResultActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void offlineShowsTheNetworkAlertAndSendsNothing() {
        // Clearing the active network info makes the device look offline; the alert appears and
        // nothing reaches the server.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        StartCheckActivity check = openCheck(photo("offline", 50, 50));
        tap(check.findViewById(R.id.CheckButton));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("ネットワークがオフラインです。", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, server.getRequestCount());
        assertEquals(3, prefs().getInt("candy", -1));
    }
}
