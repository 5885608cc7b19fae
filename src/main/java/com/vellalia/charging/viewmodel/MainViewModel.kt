/*
 * Loads map data for the main page: getPlotInfo forwards a sorted parameter map to
 * Repository.getPlotInfo, posts the reply to plotData and reports Loading, then Success or Fail,
 * through the inherited loadState.
 */
package com.vellalia.charging.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.vellalia.charging.base.BaseViewModel
import com.vellalia.charging.bean.LoadState
import com.vellalia.charging.common.launch
import com.vellalia.charging.data.PlotInfoData
import com.vellalia.charging.net.Repository
import java.util.SortedMap

/**
 * MainViewModel 主页
 */
class MainViewModel : BaseViewModel() {
    val plotData = MutableLiveData<PlotInfoData>()

    /**
     * 获取地图数据
     */
    fun getPlotInfo(context: Context?, map: SortedMap<String, String>) {
        launch({
            loadState.value = LoadState.Loading()
            plotData.value = Repository.getPlotInfo(context, map)
            loadState.value = LoadState.Success()
        }, {
            // The failure block leaves plotData untouched, so observers keep any earlier result.
            loadState.value = LoadState.Fail()
        })
    }

}
