/*
 * Shows the user's account screen: name, masked mobile, avatar, balance, and a paged list of
 * recharge records for one month. initData builds parameter maps and asks BalanceVM for account
 * info and balance; LiveData observers write the results into the views and keep the balance for
 * the withdraw button. The record list is fed from viewModel.rechargeRecordData into
 * BalanceAdapter, and its load states drive the swipe-refresh spinner and the MultiStateView.
 * Picking a month writes search_month into viewModel.map and refreshes the adapter, so the next
 * page load uses the new month.
 */
package com.vellalia.charging.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kennyc.view.MultiStateView
import com.solnenia.wisdom.utils.StatusBarUtil
import com.vellalia.charging.R
import com.vellalia.charging.adater.BalanceAdapter
import com.vellalia.charging.adater.LoadMoreAdapter
import com.vellalia.charging.base.BaseActivity
import com.vellalia.charging.base.CoreViewModelFactory
import com.vellalia.charging.data.LoginData
import com.vellalia.charging.data.QueryAccountData
import com.vellalia.charging.databinding.ActivityBalanceBinding
import com.vellalia.charging.utils.CommonUtils
import com.vellalia.charging.utils.GlideUtils
import com.vellalia.charging.utils.hideMiddleFour
import com.vellalia.charging.viewmodel.BalanceVM
import com.vellalia.charging.widget.RecycleViewDivider
import com.vellalia.charging.widget.timepick.CustomDatePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.SortedMap
import kotlinx.coroutines.flow.collect

class BalanceActivity :BaseActivity() {
    private lateinit var binding: ActivityBalanceBinding
    private lateinit var viewModel: BalanceVM
    private var customDatePicker: CustomDatePicker? = null
    private val adapter:BalanceAdapter by lazy { BalanceAdapter() }

    /**
     * Request parameters for the account-info call; the value type allows null because the stored
     * openId may be null.
     */
    val map: SortedMap<String, String?> = sortedMapOf()
    /**
     * Request parameters for the balance query, built the same way as map.
     */
    val accountMap: SortedMap<String, String?> = sortedMapOf()
    /**
     * Balance text last received from showData; it stays "0" until that response arrives.
     */
    var accountAmount = "0"

