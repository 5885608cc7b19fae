/*
 * Fetches three views of one order (a charge order detail, a general order detail and its trace)
 * from Repository into separate LiveData holders. All three calls share the base class loadState,
 * so a screen firing several at once sees whichever state was set last.
 */
package com.vellalia.charging.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.vellalia.charging.base.BaseViewModel
import com.vellalia.charging.bean.LoadState
import com.vellalia.charging.common.launch
import com.vellalia.charging.data.ChargeOrderDetailData
import com.vellalia.charging.data.OrderDetailData
import com.vellalia.charging.data.OrderTraceData
import com.vellalia.charging.net.Repository

class OrderDetailVM : BaseViewModel() {
    var orderDetailData = MutableLiveData<ChargeOrderDetailData?>()
    var orderDetail = MutableLiveData<OrderDetailData?>()
    var orderTraceData = MutableLiveData<OrderTraceData?>()
    /**
     * Success is set only after the result is stored, so the new value is in place before the
     * loading state clears; a thrown error skips both and leaves the old value.
     */
    fun orderDetail(context: Context?, map: MutableMap<String, String>) {
        launch(tryBlock = {
            loadState.value = LoadState.Loading()
            orderDetailData.value = Repository.orderDetail(context, map)
            loadState.value = LoadState.Success()
        }, catchBlock = {
            loadState.value = LoadState.Fail()
        })
    }
    fun getOrderDetail(context: Context?, map: MutableMap<String, String>) {
        launch(tryBlock = {
            loadState.value = LoadState.Loading()
            orderDetail.value = Repository.getOrderDetail(context, map)
            loadState.value = LoadState.Success()
        }, catchBlock = {
            loadState.value = LoadState.Fail()
        })
    }
    fun orderTrace(context: Context?, map: MutableMap<String, String>) {
        launch(tryBlock = {
            loadState.value = LoadState.Loading()
            orderTraceData.value = Repository.orderTrace(context, map)
            loadState.value = LoadState.Success()
        }, catchBlock = {
            loadState.value = LoadState.Fail()
        })
    }
}
