/*
 * Inflates the screen's layout through a generated view binding, wires the included toolbar with a
 * title and back icon, and obtains a PointCardManagementVM through CoreViewModelFactory. The
 * binding is created in bindLayout and read again in setToolbar, so bindLayout has to run first.
 */
package com.vellalia.charging.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.solnenia.wisdom.utils.StatusBarUtil
import com.vellalia.charging.R
import com.vellalia.charging.base.BaseActivity
import com.vellalia.charging.base.CoreViewModelFactory
import com.vellalia.charging.databinding.ActivityPoinCardManagementBinding
import com.vellalia.charging.viewmodel.PointCardManagementVM

class PointCardManagementActivity : BaseActivity() {
    private lateinit var viewModel: PointCardManagementVM
    private lateinit var binding: ActivityPoinCardManagementBinding
    override fun bindLayout(): View {
        binding = ActivityPoinCardManagementBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {

    }

    override fun setToolbar() {
        // Because binding is lateinit, reading it here throws UninitializedPropertyAccessException
        // if bindLayout has not run yet.
        setToolbarBinding(binding.includeToolbar)
        setToolbarTitle("电卡管理")
        setToolbarBackIcon(R.drawable.back_wite)
        StatusBarUtil.darkMode(this, true)
    }

    override fun subTitleClick() {
    }

    override fun initParams(bundle: Bundle?) {
    }

    override fun initData() {
        // ViewModelProvider returns the same view model instance for this activity across
        // configuration changes, creating it through the factory only on first request.
        viewModel = ViewModelProvider(this, CoreViewModelFactory(this)).get(PointCardManagementVM::class.java)
    }

    private fun showData(it: Any?) {

    }
}
