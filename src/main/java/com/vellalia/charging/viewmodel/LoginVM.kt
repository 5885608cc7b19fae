/*
 * Drives login: weChatLogin, getCodeData and bindMobile each pass the caller's map to the matching
 * Repository call, store the reply in their own LiveData and report progress through the one
 * inherited loadState. Because that state is shared, an observer cannot tell which request a
 * Loading, Success or Fail belongs to, and overlapping calls overwrite each other's state.
 */
package com.vellalia.charging.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.vellalia.charging.base.BaseViewModel
import com.vellalia.charging.bean.LoadState
import com.vellalia.charging.common.launch
import com.vellalia.charging.data.LoginData
import com.vellalia.charging.data.SMSCodeData
import com.vellalia.charging.net.Repository

/**
 * LoginVM 登录
 */
class LoginVM : BaseViewModel() {
    var weChatLoginData = MutableLiveData<LoginData>()
    var sMSCodeData = MutableLiveData<SMSCodeData>()
    /**
     * Same SMSCodeData type as sMSCodeData but a separate LiveData, so a bind reply is never read
     * as a code reply.
     */
    var bindMobileData = MutableLiveData<SMSCodeData>()

    /**
     * 微信登录
     */
    fun weChatLogin(context: Context?, map: Map<String, String>) {
        launch({
            loadState.value = LoadState.Loading()
            weChatLoginData.value = Repository.weChatLogin(context, map)
            // Set after the data, so an observer reacting to Success already finds weChatLoginData
            // filled.
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

    /**
     * 获取验证码
     */
    fun getCodeData(context: Context?, map: Map<String, String>) {
        launch({
            loadState.value = LoadState.Loading()
            sMSCodeData.value = Repository.getCodeData(context, map)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

    /**
     * 绑定手机号
     */
    fun bindMobile(context: Context?, map: Map<String, String>) {
        launch({
            loadState.value = LoadState.Loading()
            bindMobileData.value = Repository.bindMobile(context, map)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }
}
