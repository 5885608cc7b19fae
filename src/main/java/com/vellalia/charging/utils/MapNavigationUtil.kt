/*
 * Starts driving navigation to a latitude/longitude by firing an ACTION_VIEW intent with a map
 * app's custom URI scheme. When no activity takes that URI, it tries the app-store page for that
 * map app's package and shows an install toast.
 */
package com.vellalia.charging.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

object MapNavigationUtil {

    /**
     * 调起高德地图导航功能，如果没安装高德地图，会进入异常，可以在异常中处理，调起高德地图app的下载页面
     */
     fun startAmap(context: Context, lat: Double, lng: Double) {
        // The Double values are inserted as their Kotlin strings, so lat 31.2 and lng 121.5 give
        // lat=31.2&lon=121.5.
        val uri = Uri.parse(
            "androidamap://navi?sourceApplication=${context.packageName}&lat=$lat&lon=$lng&dev=0&style=2"
        )
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            // The store page is tried before the toast, and if the store also fails,
            // showMarketDownload's own toast appears as well.
            showMarketDownload(context,"com.autonavi.minimap")
           showShortToast(context,"请安装高德地图")
        }
    }

    /**
     * 调起百度地图导航功能，如果没安装百度地图，会进入异常，可以在异常中处理，调起百度地图app的下载页面
     */
    fun startBaiduMap(context: Context, lat: Double, lng: Double) {
        // coord_type=gcj02 declares which coordinate system the caller's lat and lng must already
        // be in.
        val uri = Uri.parse(
            "baidumap://map/direction?destination=latlng:$lat,$lng|name:目的地&mode=driving&coord_type=gcj02"
        )
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            showMarketDownload(context,"com.baidu.BaiduMap")
            showShortToast(context,"请安装百度地图")
        }
    }

    /**
     * 显示应用市场下载页 （显示下载百度或者高德的下载页）
     */
    private fun showMarketDownload(context: Context, packageName: String) {
        try {
            val uri = Uri.parse("market://details?id=$packageName")
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            Toast.makeText(context, "请安装地图应用", Toast.LENGTH_SHORT).show()
        }
    }

    fun startNavigation(context: Context, lat: Double, lng: Double, address: String = "目的地") {
        val uri = Uri.parse(
            "qqmap://map/routeplan?" +
                    "type=drive&" +
                    "fromcoord=CurrentLocation&" +
                    "tocoord=$lat,$lng&" + // 腾讯地图使用 lat,lng 格式
                    "to=${Uri.encode(address)}&" +
                    "referer=${context.packageName}"
        )

        // Only ActivityNotFoundException is caught here, so other exceptions from startActivity
        // reach the caller, unlike the two methods above.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // 处理未安装腾讯地图的情况
            val marketUri = Uri.parse("market://details?id=com.tencent.map")
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, marketUri))
                // Runs only once the store page has opened; if that launch throws, the catch shows
                // its own toast instead.
                showShortToast(context,"请安装腾讯地图")
            } catch (ex: Exception) {
                Toast.makeText(context, "请安装腾讯地图", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
