/*
 * Saves user feedback, fetches a common code table and uploads a file through Repository, each
 * inside launch with its result in a dedicated LiveData. All three share the inherited loadState:
 * Loading first, Success only after the result is stored, Fail from the second lambda. Calls that
 * overlap overwrite each other's state.
 */
package com.vellalia.charging.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.vellalia.charging.base.BaseViewModel
import com.vellalia.charging.bean.LoadState
import com.vellalia.charging.common.launch
import com.vellalia.charging.data.CommonCodeData
import com.vellalia.charging.data.SaveFeedBack
import com.vellalia.charging.data.UploadData
import com.vellalia.charging.net.Repository

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Part

class ProblemFeedbackVM : BaseViewModel() {

    var feedBackData = MutableLiveData<SaveFeedBack>()
    // 保存意见反馈
    fun saveFeedBack(context: Context?, map: Map<String,Any>) {
        launch ({
            loadState.value = LoadState.Loading()
            feedBackData.value =  Repository.saveFeedBack(context,map)
            loadState.value = LoadState.Success()
        },{
            // feedBackData is left untouched on failure, so only loadState signals the error.
            loadState.value = LoadState.Fail()
        })

    }

    // 获取通用码表
    var commonCodeData = MutableLiveData<CommonCodeData>()
    fun getCommonCode(context: Context?, map: Map<String,Any>) {
        launch({
            loadState.value = LoadState.Loading()
            commonCodeData.value = Repository.getCommonCode(context,map)
            loadState.value = LoadState.Success()
        },{
            loadState.value = LoadState.Fail()
        })
    }

    var uploadData = MutableLiveData<UploadData>()
    // 上传文件
    fun upload(
            context: Context? = null,
            @Part("method") method: RequestBody,
            @Part("search_openId") search_openId: RequestBody,
            @Part file: MultipartBody.Part

    ) {
        // Retrofit reads @Part only on service interface methods, so here the already-built parts
        // are simply forwarded to Repository.upload.
        launch({
            loadState.value = LoadState.Loading()
            uploadData.value = Repository.upload(context, method, search_openId, file)
            loadState.value = LoadState.Success()
        },{
            loadState.value = LoadState.Fail()
        })
    }
}
