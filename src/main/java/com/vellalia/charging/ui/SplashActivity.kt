/*
 * Waits 600 ms, then routes by the login state saved in shared preferences and finishes itself, so
 * every path opens one activity.
 */
package com.vellalia.charging.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity

import com.solnenia.wisdom.utils.StatusBarUtil
import com.vellalia.charging.ui.activity.LoginActivity

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.darkMode(this, false)
        startActivityToMainActivity()
    }

    private fun startActivityToMainActivity() {
        Handler().postDelayed({
            val sharedPreferences = this.getSharedPreferences("wanchongzhixing", MODE_PRIVATE)
            // A stored isLogin of true reaches the home screen only with a non-empty mobile.
            if (sharedPreferences?.getBoolean("isLogin", false) == true) {
                val mobile = getSharedPreferences("wanchongzhixing", MODE_PRIVATE)
                    ?.getString("mobile", "")
                // Logged in without a mobile: LoginActivity gets isLogin = true.
                if (mobile.isNullOrEmpty()) {
                    val intent = Intent(this, LoginActivity::class.java)
                    intent.putExtras(Bundle().also {
                        it.putBoolean("isLogin", true)
                    })
                    startActivity(intent)
                    finish()
                } else {
                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            } else {
                // Flag false or absent: LoginActivity gets isLogin = false.
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtras(Bundle().also {
                    it.putBoolean("isLogin", false)
                })
                startActivity(intent)
                finish()
            }
        }, 600)
    }
}
