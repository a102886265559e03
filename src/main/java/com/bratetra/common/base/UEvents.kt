/*
 * Subscribes an activity to app-wide LiveDataBus events, each observer tied to that activity's
 * lifecycle. Loading, skeleton and FINISH events act only when the activity's class matches the
 * app manager's current activity, while disLoading, recreate and DATAS reach every subscribed
 * activity. Each init call adds a further set of observers.
 */
package com.bratetra.common.base

import android.text.TextUtils
import com.bratetra.common.utils.ActicityUtils
import com.bratetra.common.utils.LiveDataBus
import java.util.Timer
import java.util.TimerTask

object UEvents {

    /**
     * Compares class names, so two instances of one activity class both count as current.
     */
    private fun isCurrent(activity: BaseActivity<*, *>): Boolean {
        return activity::class.java.name == ActicityUtils.getAppManager()
            .currentActivity().javaClass.name
    }

    fun init(activity: BaseActivity<*, *>) {
        LiveDataBus.get().with("showLoading", String::class.java)
            .observe(activity) {
                if (isCurrent(activity)) {
                    if (TextUtils.isEmpty(it)) activity.showLoading()
                    else activity.showLoading(it)
                }
            }
        LiveDataBus.get().with("show_skeleton_loading", String::class.java)
            .observe(activity) {
                if (isCurrent(activity)) activity.showSkeletonLoading()
            }
        LiveDataBus.get().with("disLoading", String::class.java)
            .observe(activity) {
                // Dismissal runs 100 ms later on the Timer's own background thread, not the main
                // thread.
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        activity.dismissLoading()
                    }
                }, 100)
            }
        LiveDataBus.get().with("FINISH", Boolean::class.java)
            .observe(activity) {
                if (isCurrent(activity)) {
                    ActicityUtils.getAppManager().currentActivity().finish()
                }
            }
        LiveDataBus.get().with("recreate", Boolean::class.java)
            .observe(activity) {
                activity.recreate()
            }
        LiveDataBus.get().with("DATAS", EventBusArgs::class.java)
            .observe(activity, activity::eventBusGet)
    }
}
