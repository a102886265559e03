/*
 * Helpers that run a block on the main or IO dispatcher; withMain and withIo each start a new
 * MainScope and return without waiting, while withIoSuspend suspends and returns the block's
 * result.
 */
@file:JvmName("WithKt")

package com.bratetra.common.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 指定运行在MainScope中
 */
fun withMain(block: () -> Unit) {
    val scope = MainScope()
    scope.launch(Dispatchers.Main) {
        block()
    }
}

/**
 * 指定运行在IO线程中
 */
fun withIo(block: () -> Unit) {
    val scope = MainScope()
    scope.launch(Dispatchers.IO) {
        block()
    }
}

/**
 * 使用挂起的形式进行线程切换
 */
suspend fun <T> withIoSuspend(block: suspend () -> T): T {
    return withContext(Dispatchers.IO) {
        block()
    }
}
