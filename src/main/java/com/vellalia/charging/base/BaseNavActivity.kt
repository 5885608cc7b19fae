package com.vellalia.charging.base

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.vellalia.charging.databinding.ActivityNavBinding
import com.vellalia.charging.utils.MapNavigationUtil
import com.vellalia.charging.widget.ActionSheet

/**
 * 导航界面: no route is drawn here. As the station screen does, the user picks a map app in the
 * ActionSheet and MapNavigationUtil hands it the end point (extras endLat/endLng); the map apps
 * route from the current location, so startLat/startLng are not needed. Any choice or cancel
 * closes this screen.
 */
open class BaseNavActivity : AppCompatActivity(), ActionSheet.OnActionSheetSelected,
    DialogInterface.OnCancelListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityNavBinding.inflate(layoutInflater).root)
        ActionSheet.showSheet(this, this, this)
    }

    override fun onClick(whichButton: Int) {
        val endLat = intent.getDoubleExtra("endLat", 0.0)
        val endLng = intent.getDoubleExtra("endLng", 0.0)
        when (whichButton) {
            ActionSheet.MAP_TENXUN -> MapNavigationUtil.startNavigation(this, endLat, endLng)
            ActionSheet.MAP_BAIDU -> MapNavigationUtil.startBaiduMap(this, endLat, endLng)
            ActionSheet.MAP_GAODE -> MapNavigationUtil.startAmap(this, endLat, endLng)
        }
        finish()
    }

    override fun onCancel(dialog: DialogInterface?) {
        finish()
    }
}
