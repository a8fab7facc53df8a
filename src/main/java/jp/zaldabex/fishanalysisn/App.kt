/*
 * Registers one LifecycleHandler when the application starts, so it receives lifecycle callbacks
 * from all of the app's activities.
 */
package jp.zaldabex.fishanalysisn

import android.app.Application

import jp.zaldabex.fishanalysisn.common.LifecycleHandler

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(LifecycleHandler())
    }
}
