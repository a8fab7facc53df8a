/*
 * Covers the candy shop popup and the purchases behind it. Purchases pass through billing classes
 * whose answers PlayStoreStandIn sets, and a purchase flow ends cancelled unless a test has made
 * the next flow complete. Candies are checked on screen and in the candy preference. The tests
 * also cover owned purchases found at launch, the rewarded ad, the shop's links and the restore
 * popup.
 */
package jp.zaldabex.fishanalysisn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.billingclient.api.PlayStoreStandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class ShopTest extends AppTestBase {
    /**
     * This is what SecondPriceButton buys here; one completed purchase raises 2 candies to 102, so
     * it grants 100.
     */
    private static final String CANDY_100 = "jp.zaldabex.fishanalysisn.candy_100";

    private PopupWindow openShop(MainActivity activity) {
        tap(activity.findViewById(R.id.shopButton));
        PopupWindow shop = latestPopup();
        assertTrue(shop.isShowing());
        return shop;
    }

    /**
     * Parses the count text, so a non-numeric text throws NumberFormatException instead of failing
     * an assertion.
     */
    private int candies(MainActivity activity) {
        return Integer.parseInt(((TextView) activity.findViewById(R.id.candyPossessionText)).getText().toString());
    }

    @Test
    public void anUnpaidPurchaseGrantsNothingAndAPaidOneGrantsItsCandies() {
        MainActivity activity = launch();
        PopupWindow shop = openShop(activity);
        assertEquals("2", ((TextView) shop.getContentView().findViewById(R.id.CandyPossession)).getText().toString());

        // The stand-in answers unpaid: the dialog closes, nothing is granted, the shop stays.
        tap(shop.getContentView().findViewById(R.id.SecondPriceButton));
        // The latest dialog is read right after the tap, so this is the dialog that tap opened,
        // kept for the comparison below.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());
        assertEquals(2, candies(activity));
        assertTrue(shop.isShowing());

        // Sets PlayStoreStandIn so that this tap's flow ends with a purchase of CANDY_100 instead
        // of a cancel.
        PlayStoreStandIn.addProduct(CANDY_100);
        PlayStoreStandIn.completeNextPurchaseFlow();
        tap(shop.getContentView().findViewById(R.id.SecondPriceButton));
        assertEquals(102, candies(activity));
        assertEquals(102, prefs().getInt("candy", -1));
        // Each purchase gets its own progress dialog, and after a paid one the shop closes too,
        // unlike the cancel above.
        assertNotSame(progress, ShadowDialog.getLatestDialog());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shop.isShowing());
    }

    @Test
    public void purchasesOwnedAtConnectionAreGrantedOnceAndUnknownProductsNotAtAll() {
        // Both are owned before launch, so the purchase query at connection finds them: candy_10
        // adds 10 to the first-launch 2, giving 12, and candy_unknown adds nothing.
        PlayStoreStandIn.giveOwnedPurchase("jp.zaldabex.fishanalysisn.candy_10");
        PlayStoreStandIn.giveOwnedPurchase("jp.zaldabex.fishanalysisn.candy_unknown");
        MainActivity activity = launch();
        assertEquals(12, candies(activity));

        // A second launch stays at 12, so the owned purchase is granted only once.
        MainActivity again = launch();
        assertEquals(12, candies(again));
    }

    @Test
    public void theRewardedAdGrantsTwoCandiesAndClosesTheShop() {
        // With no ad held (as after a failed load), the reward button only starts a load.
        MainActivity activity = launch();
        // The field is cleared by reflection because no load failure is produced here.
        ReflectionHelpers.setField(activity, "mRewardedVideoAd", null);
        PopupWindow shop = openShop(activity);
        tap(shop.getContentView().findViewById(R.id.GetRewardButton));
        // The count stays 2 and the shop stays open; the next tap finds the ad that this tap
        // loaded, adds 2 for a total of 4, and closes the shop.
        assertEquals(2, candies(activity));
        assertTrue(shop.isShowing());

        tap(shop.getContentView().findViewById(R.id.GetRewardButton));
        assertEquals(4, candies(activity));
        assertFalse(shop.isShowing());

        // The next ad was loaded on dismissal, so the reward works again.
        shop = openShop(activity);
        tap(shop.getContentView().findViewById(R.id.GetRewardButton));
        assertEquals(6, candies(activity));
    }

    @Test
    public void theShopsLinksOpenTheTermsTheInquiryMailAndTheLawPages() {
        MainActivity activity = launch();
        View shop = openShop(activity).getContentView();
        TextView message = shop.findViewById(R.id.ShopMessage);
        Spanned text = (Spanned) message.getText();
        // There are exactly two clickable spans, in text order: the terms first and the inquiry
        // second.
        ClickableSpan[] terms = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, terms.length);
        assertEquals("利用規約", text.subSequence(text.getSpanStart(terms[0]), text.getSpanEnd(terms[0])).toString());
        assertEquals("お問合せ先", text.subSequence(text.getSpanStart(terms[1]), text.getSpanEnd(terms[1])).toString());

        // The spans are called directly through onClick rather than through tap, each one after
        // passClickGuard.
        passClickGuard();
        terms[0].onClick(message);
        // The webView extra selects the page: 2 for the terms here, and 3 and 4 for the two law
        // buttons below.
        assertEquals(2, nextStarted(activity).getIntExtra("webView", 0));

        passClickGuard();
        terms[1].onClick(message);
        Intent mail = nextStarted(activity);
        // The address goes in EXTRA_EMAIL with a bare mailto: URI, and the body must name the app
        // version.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"support@service.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("アプリ:1.1.25"));

        tap(shop.findViewById(R.id.FirstLawButton));
        assertEquals(3, nextStarted(activity).getIntExtra("webView", 0));
        tap(shop.findViewById(R.id.SecondLawButton));
        assertEquals(4, nextStarted(activity).getIntExtra("webView", 0));
        tap(shop.findViewById(R.id.CloseButton));
        assertFalse(latestPopup().isShowing());
    }

    @Test
    public void theRestorePopupLeadsToTheShopOrCloses() {
        MainActivity activity = launch();
        tap(activity.findViewById(R.id.restoreButton));
        PopupWindow restore = latestPopup();
        // In the restore popup this button ID leads to the shop: the restore popup closes and a
        // different popup with price buttons opens.
        tap(restore.getContentView().findViewById(R.id.GetRewardButton));
        assertFalse(restore.isShowing());
        PopupWindow shop = latestPopup();
        assertNotSame(restore, shop);
        assertTrue(shop.getContentView().findViewById(R.id.FirstPriceButton) != null);

        tap(activity.findViewById(R.id.restoreButton));
        restore = latestPopup();
        tap(restore.getContentView().findViewById(R.id.CloseButton));
        assertFalse(restore.isShowing());
    }
}
