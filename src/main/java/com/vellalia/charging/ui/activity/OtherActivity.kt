/*
 * A settings screen where two rows open AgreementActivity with an agreement type. The sign-out row
 * asks for confirmation, then clears the stored login fields. It then returns result code 404 to
 * the caller and closes.
 */
package com.vellalia.charging.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.solnenia.wisdom.utils.StatusBarUtil
import com.vellalia.charging.R
import com.vellalia.charging.base.BaseActivity
import com.vellalia.charging.databinding.ActivityOtherBinding
import com.vellalia.charging.widget.dialog.CommonDialog

class OtherActivity : BaseActivity() {
    private lateinit var binding: ActivityOtherBinding

    override fun bindLayout(): View {
        binding = ActivityOtherBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setToolbar() {
        setToolbarBinding(binding.includeToolbar)
        setToolbarTitle("设置")
        setToolbarBackIcon(R.drawable.back_wite)
        StatusBarUtil.darkMode(this, true)
    }

    override fun initParams(bundle: Bundle?) {

    }

    override fun initView() {
        binding.yinsizhengce.setOnClickListener {
            goAgreement("2")
        }
        binding.yonghuxieyi.setOnClickListener {
            goAgreement("1")
        }

        binding.zhuxiao.setOnClickListener {
            // Only a confirmed answer signs out; the login fields are overwritten rather than
            // removed, so isLogin reads false afterwards.
            val dialogUtils = CommonDialog(this, R.style.dialog, "确认注销？") { dialog, confirm ->
                if (confirm){
                    // The same preferences file that the order list reads openId from.
                    val sharedPreferences = getSharedPreferences("wanchongzhixing", MODE_PRIVATE)
                    val edit = sharedPreferences.edit()
                    edit.putBoolean("isLogin", false)
                    edit.putString("openId", "")
                    edit.putString("headImage", "")
                    edit.putString("mobile", "")
                    edit.putString("userName", "")
                    // apply() writes to disk in the background, but the in-memory values are
                    // updated before finish() runs.
                    edit.apply()
                    setResult(404)
                    finish()
                    dialog.dismiss()
                }
            }
            dialogUtils.setTitle("警告")
            dialogUtils.show()
        }
    }

    override fun initData() {

    }

    override fun subTitleClick() {

    }

    /**
     * Both agreement rows share this helper; only the type string passed under "agreementType"
     * differs.
     */
    private fun goAgreement(agreementType: String){
        val intent = Intent(this@OtherActivity, AgreementActivity::class.java)
        val bundle = Bundle()
        bundle.putString("agreementType", agreementType)
        intent.putExtras(bundle)
        startActivity(intent)
    }
}
