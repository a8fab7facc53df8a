/*
 * Checks WebViewActivity's page choice, back key and close button, and the app-open ad rules in
 * LifecycleHandler. Pages are read from the WebView shadow's last loaded URL. The ad test keeps
 * one MainActivity controller, enters again through leaveAndReturn, and after each entry reads
 * AppOpenAdCounter and IsShownAppOpenAd from the default shared preferences. The handler's static
 * state is reset first.
 */
package jp.zaldabex.fishanalysisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import jp.zaldabex.fishanalysisn.common.LifecycleHandler;

public class WebAndAdTest extends AppTestBase {
    private WebViewActivity openPage(Intent intent) {
        // setClass keeps the intent's extras and only sets the target activity.
        return (WebViewActivity) start(intent.setClass(context, WebViewActivity.class));
    }

    private static String loaded(WebViewActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void eachPageOpensUnderTheSite() {
        WebViewActivity book = openPage(new Intent());
        // No extras give the dictionary page; fishId 12 gives the fish page by ID, and webView 2,
        // 3 and 4 give the rule, settlement and law pages.
        assertEquals("https://service.example/app/dictionary", loaded(book));
        assertEquals(R.drawable.btn_webview_close,
                shadowOf(((android.widget.ImageButton) book.findViewById(R.id.EndButton)).getDrawable()).getCreatedFromResId());
        assertEquals("https://service.example/app/12", loaded(openPage(new Intent().putExtra("fishId", 12))));
        assertEquals("https://service.example/app/rule.php", loaded(openPage(new Intent().putExtra("webView", 2))));
        assertEquals("https://service.example/app/settlement.php", loaded(openPage(new Intent().putExtra("webView", 3))));
        assertEquals("https://service.example/app/law.php", loaded(openPage(new Intent().putExtra("webView", 4))));
    }

    @Test
    public void backWalksTheHistoryThenCloses() {
        WebViewActivity page = openPage(new Intent().putExtra("webView", 2));
        WebView web = page.findViewById(R.id.webView);
        // The shadow's canGoBack picks the branch: while it is true, a full back press (down, then
        // up) goes back once and the page stays; once it is false, the same press finishes the
        // page.
        shadowOf(web).setCanGoBack(true);
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(web).setCanGoBack(false);
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());

        WebViewActivity other = openPage(new Intent());
        tap(other.findViewById(R.id.EndButton));
        assertTrue(other.isFinishing());
    }

    /** The app goes to the background and comes back, as when the user switches apps. */
    private void leaveAndReturn(ActivityController<MainActivity> app) {
        app.pause().stop();
        // A second of idle main-looper time while stopped lets delayed work run as it would in the
        // background, before restart and resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.restart().resume();
        idle();
    }

    @Test
    public void appOpenAdsShowAtTheSecondEntryOfADayThenAfterSeven() {
        // A new process: the handler's state is the process's own.
        ReflectionHelpers.setStaticField(LifecycleHandler.class, "isColdStart", true);
        LifecycleHandler.Companion.unblock();
        SharedPreferences ads = PreferenceManager.getDefaultSharedPreferences(context);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        idle();
        // The first entry counts 1 and shows no ad.
        assertEquals(1, ads.getInt("AppOpenAdCounter", -1));

        leaveAndReturn(app);
        // The second entry shows an ad and resets the counter to 0.
        assertTrue("shown at the second entry", ads.getBoolean("IsShownAppOpenAd", false));
        assertEquals(0, ads.getInt("AppOpenAdCounter", -1));

        for (int entry = 1; entry < 7; entry++) leaveAndReturn(app);
        assertEquals(6, ads.getInt("AppOpenAdCounter", -1));
        // Six more entries count up to 6; the ad held at this point is kept so its callback can be
        // driven below.
        AppOpenAd seventh = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(LifecycleHandler.class, "appOpenAdManager"), "appOpenAd");
        leaveAndReturn(app);
        assertEquals("shown again at the seventh", 0, ads.getInt("AppOpenAdCounter", -1));

        // While the camera or picker runs, no ad shows.
        leaveAndReturn(app);
        LifecycleHandler.Companion.block();
        for (int entry = 0; entry < 7; entry++) leaveAndReturn(app);
        assertEquals(8, ads.getInt("AppOpenAdCounter", -1));
        LifecycleHandler.Companion.unblock();

        // The user clicks the ad (the test plays the ads SDK): that return is not counted and shows
        // no ad; the next one counts and shows it.
        seventh.getFullScreenContentCallback().onAdClicked();
        leaveAndReturn(app);
        assertEquals(8, ads.getInt("AppOpenAdCounter", -1));
        leaveAndReturn(app);
        assertEquals(0, ads.getInt("AppOpenAdCounter", -1));

        // A new day starts the count and the flag again.
        ads.edit().putString("LastBootDate", "2026-01-01").commit();
        leaveAndReturn(app);
        assertEquals(1, ads.getInt("AppOpenAdCounter", -1));
        assertFalse(ads.getBoolean("IsShownAppOpenAd", true));
        app.pause().stop().destroy();
    }
}
