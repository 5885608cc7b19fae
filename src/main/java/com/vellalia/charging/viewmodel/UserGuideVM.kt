/*
 * Fetches user guide content through Repository using a string map. It posts the response to
 * userGuideData and reports progress in the inherited loadState.
 */
package com.vellalia.charging.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.vellalia.charging.base.BaseViewModel
import com.vellalia.charging.bean.BaseBean
import com.vellalia.charging.bean.LoadState
import com.vellalia.charging.common.launch
import com.vellalia.charging.net.Repository

class UserGuideVM : BaseViewModel() {

    var userGuideData = MutableLiveData<BaseBean>()

    /**
     * This class takes no constructor context, so the caller's context, which may be null, is
     * passed straight to Repository.
     */
    fun userGuide(context: Context?,map: Map<String, String>){
        launch(
            tryBlock = {
                loadState.value = LoadState.Loading()
                userGuideData.value = Repository.userGuide(context, map)
                loadState.value = LoadState.Success()
            },
            catchBlock = {
                loadState.value = LoadState.Fail()
            }
        )
    }
}
