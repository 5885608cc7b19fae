/*
 * Backs a balance screen with a paged stream of recharge records and two one-shot account queries.
 * The records come from a Pager whose source is built from the map field. Each query method
 * reports progress through the shared loadState and publishes its result to its own LiveData.
 */
package com.vellalia.charging.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.vellalia.charging.base.BaseViewModel
import com.vellalia.charging.bean.LoadState
import com.vellalia.charging.common.launch
import com.vellalia.charging.data.LoginData
import com.vellalia.charging.data.QueryAccountData
import com.vellalia.charging.data.Record
import com.vellalia.charging.net.Repository
import com.vellalia.charging.paging.BalancePagingSource
import kotlinx.coroutines.flow.Flow
import java.util.SortedMap

class BalanceVM(private val context: Context) : BaseViewModel() {


    var accountInfo = MutableLiveData<LoginData>()

    var accountData = MutableLiveData<QueryAccountData>()
    //查询充值记录
    var map: SortedMap<String, Any> = sortedMapOf<String, Any>()
    /**
     * The first load and every later page ask for 15 records. cachedIn keeps the loaded pages in
     * viewModelScope, so a new collector reuses them.
     */
    val rechargeRecordData: Flow<PagingData<Record>> = Pager(
        config = PagingConfig(
            pageSize = 15,
            initialLoadSize = 15
        ),
        pagingSourceFactory = { BalancePagingSource(true, context, map) }
    ).flow.cachedIn(viewModelScope)


    /**
     * The map parameter shadows the map field, and only the parameter is passed to Repository.
     */
    fun accountInfo(context: Context?, map: Map<String, String>) {
        launch(
            tryBlock = {
                this@BalanceVM.loadState.value = LoadState.Loading()
                accountInfo.value = Repository.getUserData(context,map)
                this@BalanceVM.loadState.value = LoadState.Success()
            },
            catchBlock = {
                this@BalanceVM.loadState.value = LoadState.Fail()
            })
    }

    /**
     * Shares loadState with accountInfo, so the call that finishes last decides the state shown.
     */
    fun queryAccountBalance(context: Context?, map: Map<String, String>) {
        launch(
            tryBlock = {
                this@BalanceVM.loadState.value = LoadState.Loading()
                accountData.value = Repository.queryAccountBalance(context,map)
                this@BalanceVM.loadState.value = LoadState.Success()
            },
            catchBlock = {
                this@BalanceVM.loadState.value = LoadState.Fail()
            })
    }



}
