/*
 * Hosts the home screen: a four-page ViewPager2 switched by a bottom TabLayout, with a toolbar
 * title that follows the selected tab. initView binds the fragment list to the pager and builds
 * each tab's custom view from parallel title, icon and color arrays. It then registers this
 * activity as the tab listener, so each selection recolors the tabs and retitles the toolbar.
 * onScan starts a code scan whose result opens ChargingPileDataActivity with a pile number. goSet
 * opens OtherActivity, and a 404 result closes this screen.
 */
package com.vellalia.charging.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.zxing.client.android.MNScanManager
import com.solnenia.wisdom.utils.StatusBarUtil
import com.vellalia.charging.R
import com.vellalia.charging.base.BaseActivity
import com.vellalia.charging.databinding.ActivityMainBinding
import com.vellalia.charging.databinding.CustomTabBinding
import com.vellalia.charging.ui.activity.ChargingPileDataActivity
import com.vellalia.charging.ui.activity.OtherActivity
import com.vellalia.charging.ui.fragment.CodeGetFragment
import com.vellalia.charging.ui.fragment.MineFragment
import com.vellalia.charging.ui.fragment.RechargeFragment
import com.vellalia.charging.ui.fragment.SearchFragment
import com.vellalia.charging.utils.bindFragment
import com.vellalia.charging.utils.showShortToast
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX

class MainActivity : BaseActivity(), TabLayout.OnTabSelectedListener {

    /**
     * Assigned in bindLayout, so setToolbar and initView must run after it or the lateinit read
     * throws.
     */
    private lateinit var binding: ActivityMainBinding

    override fun bindLayout(): View {
        binding = ActivityMainBinding.inflate(layoutInflater)
        return binding.root
    }

    fun onScan() {
        MNScanManager.startScan(this) { resultCode: Int, data: Intent? ->
            handlerResult(
                resultCode,
                data
            )
        }
    }

    /**
     * 处理扫码返回结果
     * [resultCode] RESULT_SUCCESS = 0; RESULT_CAMERA_ERROR = 1; RESULT_CANCELED = 2;
     * [data] 成功时会从data获取扫描到的内容信息
     */
    private fun handlerResult(resultCode: Int, data: Intent?) {
        // A null Intent is ignored for every result code, so an error or cancel without data shows
        // no toast.
        if (data == null) return
        when (resultCode) {
            0 -> {
                val result: String? = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS")
                // 桩编号取自扫码内容末尾，长度不足时不处理
                if (result != null && result.length >= 16) {
                    // Keeps the 14 characters that end two before the end: a 20-character result
                    // gives substring(4, 18) and drops the last two, and exactly 16 characters
                    // gives substring(0, 14).
                    val pileNo =
                        result.substring(result.length - 16, result.length - 2)
                    val intent = Intent(this, ChargingPileDataActivity::class.java)
                    intent.putExtra("pileNo", pileNo)
                    startActivity(intent)
                }
            }
            // Camera error: shows the message the scanner put in the Intent.
            1 -> {
                val error: String? = data.getStringExtra("INTENT_KEY_RESULT_ERROR")
                showShortToast(this, error)
            }
            2 -> {
                Toast.makeText(this, "取消扫码", Toast.LENGTH_LONG).show()
            }
        }
    }

    fun goSet() {
        val intent = Intent(this, OtherActivity::class.java)
        startActivityForResult(intent, 401)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only code 404 from the 401 request closes this screen; any other request or result code
        // leaves it open.
        if (requestCode == 401 && resultCode == 404) {
            finish()
        }
    }

    override fun initParams(bundle: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setToolbar() {
        binding.apply {
            includeToolbar.let { setToolbarBinding(it) }
            setToolbarTitle("首页")
            includeToolbar.title.setTextColor(Color.WHITE)
        }
    }

    override fun initView() {
        StatusBarUtil.darkMode(this, false)
        UltimateBarX.addStatusBarTopPadding(binding.toolbarLly)
        // With swiping off, pages change only when a tab is tapped.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.bindFragment(
            supportFragmentManager,
            this.lifecycle,
            mFragments
        )
        // The false arguments turn off auto-refresh and smooth scrolling, so a tab tap jumps
        // straight to its page; each tab's text, color and icon come from the arrays by position.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            false,
            false
        ) { tab: TabLayout.Tab, position: Int ->
            val bindCustom = CustomTabBinding.inflate(layoutInflater)
            bindCustom.apply {
                this.tabTextView.text = tabTitle[position]
                this.tabTextView.setTextColor(colors[position])
                this.tabImageView.setImageResource(tabImage[position])
                tab.customView = this.root
            }
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(this)
    }

    override fun initData() {
    }

    override fun subTitleClick() {

    }

    /**
     * Time of the last back press that showed the hint; starting at 0 makes the first press always
     * show it.
     */
    private var exitTime = 0L

    override fun onBackPressed() {
        // Example: presses at t and t+1500 ms exit, but a second press at t+2500 ms only shows the
        // hint again and restarts the window.
        if (System.currentTimeMillis() - exitTime > 2000) {//两次点击间距过长，不退出
            Toast.makeText(applicationContext, "再按一次退出程序", Toast.LENGTH_SHORT).show()
            exitTime = System.currentTimeMillis()
        } else {
            finish()
        }
    }

    /**
     * tabTitle, mFragments, tabImage and colors share one tab position index, so all four must
     * keep the same length and order.
     */
    private val tabTitle: Array<String> = arrayOf("搜索", "编码", "充值", "我的")

    private var mFragments: MutableList<Fragment> = mutableListOf(
        SearchFragment(), //搜索
        CodeGetFragment(), //编码
        RechargeFragment(), //充值
        MineFragment()//我的
    )
    private val tabImage = arrayOf(
        R.drawable.bottom_item_search, R.drawable.bottom_item_main,
        R.drawable.bottom_item_recharge, R.drawable.bottom_item_mine
    )
    /**
     * Initial text colors by position; setSelected and setUnselected replace them with color
     * resources once selection changes.
     */
    private val colors = arrayOf(
        Color.parseColor("#1570CC"), Color.parseColor("#3F3F3F"), Color.parseColor("#3F3F3F"),
        Color.parseColor("#3F3F3F")
    )

    override fun onTabSelected(tab: TabLayout.Tab?) {//tab被选中后
        tab?.let{
        setSelected(tab)
        }

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {//tab再次被选中后

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {//tab被取消选中后
        tab?.let{
            setUnselected(tab)
        }

    }

    private fun setSelected(tab: TabLayout.Tab) {
        tab.customView?.apply {
            findViewById<TextView>(R.id.tabTextView).apply {
                setTextColor(ContextCompat.getColor(context, R.color.color_1570CC))
            }
            findViewById<ImageView>(R.id.tabImageView).apply {
                isSelected = true
            }
            // The toolbar title is read back from the tab's label, so it follows the tab after
            // each selection.
            setToolbarTitle(findViewById<TextView>(R.id.tabTextView).text.toString())
        }
    }

    /**
     * Only the text color and icon state revert; the title is left for the newly selected tab to
     * set.
     */
    private fun setUnselected(tab: TabLayout.Tab) {
        tab.customView?.apply {
            findViewById<TextView>(R.id.tabTextView).apply {
                setTextColor(ContextCompat.getColor(context, R.color.color_3F3F3F))
            }
            findViewById<ImageView>(R.id.tabImageView).apply {
                isSelected = false
            }
        }

    }


}
