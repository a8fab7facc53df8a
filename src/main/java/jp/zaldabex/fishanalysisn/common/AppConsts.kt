/*
 * Holds the preference keys and the ad thresholds that the lifecycle handler and the app open ad
 * manager share.
 */
package jp.zaldabex.fishanalysisn.common

class AppConsts {
    companion object {
        const val PrefKeyLastBootDate = "LastBootDate"
        const val PrefKeyAppOpenAdCounter = "AppOpenAdCounter"
        const val PrefKeyIsShownAppOpenAd = "IsShownAppOpenAd"
        const val appOpenAdValidTime = 4L // Hours
        /**
         * The visit count needed for the first ad of a day; once an ad has been shown that day,
         * the second count applies.
         */
        const val appOpenAdShowCountFirst = 2 // Count
        const val appOpenAdShowCountSecond = 7 // Count
    }
}
