/*
 * Fetches charging-pile details, pricing, adverts, order saving, charge ending, live order
 * tracking and account balance through Repository, publishing each result to its own
 * MutableLiveData for the screen to observe. Every request method follows the same pattern inside
 * launch: set the inherited loadState to Loading, assign the repository result, then set Success,
 * with a second lambda that sets Fail. All seven methods share one loadState, so overlapping
 * requests overwrite each other's progress state.
 */
package com.vellalia.charging.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.vellalia.charging.base.BaseViewModel
import com.vellalia.charging.bean.LoadState
import com.vellalia.charging.common.launch
import com.vellalia.charging.data.CarPilePriceData
import com.vellalia.charging.data.ChargingPileData
import com.vellalia.charging.data.EndChargeData
import com.vellalia.charging.data.OrderTraceData
import com.vellalia.charging.data.QueryAccountData
import com.vellalia.charging.data.SaveOrder
import com.vellalia.charging.data.ShowAdvertData
import com.vellalia.charging.net.Repository

class ChargingPileDataVM : BaseViewModel() {

    /** 充电详情 */
    var chargingPileData: MutableLiveData<ChargingPileData> = MutableLiveData()

    /** 充电桩付费金额 */
    var carPilePriceData: MutableLiveData<CarPilePriceData> = MutableLiveData()

    /** 广告数据 */
    var advertData: MutableLiveData<ShowAdvertData> = MutableLiveData()

    /** 订单结果数据 */
    var saveOrder: MutableLiveData<SaveOrder> = MutableLiveData()

    /** 结束用电结果数据 */
    var endChargeData: MutableLiveData<EndChargeData> = MutableLiveData()

    /** 实时订单数据 */
    var orderTraceData: MutableLiveData<OrderTraceData> = MutableLiveData()

    /** 账户余额数据 */
    var accountData: MutableLiveData<QueryAccountData> = MutableLiveData()

    /**
     * The caller-built map is handed to Repository unchanged as the request parameters; context
     * may be null and is passed through as is.
     */
    fun getChargingPileData(context: Context?, map: MutableMap<String, String>) {
        launch({
            loadState.value = LoadState.Loading()
            // If the repository call throws, this assignment is skipped and chargingPileData keeps
            // its previous value.
            chargingPileData.value = Repository.getChargingPileData(context, map)
            // Success is set only after the data holder is assigned, so an observer reacting to
            // Success can already read the new value.
            loadState.value = LoadState.Success()
        }, { loadState.value = LoadState.Fail() })
    }

    fun carPilePrice(context: Context?, map: MutableMap<String, String>) {
        launch({
            loadState.value = LoadState.Loading()
            carPilePriceData.value = Repository.carPilePrice(context, map)
            loadState.value = LoadState.Success()
        }, { loadState.value = LoadState.Fail() })
    }

    fun showAdvert(context: Context?, map: MutableMap<String, String>) {
        launch({
            loadState.value = LoadState.Loading()
            advertData.value = Repository.showAdvert(context, map)
            loadState.value = LoadState.Success()
        }, { loadState.value = LoadState.Fail() })
    }

    fun saveOrder(context: Context?, map: MutableMap<String, String>) {
        launch({
            loadState.value = LoadState.Loading()
            // The property saveOrder and this function share a name; here saveOrder.value resolves
            // to the LiveData property, not the function.
            saveOrder.value = Repository.saveOrder(context, map)
            loadState.value = LoadState.Success()
        }, { loadState.value = LoadState.Fail() })
    }

    fun endCharge(context: Context?, map: MutableMap<String, String>) {
        launch({
            loadState.value = LoadState.Loading()
            endChargeData.value = Repository.endCharge(context, map)
            loadState.value = LoadState.Success()
        }, { loadState.value = LoadState.Fail() })
    }

    fun orderTrace(context: Context?, map: MutableMap<String, String>) {
        launch({
            loadState.value = LoadState.Loading()
            orderTraceData.value = Repository.orderTrace(context, map)
            loadState.value = LoadState.Success()
        }, { loadState.value = LoadState.Fail() })
    }

    /**
     * The balance lands in accountData, whose field name differs from the method name, so
     * observers must watch accountData.
     */
    fun queryAccountBalance(context: Context?, map: MutableMap<String, String>) {
        launch({
            loadState.value = LoadState.Loading()
            accountData.value = Repository.queryAccountBalance(context, map)
            loadState.value = LoadState.Success()
        }, { loadState.value = LoadState.Fail() })
    }

}
