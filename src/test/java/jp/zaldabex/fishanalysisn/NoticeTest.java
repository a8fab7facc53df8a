/*
 * Checks the launch-time notice against a MockWebServer. Each launch is expected to post a signed
 * request, read the notice JSON, and show a popup only when the notice's infotime is after the
 * stored lastConfirmNotificationDate. answerNotice queues responses in the order the app fetches
 * them, and hmac rebuilds the expected signature.
 */
package jp.zaldabex.fishanalysisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class NoticeTest extends AppTestBase {
    @Before
    public void startServer() throws Exception {
        useServer();
    }

    /** The notice and, when it is to show, its picture. */
    private void answerNotice(String infotime, boolean shows) {
        // infoimg points back at this same server, so loading the picture takes the next queued
        // response; infourl is what a tap on the picture must open.
        server.enqueue(new MockResponse().setBody("{\"data\":{\"infotime\":\"" + infotime + "\",\"infoimg\":\""
                + server.url("/notice.png") + "\",\"infourl\":\"https://service.example/news\"}}"));
        // No picture is queued when no popup should show, because MockWebServer would hand a
        // leftover body to whatever request came next.
        if (!shows) return;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
    }

    /**
     * Hex of HMAC-SHA256 over the text, two lowercase digits per byte, so the 32-byte MAC gives 64
     * characters.
     */
    static String hmac(String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("YOUR_API_SECRET".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    @Test
    public void aLaterNoticeShowsOnceWithItsPictureAndLink() throws Exception {
        prefs().edit().putString("lastConfirmNotificationDate", "2026-01-01 09:00:00").commit();
        answerNotice("2026-02-01 09:00:00", true);
        MainActivity activity = launch();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/book/get_text.php", request.getPath());
        String body = request.getBody().readUtf8();
        // Takes the digits after time= from the form body, so the signature can be checked for
        // whichever second the app used: time=123 means the signed text is the token, an ampersand
        // and 123.
        String time = body.replaceAll(".*time=(\\d+).*", "$1");
        assertTrue(body, body.startsWith("token=YOUR_API_TOKEN&time=" + time + "&signature=" + hmac("YOUR_API_TOKEN&" + time)));

        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        ImageButton picture = popup.getContentView().findViewById(R.id.NotificationImage);
        assertNotNull("the picture is loaded", picture.getDrawable());
        tap(picture);
        Intent link = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://service.example/news", link.getDataString());
        tap(popup.getContentView().findViewById(R.id.CloseButton));
        assertFalse(popup.isShowing());
        // Closing stores the notice's infotime as the last confirmation, which keeps a later
        // launch with the same notice from opening a popup.
        assertEquals("2026-02-01 09:00:00", prefs().getString("lastConfirmNotificationDate", null));

        answerNotice("2026-02-01 09:00:00", false);
        launch();
        assertSame("no new popup for the same notice", popup, latestPopup());
    }

    @Test
    public void afterAnAfternoonFirstLaunchOnlyALaterNoticeShows() throws Exception {
        // A time zone where it is now 15:xx, past noon.
        TimeZone zone = TimeZone.getDefault();
        // Picks a GMT offset that makes the local hour 15: at UTC hour 6 this is GMT+09:00, and at
        // UTC hour 20 it is GMT-05:00, with %+03d keeping the sign and two digits.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 15 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPANESE);
            // The first 11 characters are the date and the space after it, so appending a time
            // builds a timestamp for today in the same format.
            String today = format.format(new Date()).substring(0, 11);
            // First launch: a notice from the morning predates it, and now is stored as the last confirmation.
            answerNotice(today + "10:00:00", false);
            // Truncated to whole seconds because the stored string has no milliseconds, so a time
            // stored within the same second still parses as not before this.
            long before = System.currentTimeMillis() / 1000 * 1000;
            launch();
            assertNull(latestPopup());
            long stored = format.parse(prefs().getString("lastConfirmNotificationDate", null)).getTime();
            assertTrue(stored >= before && stored <= System.currentTimeMillis());

            answerNotice(today + "10:00:00", false);
            launch();
            assertNull(latestPopup());
            answerNotice(today + "23:00:00", true);
            launch();
            assertTrue(latestPopup().isShowing());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
