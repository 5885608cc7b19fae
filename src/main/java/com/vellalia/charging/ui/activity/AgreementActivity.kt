/*
 * Shows one of two agreement pages in a WebView, chosen by the "agreementType" extra. initParams
 * stores the value, and initView and setToolbar then each branch on "1" or "2" to pick the page
 * path and the toolbar title. JavaScript and a UTF-8 default encoding are set on the WebView
 * before any page loads.
 */
package com.vellalia.charging.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.solnenia.wisdom.utils.StatusBarUtil
import com.vellalia.charging.R
import com.vellalia.charging.base.BaseActivity
import com.vellalia.charging.databinding.ActivityAgreementBinding
import com.vellalia.charging.net.NetworkService

class AgreementActivity : BaseActivity() {
    private lateinit var binding:ActivityAgreementBinding
    var agreementType:String = ""

    override fun bindLayout(): View {
        binding = ActivityAgreementBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initParams(bundle: Bundle?) {
       if (bundle!=null){
           // A missing key makes getString return null, and toString turns that into the text
           // "null". Neither branch below matches it, so no page loads and no title is set.
           agreementType = bundle.getString("agreementType").toString()
       }
    }

    override fun initView() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.defaultTextEncodingName = "UTF-8"
        if (agreementType == "1"){
           binding.webView.loadUrl(NetworkService.host("http://www.charging-operator.example:8010/") + "agreementClient")
        }else if (agreementType=="2"){
            binding.webView.loadUrl(NetworkService.host("http://www.charging-operator.example:8010/") + "userServiceAgreement")
        }

    }

    override fun setToolbar() {
        setToolbarBinding(binding.includeToolbar)
        setToolbarBackIcon(R.drawable.back_blank)

        if (agreementType == "1"){
            setToolbarTitle("用户协议")
        }else if (agreementType == "2") {
            setToolbarTitle("隐私政策")
        }
        // The title colour and dark status bar mode are applied whatever the type is.
        binding.includeToolbar.title.setTextColor(Color.parseColor("#333333"))
        StatusBarUtil.darkMode(this,true)

    }

    override fun subTitleClick() {

    }

    override fun initData() {

    }


}
