/*
 * Top-level helpers for toasts, logging, string lookup, loading signals, URL building, number
 * formatting, click wiring and image query suffixes. String lookups and Int toasts go through the
 * activity reported as current by ActicityUtils. Loading signals are posted on LiveDataBus under
 * the keys showLoading and disLoading, so whatever observes those keys decides what appears.
 */
package com.bratetra.common.utils

import android.app.Activity
import android.text.TextUtils
import android.view.View

import androidx.annotation.StringRes

import com.bratetra.skeleton.util.LogUtil

import java.net.URL

fun Any.toast(){
    // Any Int receiver is treated as a string resource id, so 5.toast() looks up resource 5
    // instead of showing "5". Lookup failures are swallowed and nothing is shown.
    if (this is Int){
        try {
            val string = getCurrentAct().getString(this)
            if (!TextUtils.isEmpty(string)){
                ToastUtil.initToast(string)
            }
        }catch (e:Exception){
        }
    }else{
        ToastUtil.initToast(toString())
    }
}
@JvmName("toastMsg") fun toast(msg: Any) = msg.toast()
fun Any.logI() = LogUtil.i(this)
@JvmName("logIMsg") fun logI(msg: Any) = LogUtil.i(msg)
fun Any.logD() = LogUtil.d(this)
fun getString(@StringRes int:Int):String{
    val string = getCurrentAct().getString(int)
    return if (TextUtils.isEmpty(string)){
        ""
    }else{
        string
    }
}
fun getString(@StringRes int: Int,vararg vararg:Any):String{
    val string = getCurrentAct().getString(int,*vararg)
    return if (TextUtils.isEmpty(string)){
        ""
    }else{
        string
    }
}
fun getCurrentAct(): Activity = ActicityUtils.getAppManager().currentActivity()
val currentAct: Activity @JvmName("currentAct") get() = getCurrentAct()
fun showLoading() {
    LiveDataBus.get().with("showLoading",String::class.java).postValue("")
}
fun showLoading(msg:String) {
    LiveDataBus.get().with("showLoading",String::class.java).postValue(msg)
}
fun dismissLoading() {
    LiveDataBus.get().with("disLoading",String::class.java).postValue("")
}
fun String.httpAbsUrl(url:String):String{
    if (this.startsWith("http")){
        return this
    }else{
        try {
            val baseurl = URL(url)
            return baseurl.protocol+"://"+baseurl.authority+"/"+replace("\\","/")
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
    return this
}
/**
 * Keeps only the scheme and authority plus a trailing slash, dropping path and query. Unparsable
 * input is returned unchanged.
 */
fun String.httpHost():String{
    try {
        val baseurl = URL(this)
        return baseurl.protocol+"://"+baseurl.authority+"/"
    }catch (e:Exception){
        e.printStackTrace()
    }
    return this
}
/**
 * Rounds to two decimals with the default locale, so 3.14159 gives "3.14", though some locales use
 * a comma as the separator.
 */
fun Double.save2() =  String.format("%.2f", this)
fun Float.save2() =  String.format("%.2f", this)
fun View.onClickedDebouncing(block: (View) -> Unit){
    // Debounce timing is decided by ClickUtils.OnDebouncingClickListener, and block only sees the
    // clicks it lets through.
    setOnClickListener(object : ClickUtils.OnDebouncingClickListener(){
        override fun onDebouncingClick(v: View) {
            block.invoke(v)
        }
    })
}
fun View.onClicked(block: (View) -> Unit){
    setOnClickListener {
        block.invoke(it)
    }
}
fun onClickedDebouncing(views: Array<View>, block: (View) -> Unit){
    views.forEach {
        it.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(){
            override fun onDebouncingClick(v: View) {
                block.invoke(v)
            }
        })
    }
}
fun onClicked(views: Array<View>, block: (View) -> Unit){
    views.forEach {
        it.setOnClickListener{v->
            block.invoke(v)
        }
    }
}
/**
 * Appends a query starting with ?, so the URL must not already carry a query string. The suffix
 * asks for a 200-wide fill resize at quality 60.
 */
fun String.aliPicCompress60():String{
    return "$this?x-oss-process=image/resize,m_fill,w_200,quality,q_60"
}
fun String.aliVideoToPic():String{
    return "$this?x-oss-process=video/snapshot,t_1000,f_jpg,w_0,h_0,m_fast"
}
