/*
 * Backs a screen with a paged list from WithDrawSource and three one-shot Repository requests
 * whose results are posted to LiveData fields. Each request runs in launch with a success block
 * and a failure block. All three write the same loadState, so overlapping calls overwrite one
 * another's Loading, Success or Fail.
 */
package com.vellalia.charging.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import com.vellalia.charging.base.BaseViewModel
import com.vellalia.charging.bean.BaseBean
import com.vellalia.charging.bean.LoadState
import com.vellalia.charging.common.launch
import com.vellalia.charging.data.LoginData
import com.vellalia.charging.data.Refund
import com.vellalia.charging.data.SelectRefundListData
import com.vellalia.charging.net.Repository
import com.vellalia.charging.paging.WithDrawSource

class WithDrawVM (context:Context) : BaseViewModel(){
    private val context: Context = context

    var refundAmountData = MutableLiveData<BaseBean>()
    // The paging source reads the current filter map each time it is created
    val selectRefundListData = Pager(PagingConfig(pageSize = 15, initialLoadSize = 15)) {
        // Pager calls this factory only on first collection and after invalidation, so changes to
        // map take effect on the next refresh. cachedIn keeps the loaded pages for the life of
        // viewModelScope.
        WithDrawSource(false,context,map) }.flow.cachedIn(viewModelScope)
    /**
     * Sorted by key, so the filter parameters keep a stable order.
     */
    var map = sortedMapOf<String,Any>()
    var refundListData = MutableLiveData<SelectRefundListData>()
    var accountInfo = MutableLiveData<LoginData>()

    public fun refundAmount(context: Context?, map: Map<String, String>){
        launch(
            {
                loadState.value = LoadState.Loading()
                // Success is set only after the response is assigned. If the call throws, that
                // step is skipped and the failure block sets Fail.
                refundAmountData.value = Repository.refundAmount(
                    context, map
                )
                loadState.value = LoadState.Success()
            },
            {
                loadState.value = LoadState.Fail()
            }
        )
    }
    public fun selectRefundList(context: Context?, map: Map<String, String>){
        launch(
            {
                loadState.value = LoadState.Loading()
                refundListData.value = Repository.selectRefundList(
                    context, map
                )
                loadState.value = LoadState.Success()
            },
            {
                loadState.value = LoadState.Fail()
            }
        )
    }
    /**
     * This function has the same name as the accountInfo LiveData. Inside it, accountInfo.value
     * refers to the property.
     */
    public fun accountInfo(context: Context?, map: Map<String, String>){
        launch(
            {
                loadState.value = LoadState.Loading()
                accountInfo.value = Repository.getUserData(
                    context, map
                )
                loadState.value = LoadState.Success()
            },
            {
                loadState.value = LoadState.Fail()
            }
        )
    }

}
