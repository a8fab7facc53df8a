/*
 * App-wide click debounce kept in static state.
 */
package jp.zaldabex.fishanalysisn;

public class Utility {
    private static long last_click_time = 0L; // 前回クリックした時間
    private static final long CLICK_DELAY = 500L; // クリック間隔を決める

    /**
     * Rejects a tap within 500 ms of the last accepted one; accepted at 1000, a tap at 1400 fails
     * and leaves the time unchanged, while one at 1500 passes.
     */
    public static boolean canClick() {
        long click_time = System.currentTimeMillis();

        if (click_time - last_click_time < CLICK_DELAY) {
            return false;
        }

        last_click_time = click_time;
        return true;
    }

}
