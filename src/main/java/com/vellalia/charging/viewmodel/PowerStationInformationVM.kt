/*
 * Fetches a charging station's detail and its price information through Repository, inside launch.
 * Each request publishes its result to its own LiveData and reports progress through the loadState
 * inherited from BaseViewModel: Loading, then Success after the result is stored, or Fail from the
 * second lambda. Both requests write the same loadState, so an observer cannot tell which request
 * a state belongs to.
 */
package com.vellalia.charging.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.vellalia.charging.base.BaseViewModel
import com.vellalia.charging.bean.LoadState
import com.vellalia.charging.common.launch
import com.vellalia.charging.data.CarPilePriceData
import com.vellalia.charging.data.PlotDetailData
import com.vellalia.charging.net.Repository

class PowerStationInformationVM :BaseViewModel(){

    var plotDetailData = MutableLiveData<PlotDetailData>()
    // 获取站详情基本信息
    fun plotDetail(context: Context?, map: Map<String,String>) {
        launch ({
            loadState.value = LoadState.Loading()
            plotDetailData.value =  Repository.plotDetail(context,map)
            loadState.value = LoadState.Success()
        },{
            // plotDetailData is only assigned on success, so after a failure it keeps its earlier
            // value.
            loadState.value = LoadState.Fail()
        })

    }

    var carPilePriceData = MutableLiveData<CarPilePriceData>()
    // 获取站价格信息
    fun carPilePrice(context: Context?, map: Map<String,String>) {
        launch({
            loadState.value = LoadState.Loading()
            carPilePriceData.value = Repository.carPilePrice(context,map)
            loadState.value = LoadState.Success()
        },{
            loadState.value = LoadState.Fail()
        })
    }

}
