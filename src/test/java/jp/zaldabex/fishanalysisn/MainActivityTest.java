/*
 * Checks the home screen's candy count: a first launch shows two and stores it in the candy
 * preference, and a later launch shows the stored count, here seven, without granting again.
 */
package jp.zaldabex.fishanalysisn;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {
    @Test
    public void firstLaunchGrantsTwoCandiesAndALaterLaunchShowsTheStoredCount() {
        MainActivity first = launch();
        assertEquals("2", ((TextView) first.findViewById(R.id.candyPossessionText)).getText().toString());
        assertEquals(2, prefs().getInt("candy", -1));

        prefs().edit().putInt("candy", 7).commit();
        MainActivity later = launch();
        assertEquals("7", ((TextView) later.findViewById(R.id.candyPossessionText)).getText().toString());
    }
}
