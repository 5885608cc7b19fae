/*
 * Base for activities. onCreate sets the content view from bindLayout and styles the status and
 * navigation bars, then calls initParams with the intent extras, setToolbar, initView and initData
 * in that order. Subclasses hand over their toolbar through setToolbarBinding, and the title,
 * subtitle and back-icon setters then work on that binding.
 */
package com.vellalia.charging.base

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources

import com.solnenia.wisdom.utils.StatusBarUtil
import com.vellalia.charging.R
import com.vellalia.charging.databinding.ToolbarBinding
import com.zackratos.ultimatebarx.ultimatebarx.navigationBar

abstract class BaseActivity : AppCompatActivity() {
    private lateinit var toolbarBinding: ToolbarBinding

    abstract fun bindLayout(): View

    abstract fun initParams(bundle: Bundle?)

    abstract fun initView()

    abstract fun initData()

    /**
     * 设置toolbar
     */
    abstract fun setToolbar()

    /**
     * toolbar中副标题的点击事件
     */
    abstract fun subTitleClick()


    override fun onStart() {
        super.onStart()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bindLayout())
        StatusBarUtil.darkMode(this, false)
        navigationBar {
            setFitWindow(true)
            setLight(true)
            setColorRes(R.color.bg_window)
        }
        initParams(intent.extras)
        setToolbar()
        initView()
        initData()
    }

    /**
     * Must run before any other toolbar setter, normally from setToolbar; until then those setters
     * throw because the lateinit binding is unset.
     */
    fun setToolbarBinding(toolbarBinding: ToolbarBinding) {
        this.toolbarBinding = toolbarBinding
    }

    fun setToolbarTitle(title: String) {
        toolbarBinding.title.text = title
    }

    fun setToolbarSubTitle(subTitle: String) {
        toolbarBinding.subTitle.text = subTitle
    }

    /**
     * Also wires back navigation and the subtitle tap, so subTitleClick is only reached after this
     * has been called.
     */
    fun setToolbarBackIcon(resId: Int) {
        toolbarBinding.toolbar.navigationIcon = AppCompatResources.getDrawable(this, resId)
        toolbarBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbarBinding.subTitle.setOnClickListener { subTitleClick() }
    }
}
