/*
 * Loads the current user's profile and account balance through Repository into two LiveData
 * holders, each request moving the shared loadState from Loading to Success, or to Fail when the
 * catch block runs.
 */
package com.vellalia.charging.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.vellalia.charging.base.BaseViewModel
import com.vellalia.charging.bean.LoadState
import com.vellalia.charging.common.launch
import com.vellalia.charging.data.LoginData
import com.vellalia.charging.data.QueryAccountData
import com.vellalia.charging.net.Repository

class MineVM(private val context: Context) : BaseViewModel() {
    var accountInfo = MutableLiveData<LoginData?>()
    var accountData = MutableLiveData<QueryAccountData?>()
    /**
     * The nullable context argument shadows the constructor property, so Repository receives
     * whatever the caller passes; if the call throws, accountInfo keeps its previous value.
     */
    fun accountInfo(context: Context?, map: MutableMap<String, String>) {
        launch(tryBlock = {
            loadState.value = LoadState.Loading()
            accountInfo.value = Repository.getUserData(context, map)
            loadState.value = LoadState.Success()
        }, catchBlock = {
            loadState.value = LoadState.Fail()
        })
    }
    fun queryAccountBalance(context: Context?, map: MutableMap<String, String>) {
        launch(tryBlock = {
            loadState.value = LoadState.Loading()
            accountData.value = Repository.queryAccountBalance(context, map)
            loadState.value = LoadState.Success()
        }, catchBlock = {
            loadState.value = LoadState.Fail()
        })
    }

}
