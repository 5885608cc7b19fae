/*
 * Sends a comment save request, built from a string map, through Repository. It posts the response
 * to data and tracks progress in the loadState inherited from BaseViewModel.
 */
package com.vellalia.charging.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.vellalia.charging.base.BaseViewModel
import com.vellalia.charging.bean.BaseBean
import com.vellalia.charging.bean.LoadState
import com.vellalia.charging.common.launch
import com.vellalia.charging.net.Repository

class SaveCommentVM(private val context: Context) : BaseViewModel() {

    var data = MutableLiveData<BaseBean>()

    /**
     * data is written before Success is set, so an observer reacting to Success can already read
     * it. On the Fail path data is left unchanged.
     */
    fun saveComment(context: Context?, map: Map<String, String>){
        launch(
            tryBlock = {
                loadState.value = LoadState.Loading()
                data.value = Repository.saveComment(context, map)
                loadState.value = LoadState.Success()
            },
            catchBlock = {
                loadState.value = LoadState.Fail()
            }
        )
    }
}
