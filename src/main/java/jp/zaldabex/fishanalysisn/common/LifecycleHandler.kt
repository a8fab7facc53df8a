/*
 * Decides when to show an app open ad by watching both activity callbacks and the process
 * lifecycle. The activity callbacks count starts, resumes, pauses and stops and track the current
 * activity. Process onStart uses that activity as a Context to reset a daily visit counter in
 * shared preferences and to bump it. showAdProcess then compares the counter with the thresholds
 * in AppConsts, and either shows an ad or preloads one. All state sits in the companion object, so
 * every instance shares it, and block/unblock switch off showAdProcess.
 */
package jp.zaldabex.fishanalysisn.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.PreferenceManager

import java.util.Date

import jp.zaldabex.fishanalysisn.common.app_open_ad.AppOpenAdManager

class LifecycleHandler : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    companion object {
        private const val TAG = "LifecycleHandler"
        /**
         * Comparing resume with pause, and start with stop, tells whether any activity is
         * currently resumed or started.
         */
        private var startCounter: Long = 0
        private var resumeCounter: Long = 0
        private var pauseCounter: Long = 0
        private var stopCounter: Long = 0
        private var isBlocking = false
        /**
         * The last activity started outside an ad; it is cleared only when that same activity is
         * destroyed.
         */
        private var currentActivity: Activity? = null
        var currentActivityClass: Class<*>? = null
            private set

        fun isApplicationInForeground(): Boolean =
            resumeCounter > pauseCounter

        fun isApplicationVisible(): Boolean =
            startCounter > stopCounter

        private val appOpenAdManager = AppOpenAdManager()
        private var isColdStart = true
        var isAdClicked = false

        /**
         * Example: with no ad shown today, a count of 2 meets the first threshold, so the ad is
         * shown. After it is dismissed, the count is back at 0 and the flag is set, so 7 more
         * visits are needed. While isColdStart holds, the call only preloads.
         */
        fun showAdProcess() {
            if (!isBlocking) {
                currentActivity?.let { activity ->
                    val count = appOpenAdManager.getAppOpenCount(activity)
                    val isShownAppOpenAd = appOpenAdManager.getIsShownAppOpenAd(activity)
                    Log.d(TAG, "afterCheckPurchaseProcess count:$count")
                    if (!isColdStart
                        && !isAdClicked
                        && ((!isShownAppOpenAd && count >= AppConsts.appOpenAdShowCountFirst)
                                || (isShownAppOpenAd && count >= AppConsts.appOpenAdShowCountSecond))
                    ) {
                        appOpenAdManager.showAdIfAvailable(activity, onShowAdCompleteListener)
                    } else {
                        // 広告の表示条件を満たしてない場合だけ事前に読み込みをする
                        appOpenAdManager.loadAd(activity)
                    }
                }
            }
            // Reset even when blocked, so a click suppresses only the next return to the app.
            isAdClicked = false
        }

        /**
         * Runs only on dismissal; a failed show leaves the count and the flag untouched, so the
         * next return can try again.
         */
        private val onShowAdCompleteListener = object : AppOpenAdManager.OnShowAdCompleteListener {
            override fun onShowAdComplete() {
                currentActivity?.let {
                    appOpenAdManager.putAppOpenCount(it, 0)
                    appOpenAdManager.putIsShownAppOpenAd(it, true)
                }
            }
        }

        fun block() {
            isBlocking = true
        }

        fun unblock() {
            isBlocking = false
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // ProcessLifecycleObserverを追加するActivityを決定するロジック
        if (currentActivity == null) {
            // Registers only while no live activity is recorded; adding the same observer again
            // does nothing.
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        startCounter++
        currentActivityClass = activity.javaClass
        // The activity started while an ad is showing is not recorded, which keeps the app's own
        // activity as current.
        if (appOpenAdManager.isShowingAd) {
            return
        }
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        resumeCounter++
    }

    override fun onActivityPaused(activity: Activity) {
        pauseCounter++
    }

    override fun onActivityStopped(activity: Activity) {
        stopCounter++
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Does nothing if no activity is recorded, because the preferences need a Context.
        currentActivity?.let {
            var lastBootDate = getLastBootDate(it)
            // On first use, saving today here means the daily reset below is skipped.
            if (lastBootDate.isEmpty()) {
                putLastBootDate(it)
                lastBootDate = getLastBootDate(it)
            }
            // A date other than today restarts both thresholds for the new day.
            if (!DateUtil.isToday(lastBootDate)) {
                // 前回起動日が本日中でない場合は、カウントをリセットする。
                appOpenAdManager.putAppOpenCount(it, 0)
                appOpenAdManager.putIsShownAppOpenAd(it, false)
                putLastBootDate(it)
            }
            // A return caused by an ad click is not counted as a visit. Example: a stored 1
            // becomes 2, which meets the first threshold.
            if (!isAdClicked) {
                val count = appOpenAdManager.getAppOpenCount(it) + 1
                Log.d(TAG, "onStart count:$count")
                appOpenAdManager.putAppOpenCount(it, count)
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // After the first process pause, showAdProcess may show ads, so the launch session itself
        // never shows one.
        isColdStart = false
    }

    private fun getLastBootDate(context: Context): String {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Falls back to an empty string if the stored value is absent or null.
        return sharedPreferences.getString(
            AppConsts.PrefKeyLastBootDate,
            ""
        ) ?: ""
    }

    private fun putLastBootDate(context: Context) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val today = DateUtil.getDateStringFromDate(Date(), "yyyy-MM-dd")
        // apply() writes in the background but updates the in-memory value at once, so the read
        // that follows returns today.
        sharedPreferences.edit().putString(
            AppConsts.PrefKeyLastBootDate,
            today
        ).apply()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the current activity is cleared, so destroying an older one keeps ads working.
        if (currentActivity === activity) {
            currentActivity = null
        }
    }
}
