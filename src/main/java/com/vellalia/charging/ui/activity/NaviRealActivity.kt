/*
 * Navigation screen whose onCreate only delegates to BaseNavActivity, adding no behaviour of its
 * own.
 */
package com.vellalia.charging.ui.activity

import android.os.Bundle
import com.vellalia.charging.base.BaseNavActivity

/**
 * 描述：导航界面
 */
class NaviRealActivity : BaseNavActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
