/*
 * Inflates the pile-code entry layout through view binding and hands its root to BaseActivity; all
 * other hooks the base class calls are left empty, so the screen sets no toolbar, reads no
 * parameters and loads no data.
 */
package com.vellalia.charging.ui.activity

import android.os.Bundle
import android.view.View
import com.vellalia.charging.base.BaseActivity
import com.vellalia.charging.databinding.ActivityEnterPileCodeBinding

/**
 * 描述：充电桩入口
 */
class EnterPileCodeActivity : BaseActivity() {

    private lateinit var binding: ActivityEnterPileCodeBinding

    override fun bindLayout(): View {
        binding = ActivityEnterPileCodeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setToolbar() {

    }

    override fun subTitleClick() {

    }

    override fun initParams(bundle: Bundle?) {

    }

    override fun initView() {

    }

    override fun initData() {

    }

}
