/*
 * Screen for typing a pile code and moving on to the pile's data screen. Tapping textView80 opens
 * ChargingPileDataActivity with the typed text as the "pileNo" extra. Nothing happens if the field
 * is empty.
 */
package com.vellalia.charging.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.solnenia.wisdom.utils.StatusBarUtil
import com.vellalia.charging.R
import com.vellalia.charging.base.BaseActivity
import com.vellalia.charging.databinding.ActivityCodeGetBinding

class CodeGetActivity : BaseActivity() {
    private lateinit var binding:ActivityCodeGetBinding
    override fun bindLayout(): View {
       binding =  ActivityCodeGetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setToolbar() {
        setToolbarBinding(binding.includeToolbar)
        setToolbarTitle("请输入桩编码")
        setToolbarBackIcon(R.drawable.back_wite)
        StatusBarUtil.darkMode(this,true)
    }


    override fun initView() {
        binding.textView80.setOnClickListener{
           // Only an empty field is rejected; the length check counts spaces, so whitespace-only
           // input still passes and is sent unchanged.
           if (binding.pileNo.text.length>0){
               val intent = Intent(this@CodeGetActivity,ChargingPileDataActivity::class.java)
               intent.putExtra("pileNo",binding.pileNo.getText().toString())
               startActivity(intent)
           }
        }
    }
    override fun subTitleClick() {

    }

    override fun initData() {

    }

    override fun initParams(bundle: Bundle?) {

    }


}
