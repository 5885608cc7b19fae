/*
 * AppCompat screen that only sets activity_card_management as its content view and has no logic of
 * its own.
 */
package com.vellalia.charging.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.vellalia.charging.R

class CardManagementActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_management)
    }
}
