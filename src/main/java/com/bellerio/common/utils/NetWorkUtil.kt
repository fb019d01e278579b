/*
 * Reads the current network state without needing a Context from callers. It uses the application
 * context from BaseApplication, so the application must be set before first use or the non-null
 * assertion throws. The services are fetched lazily once and reused, while each member queries the
 * active network afresh.
 */
package com.bellerio.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import com.bellerio.common.BaseApplication
import kotlin.jvm.JvmStatic

@SuppressLint("StaticFieldLeak", "MissingPermission")
object NetWorkUtil {
    private val contextLazy = lazy{BaseApplication.application?.applicationContext!!}
    private val connectivityManagerLazy = lazy{(contextLazy.value.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)}
    private val telephonyManagerLazy = lazy{(contextLazy.value.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)}

    /**
     * 静态变量-网络类型
     */
    @JvmStatic
    val networkType: String
        get() {
            connectivityManagerLazy.value.activeNetworkInfo?.run {
                when {
                    type == ConnectivityManager.TYPE_WIFI-> return "wifi"
                    type == ConnectivityManager.TYPE_MOBILE ->
                        //漫游时 LTE、EVDO_0、CDMA 归为 mobile
                        when {
                            subtype == TelephonyManager.NETWORK_TYPE_LTE && !telephonyManagerLazy.value.isNetworkRoaming -> return "4G"
                            // Because && binds tighter than ||, roaming only demotes EVDO_0 here
                            // (and CDMA below). For example, UMTS while roaming still returns
                            // "3G".
                            subtype == TelephonyManager.NETWORK_TYPE_UMTS || subtype == TelephonyManager.NETWORK_TYPE_HSDPA ||
                                    subtype == TelephonyManager.NETWORK_TYPE_EVDO_0 && !telephonyManagerLazy.value.isNetworkRoaming -> return "3G"
                            subtype == TelephonyManager.NETWORK_TYPE_GPRS || subtype == TelephonyManager.NETWORK_TYPE_EDGE ||
                                    subtype == TelephonyManager.NETWORK_TYPE_CDMA && !telephonyManagerLazy.value.isNetworkRoaming -> return "2G"
                            else -> return "mobile"
                        }
                    else -> return ""
                }
            }
            // Reached only when there is no active network.
            return "NULL"
        }

    @JvmStatic
    val connectionType: Int
        get() {
            // Gives 1 for connected Wi-Fi and 0 for connected mobile. It gives -1 when nothing is
            // active, when the network is not connected, or when it is another type.
            connectivityManagerLazy.value.activeNetworkInfo?.run{
                if(isConnected) {
                    if (type == ConnectivityManager.TYPE_WIFI) {
                        return 1
                    } else if (type == ConnectivityManager.TYPE_MOBILE) {
                        return 0
                    }
                }
            }
            return -1
        }

    /**
     * 是否连接
     * @return
     */
    @JvmStatic
    val isConnected: Boolean
        get() {
            connectivityManagerLazy.value.activeNetworkInfo?.run{
                // Inside run, isConnected resolves to the NetworkInfo's own flag, not this
                // property, so the getter does not recurse.
                return isConnected && state == NetworkInfo.State.CONNECTED
            }
            return false
        }

    /**判断网络是否使用的是wifi
     * @return
     */
    @JvmStatic
    fun isWifi():Boolean{
        connectivityManagerLazy.value.activeNetworkInfo?.run{
            return type == ConnectivityManager.TYPE_WIFI
        }
        return false
    }
}
