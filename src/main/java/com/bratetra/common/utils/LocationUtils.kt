/*
 * Gets a single device location fix and, separately, turns a location into a readable address.
 * getLocation picks an enabled provider and gives up silently when none is enabled or no location
 * permission is granted. It then registers a listener that saves the first fix in the location
 * field, hands it to the callback on the main thread and unregisters itself. A coroutine started
 * at the same time waits two seconds and, if that field is still null, delivers the provider's
 * last known location instead. The instance is a process-wide singleton built from the first
 * context passed in.
 */
package com.bratetra.common.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.widget.Toast

import androidx.core.app.ActivityCompat

import com.bratetra.common.base.withMain
import com.bratetra.skeleton.util.LogUtil

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LocationUtils private constructor(private val mContext: Context) {
    private var locationManager: LocationManager? = null
    private var locationListener: LocationListener? = null
    private var locationProvider: String? = null
    private var location: Location? = null
    companion object {
        /**
         * Volatile plus the second null check inside synchronized make the lazy creation
         * double-checked, so concurrent first calls build only one instance. Later calls ignore
         * their context argument.
         */
        @Volatile private var uniqueInstance: LocationUtils? = null
        @JvmStatic
        fun getInstance(context: Context): LocationUtils? {
            if (uniqueInstance == null){
                synchronized(LocationUtils::class.java){
                    if (uniqueInstance == null){
                        uniqueInstance = LocationUtils(context)
                    }
                }
            }
            return uniqueInstance
        }
        @JvmStatic
        fun getAddress(context: Context?,location: Location?): String?{
            var location1:String? = null
            if (location != null){
                try {
                    val geocoder = Geocoder(context!!,Locale.getDefault())
                    // maxResults is 1, so the loop below runs at most once and location1 ends as
                    // that result's first address line.
                    val list = geocoder.getFromLocation(location.latitude,location.longitude,1)

                    Toast.makeText(context,"獲取地址信息：$list",Toast.LENGTH_LONG).show()
                    LogUtil.i("TAG","獲取地址信息：$list")
                    for (i in list!!.indices){
                        LogUtil.i("TAG",list[i].subAdminArea)
                        LogUtil.i("TAG",list[i].adminArea)
                        LogUtil.i("TAG",list[i].locality)
                        LogUtil.i("TAG",list[i].getAddressLine(0))
                        location1 = list[i].getAddressLine(0)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            return location1
        }
    }

    fun getLocation(block: ((Location) -> Unit)?) {
        locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // getProviders(true) lists only enabled providers. When both network and GPS are enabled,
        // network wins because it is checked first.
        val providers = locationManager!!.getProviders(true)
        when {
            providers.contains(LocationManager.NETWORK_PROVIDER) -> {
                //如果是網絡定位
                LogUtil.i("TAG", "如果是網絡定位")
                locationProvider = LocationManager.NETWORK_PROVIDER
            }

            providers.contains(LocationManager.GPS_PROVIDER) -> {
                //如果是GPS定位
                LogUtil.i("TAG", "如果是GPS定位")
                locationProvider = LocationManager.GPS_PROVIDER
            }

            else -> {
                //當沒有可用的位置提供器時直接返回
                LogUtil.i("TAG", "沒有可用的位置提供器")
                return
            }
        }
        // Without either fine or coarse permission the method returns before registering anything,
        // so the callback is never called.
        if (ActivityCompat.checkSelfPermission(
                mContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        if (ActivityCompat.checkSelfPermission(
                mContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) !== PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) !== PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // The listener stores the fix first so the fallback coroutine sees it, then removes
        // itself, making the request one-shot after the first update.
        locationListener = LocationListener { lo ->
            LogUtil.i("定位：", lo.latitude, lo.longitude)
            location = lo
            lo?.let {
                withMain {
                    block?.invoke(it)
                }
            }
            locationManager!!.removeUpdates(locationListener!!)
        }
        // A minimum time of zero and a minimum distance of zero ask for updates as soon as the
        // provider has them.
        locationManager!!.requestLocationUpdates(
            locationProvider!!,
            0,
            0f,
            locationListener!!
        )
        val mainScope = MainScope()
        // The wait and getLastKnownLocation run on the IO dispatcher, and only the callback is
        // switched back with withMain. If a live fix arrived within 2000 ms this exits early. If
        // the last known location is null, no callback is made.
        mainScope.launch(Dispatchers.IO) {
            delay(2000)
            if (location != null) {
                return@launch
            }
            // no update arrived in time, fall back to the last known location
            val value = locationManager!!.getLastKnownLocation(locationProvider!!)
            withMain {
                value?.let { block?.invoke(it) }
            }
        }
    }
}
