package jp.zaldabex.fishanalysisn.common.app_open_ad

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.preference.PreferenceManager

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import java.util.Date

import jp.zaldabex.fishanalysisn.R
import jp.zaldabex.fishanalysisn.common.AppConsts
import jp.zaldabex.fishanalysisn.common.LifecycleHandler

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads and shows app open ads.
 */
class AppOpenAdManager : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
     */
    private var loadTime: Long = 0

    /**
     * Request an ad.
     */
    fun loadAd(context: Context) {
        // Do not load ad if there is an unused ad or one is already loading.
        Log.d(
            "AppOpenAdManager",
            "loadAd isLoadingAd:$isLoadingAd isAdAvailable:${isAdAvailable()}"
        )
        // Runs on the main thread, so the loading and availability flags are only read and written
        // there.
        launch {
            if (isLoadingAd || isAdAvailable()) {
                return@launch
            }
            isLoadingAd = true
            val adRequest: AdRequest = AdRequest.Builder().build()
            AppOpenAd.load(
                context,
                context.getString(R.string.ad_unit_id),
                adRequest,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        // Called when an app open ad has loaded.
                        Log.d("AppOpenAdManager", "Ad was loaded.")

                        appOpenAd = ad
                        // Cleared on both success and failure so a later call can retry.
                        isLoadingAd = false
                        loadTime = Date().time

                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Called when an app open ad has failed to load.
                        Log.d("AppOpenAdManager", loadAdError.message)
                        isLoadingAd = false
                    }
                })
        }
    }

    fun putAppOpenCount(context: Context, count: Int) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPreferences.edit().apply {
            putInt(
                AppConsts.PrefKeyAppOpenAdCounter,
                count
            )
            apply()
        }
    }

    fun getAppOpenCount(context: Context): Int {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        return sharedPreferences.getInt(
            AppConsts.PrefKeyAppOpenAdCounter,
            0
        )
    }

    fun getIsShownAppOpenAd(context: Context): Boolean {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        return sharedPreferences.getBoolean(
            AppConsts.PrefKeyIsShownAppOpenAd,
            false
        )
    }

    fun putIsShownAppOpenAd(context: Context, value: Boolean) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPreferences.edit().putBoolean(
            AppConsts.PrefKeyIsShownAppOpenAd, value
        ).apply()
    }

    /**
     * Check if ad was loaded less than n hours ago.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        // With 4 hours, an ad is usable for under 14,400,000 ms after it loaded.
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /**
     * Check if ad exists and can be shown.
     */
    private fun isAdAvailable(): Boolean {
        // A loaded ad older than appOpenAdValidTime counts as unavailable, and a new load replaces
        // it.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(AppConsts.appOpenAdValidTime)
    }

    /**
     * Show the ad if one isn't already showing.
     */
    fun showAdIfAvailable(
        activity: Activity,
        onShowAdCompleteListener: OnShowAdCompleteListener
    ) {
        // If the app open ad is already showing, do not show the ad again.
        Log.d("AppOpenAdManager", "showAdIfAvailable activity:${activity.localClassName}")
        launch {
            if (isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.")
                return@launch
            }

            // If the app open ad is not available yet, load the ad.
            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.")
                loadAd(activity)
                return@launch
            }

            // Set before show() so every outcome clears isShowingAd and frees the slot.
            appOpenAd?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Set the reference to null so isAdAvailable() returns false.
                        Log.d("AppOpenAdManager", "Ad dismissed fullscreen content.")
                        // Nulled so isAdAvailable() returns false and the following loadAd fetches
                        // a fresh ad.
                        appOpenAd = null
                        isShowingAd = false

                        // Called only on dismissal; a failed show does not report completion.
                        onShowAdCompleteListener.onShowAdComplete()
                        loadAd(activity)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when fullscreen content failed to show.
                        // Set the reference to null so isAdAvailable() returns false.
                        Log.d("AppOpenAdManager", adError.message)
                        appOpenAd = null
                        isShowingAd = false

                        loadAd(activity)
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d("AppOpenAdManager", "Ad showed fullscreen content.")
                    }

                    override fun onAdClicked() {
                        LifecycleHandler.isAdClicked = true
                    }
                }
            // Set before show() so a second call queued meanwhile returns early.
            isShowingAd = true
            appOpenAd?.show(activity)
        }
    }

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    /** Keep track of the app open ad. */
    private var appOpenAd: AppOpenAd? = null

    /** Keep track if another full screen content is currently showing. */
    var isShowingAd = false

    /** Keep track if a load request for an app open is in progress. */
    private var isLoadingAd = false


}
