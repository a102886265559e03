/*
 * Helpers that post an EventBusArgs on the "DATAS" bus channel and that return the current
 * activity's BaseAiVm, or null when there is none.
 */
package com.bratetra.appBase.base

import com.bratetra.common.base.EventBusArgs
import com.bratetra.common.utils.LiveDataBus
import com.bratetra.common.utils.currentAct

fun <T> eventBusPost(any: EventBusArgs<T>) {
    LiveDataBus.get().with("DATAS").postValue(any)
}

fun getCurrentVm(): BaseAiVm? {
    if ((currentAct as? BaseAiVBActivity<*, *>)?.getViewModel() is BaseAiVm) {
        return (currentAct as? BaseAiVBActivity<*, *>)?.getViewModel() as BaseAiVm
    }
    return null
}
