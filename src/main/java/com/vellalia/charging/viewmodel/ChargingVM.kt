/*
 * Ends a charging session: endCharge passes the caller's map to Repository.endCharge, publishes
 * the reply in endChargeData and reports progress through the inherited loadState, from Loading to
 * Success, or to Fail through the second block given to launch.
 */
package com.vellalia.charging.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.vellalia.charging.base.BaseViewModel
import com.vellalia.charging.bean.LoadState
import com.vellalia.charging.common.launch
import com.vellalia.charging.data.EndChargeData
import com.vellalia.charging.net.Repository

/**
 * ChargingVM 充电
 */
class ChargingVM(context: Context) : BaseViewModel() {
    private val context: Context = context
    var endChargeData = MutableLiveData<EndChargeData>()

    /**
     * 结束充电
     */
    fun endCharge(context: Context?, map: Map<String, String>) {
        launch({
            loadState.value = LoadState.Loading()
            // The nullable context parameter shadows the stored context field, so the caller's
            // context is the one used here.
            endChargeData.value = Repository.endCharge(context, map)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

}
