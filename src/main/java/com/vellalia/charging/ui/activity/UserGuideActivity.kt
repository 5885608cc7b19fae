/*
 * Shows the user guide screen. initData creates UserGuideVM through CoreViewModelFactory and
 * observes its userGuideData, passing each value to showData, which leaves the screen unchanged.
 * The toolbar, view, subtitle and bundle hooks required by BaseActivity are left empty.
 */
package com.vellalia.charging.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.vellalia.charging.base.BaseActivity
import com.vellalia.charging.base.CoreViewModelFactory
import com.vellalia.charging.databinding.ActivityUserGuideBinding
import com.vellalia.charging.viewmodel.UserGuideVM

class UserGuideActivity : BaseActivity() {
    private lateinit var binding: ActivityUserGuideBinding
    override fun bindLayout(): View {
        binding = ActivityUserGuideBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setToolbar() {

    }

    override fun subTitleClick() {
    }

    override fun initView() {

    }

    override fun initParams(bundle: Bundle?) {

    }

    private lateinit var viewModel: UserGuideVM
    override fun initData() {
        viewModel = ViewModelProvider(this, CoreViewModelFactory(this)).get(UserGuideVM::class.java)
        viewModel.userGuideData.observe(this) {
            showData(it)
        }

    }

    private fun showData(it: Any) {

    }

}