    override fun bindLayout(): View {
        binding = ActivityBalanceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setToolbar() {
        setToolbarBinding(binding.includeToolbar)
        setToolbarTitle("我的余额")
        setToolbarBackIcon(R.drawable.back_wite)
        StatusBarUtil.darkMode(this, true)
    }


    override fun initView() {
        // The amount is read when the button is clicked, so a click before the balance arrives
        // sends "0".
        binding.withDraw.setOnClickListener {
            val intent = Intent(this, WithDrawActivity::class.java)
            val bundle= Bundle()
            bundle.putString("accountAmount",accountAmount)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.addItemDecoration(RecycleViewDivider(this,RecyclerView.VERTICAL,CommonUtils.dpTopx(this,1f),resources.getColor(R.color.transparent)
        ))

        // The footer shows append progress, and its callback retries a failed page load.
        binding.recycleView.adapter = adapter.withLoadStateFooter(
            footer = LoadMoreAdapter {
                adapter.retry()
            }
        )
        binding.refresh.setColorSchemeResources(
            R.color.color_6377f5,
            R.color.color_ff8452,
            R.color.color_4ebec6
        )
        binding.refresh.setOnRefreshListener {
            adapter.refresh()
        }
        //监听刷新状态
        adapter.addLoadStateListener {
            // Only the refresh state picks the screen state; append errors are left to the footer.
            when (val state = it.refresh) {
                is LoadState.Error -> {// 错误
                    binding.refresh.isRefreshing = false
                    binding.multiStateView.viewState = MultiStateView.ViewState.ERROR
                }
                is LoadState.NotLoading -> {// 正常
                    //结束刷新
                    binding.refresh.isRefreshing = false
                    // EMPTY needs both the end of pagination and zero items, so an empty list
                    // whose paging has not ended keeps its current state.
                    val loadState = it.append
                    //判断状态
                    if (loadState is LoadState.NotLoading
                        && loadState.endOfPaginationReached
                        && adapter.itemCount == 0
                    ) {
                        //空数据
                        binding.multiStateView.viewState = MultiStateView.ViewState.EMPTY
                    } else if(adapter.itemCount>0){
                        binding.multiStateView.viewState = MultiStateView.ViewState.CONTENT
                    }
                }
                is LoadState.Loading -> {// 加载中
                    binding.recycleView.layoutManager?.removeAllViews()
                    binding.refresh.isRefreshing = true
                }
            }
        }
        // The ERROR layout must contain a Button with id retry, or the non-null assertion throws
        // here.
        binding.multiStateView.getView(MultiStateView.ViewState.ERROR)
            ?.findViewById<Button>(R.id.retry)!!.setOnClickListener {
            binding.multiStateView.viewState = MultiStateView.ViewState.LOADING
            adapter.retry()
        }
        // Must run before any click on selectTime, because showTimeDialog asserts customDatePicker
        // is non-null.
        initDatePicker()
        binding.selectTime.setOnClickListener {
            showTimeDialog()
        }

    }

    /**
     * The picker range is fixed from 2010-01-01 to the minute when this runs, with only the date
     * part shown.
     */
    private fun initDatePicker() {
        //当前时间作为结束时间
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(
            Date()
        )
        // 通过日期字符串初始化日期，格式请用："yyyy-MM-dd HH:mm"
        customDatePicker = CustomDatePicker(
            this,
            { timestamp ->
                val time = timestamp.split(" ")[0]
                // For "yyyy-MM-dd HH:mm", split keeps "yyyy-MM-dd", substring(0, 7) keeps
                // "yyyy-MM", and the label becomes year, the year suffix, month, the month suffix.
                binding.selectTime.text = time.substring(0, 7).replace("-", "年") + "月"
                // Stored as "yyyyMM", the same format initData uses; viewModel is lateinit and
                // assigned in initData, so this callback must not run before that.
                viewModel.map["search_month"] = time.substring(0, 7).replace("-", "")
                adapter.refresh()
            }, "2010-01-01 00:00",now
        )
        customDatePicker!!.showSpecificTime(false)
        customDatePicker!!.setIsLoop(false) // 不允许循环滚动
    }
    private fun showTimeDialog() {
        //当前日期作为初始选中日期
        val now = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(
            Date()
        )
        // Opens the picker with today's date as the initial selection.
        customDatePicker!!.show(now)
    }


    override fun initParams(bundle: Bundle?) {
    }




    override fun initData() {
        val cal:Calendar=Calendar.getInstance()
        val year=cal.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based: index 2 becomes 3 and is padded to "03", while index 10
        // becomes "11" with no padding.
        var month:String=if(cal.get(Calendar.MONTH)+1<10) "0"+(cal.get(Calendar.MONTH)+1) else (cal.get(Calendar.MONTH)+1).toString()
        binding.selectTime.text="${year}年${month}月"
        viewModel= ViewModelProvider(this, CoreViewModelFactory(this)).get(BalanceVM::class.java)
        // Both observers are tied to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.accountData.observe(this){
            showData(it)
        }
        viewModel.accountInfo.observe(this){
            showInfo(it)
        }
        map["method"]="accountInfo"
        val mPreferences: SharedPreferences? = this.getSharedPreferences(  "wanchongzhixing",Activity.MODE_PRIVATE )
        // A missing key gives an empty openId, which is still sent in all three requests.
        val openId = mPreferences?.getString("openId","")
        map["search_openId"]= openId
        viewModel.accountInfo(this,map as Map<String, String>)
        accountMap["method"]="queryAccountBalance"
        accountMap["search_openId"]= openId
        viewModel.queryAccountBalance(this,accountMap as Map<String, String>)
        viewModel= ViewModelProvider(this, CoreViewModelFactory(this)).get(BalanceVM::class.java)
        // Paging parameters live in the ViewModel's map and start at page 0 with the current
        // month, matching the label set above.
        viewModel.map["method"]="rechargeRecord"
        viewModel.map["search_page"]=0
        (viewModel.map as MutableMap<String, Any?>)["search_openId"]= openId
        viewModel.map["search_month"]="$year$month"
        Log.e("TAG",viewModel.map.toString())
        // Each PagingData emitted by the ViewModel replaces the adapter's content; the load-state
        // listener then updates the screen.
        lifecycleScope.launchWhenCreated {
            viewModel.rechargeRecordData.collect {
                adapter.submitData(it)
            }
        }

    }
    /**
     * The avatar is loaded only when headImage is non-empty; otherwise imageView5 keeps its layout
     * image.
     */
    private fun showInfo(it: LoginData) {
        binding.userName.text=it.result.userName
        binding.mobile.text= hideMiddleFour(it.result.mobile)
        if (!it.result.headImage.isNullOrEmpty())GlideUtils.loadCircleImage(this,it.result.headImage,binding.imageView5)
    }

    /**
     * Keeps the amount for the withdraw extra as well as showing it.
     */
    private fun showData(it: QueryAccountData) {
        accountAmount=it.result.accountAmount
        binding.accountAmount.text=it.result.accountAmount
    }

    override fun subTitleClick() {
    }
}
