/*
 * Runs two network requests through Repository, an account balance query and an xcx recharge, each
 * built from a string map. Each request posts its result to its own LiveData, while the loadState
 * inherited from BaseViewModel goes to Loading, then Success or Fail.
 */
package com.vellalia.charging.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.vellalia.charging.base.BaseViewModel
import com.vellalia.charging.bean.LoadState
import com.vellalia.charging.common.launch
import com.vellalia.charging.data.QueryAccountData
import com.vellalia.charging.data.RechargeData
import com.vellalia.charging.net.Repository

class RechargeVM(private val context: Context) : BaseViewModel() {

    var rechargeData = MutableLiveData<RechargeData>()
    var accountData = MutableLiveData<QueryAccountData>()

    /**
     * Loading is set before the request so observers see it first. Success is set only after
     * accountData is filled. On the catchBlock path the state becomes Fail and accountData keeps
     * its last value.
     */
    fun queryAccountBalance(context: Context?, map: Map<String, String>){
        launch(
            tryBlock = {
                loadState.value = LoadState.Loading()
                accountData.value = Repository.queryAccountBalance(context, map)
                loadState.value = LoadState.Success()
            },
            catchBlock = {
                loadState.value = LoadState.Fail()
            }
        )
    }

    /**
     * Follows the same Loading, result, Success order as the balance query but writes
     * rechargeData. Both requests share loadState, so overlapping calls mix their states.
     */
    fun xcxRecharge(context: Context?,map: Map<String, String>){
        launch(
            tryBlock = {
                loadState.value = LoadState.Loading()
                rechargeData.value = Repository.xcxRecharge(context, map)
                loadState.value = LoadState.Success()
            },
            catchBlock = {
                loadState.value = LoadState.Fail()
            }
        )
    }
}
