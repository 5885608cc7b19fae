/*
 * Binds its layout, then asks NativeLocationHelper for a single location update as soon as the
 * view is set up, and reports the outcome as short toasts. The activity itself serves as the
 * location callback, so results arrive in onLocationResult and failures in onError. The view model
 * is obtained separately in initData through CoreViewModelFactory.
 */
package com.vellalia.charging.ui.activity

import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.vellalia.charging.base.BaseActivity
import com.vellalia.charging.base.CoreViewModelFactory
import com.vellalia.charging.databinding.ActivityRechargeRecordBinding
import com.vellalia.charging.utils.NativeLocationHelper
import com.vellalia.charging.utils.showShortToast
import com.vellalia.charging.viewmodel.ActivityRechargeRecordVM

class RechargeRecordActivity : BaseActivity(), NativeLocationHelper.LocationCallback {
    private lateinit var viewModel: ActivityRechargeRecordVM
    private lateinit var binding: ActivityRechargeRecordBinding
    override fun bindLayout(): View {
        binding = ActivityRechargeRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        val helper = NativeLocationHelper(this)
        // Passing this registers the activity as the callback for this one request.
        helper.requestSingleUpdate(this)
    }

    override fun setToolbar() {
    }

    override fun subTitleClick() {
    }

    override fun initParams(bundle: Bundle?) {
    }

    override fun initData() {
        viewModel = ViewModelProvider(this, CoreViewModelFactory(this)).get(ActivityRechargeRecordVM::class.java)
    }

    private fun showData(it: Any?) {

    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onLocationResult(location: Location?) {
        // A null location is ignored, so no toast appears for it.
        if (location != null) {
           showShortToast(this,location.latitude.toString())
        }
    }

    override fun onError(errorCode: Int, message: String?) {
        // Calling toString on a null message yields the text "null", so a toast is still shown
        // when no message is supplied.
        showShortToast(this,message.toString())
    }
}
