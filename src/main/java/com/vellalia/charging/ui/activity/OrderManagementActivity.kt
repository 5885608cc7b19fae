/*
 * Shows the user's orders as a paged list with tabs that filter by order status, and sends a
 * tapped order to a charging or detail screen. initData puts the request parameters into
 * viewModel.map and streams orderListData into the adapter. Each tab change rewrites or removes
 * the status entry in that map, then calls adapter.refresh() to reload. A load-state listener
 * drives the swipe spinner and the MultiStateView. bindLayout must set binding before setToolbar
 * or initView run, and onTabSelected relies on initData having assigned viewModel.
 */
package com.vellalia.charging.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.kennyc.view.MultiStateView
import com.solnenia.wisdom.utils.StatusBarUtil
import com.vellalia.charging.R
import com.vellalia.charging.adater.LoadMoreAdapter
import com.vellalia.charging.adater.OrderAdapter
import com.vellalia.charging.base.BaseActivity
import com.vellalia.charging.base.CoreViewModelFactory
import com.vellalia.charging.databinding.ActivityOrderManagementBinding
import com.vellalia.charging.utils.CommonUtils
import com.vellalia.charging.viewmodel.OrderManagementVM
import com.vellalia.charging.widget.RecycleViewDivider

class OrderManagementActivity : BaseActivity(), TabLayout.OnTabSelectedListener {

    private lateinit var binding: ActivityOrderManagementBinding
    private lateinit var viewModel: OrderManagementVM
    private val adapter by lazy { OrderAdapter() }

    override fun setToolbar() {
        setToolbarBinding(binding.includeToolbar)
        setToolbarTitle("我的订单")
        setToolbarBackIcon(R.drawable.back_wite)
        StatusBarUtil.darkMode(this, true)
    }

    override fun bindLayout(): View {
        binding = ActivityOrderManagementBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initParams(bundle: Bundle?) {

    }

    override fun initView() {
        binding.tabLayout.addOnTabSelectedListener(this)
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, CommonUtils.dpTopx(this,15f), resources.getColor(
            R.color.transparent)))
        // The footer's retry button re-attempts the failed page load of this same adapter.
        binding.recycleView.adapter = adapter.withLoadStateFooter(LoadMoreAdapter { adapter.retry() })
        binding.refresh.setColorSchemeResources(R.color.color_6377f5, R.color.color_ff8452,
            R.color.color_4ebec6)
        binding.refresh.setOnRefreshListener {
            adapter.refresh() }
        // Only the refresh state picks the screen; append is read just to detect an empty result.
        // Example: refresh NotLoading, append at end, 0 items gives EMPTY; 3 items gives CONTENT;
        // 0 items with more pages possible keeps the current view state.
        adapter.addLoadStateListener {
            val refresh = it.refresh
            val append = it.append
            when {
                refresh is LoadState.Error -> {
                    binding.refresh.isRefreshing = false
                    binding.multiStateView.viewState = MultiStateView.ViewState.ERROR
                }
                refresh is LoadState.NotLoading -> {
                    binding.refresh.isRefreshing = false
                    if (append is LoadState.NotLoading && append.endOfPaginationReached && adapter.itemCount == 0) {
                        binding.multiStateView.viewState = MultiStateView.ViewState.EMPTY
                    } else if (adapter.itemCount > 0) {
                        binding.multiStateView.viewState = MultiStateView.ViewState.CONTENT
                    }
                }
                refresh is LoadState.Loading -> {
                    // Drops the shown rows so old results are hidden while a tab change or
                    // pull-to-refresh reloads.
                    binding.recycleView.layoutManager?.removeAllViews()
                    binding.refresh.isRefreshing = true
                }
            }
        }
        // The retry button lives inside the ERROR layout of the MultiStateView, so it is looked up
        // there once at setup.
        val view = binding.multiStateView.getView(MultiStateView.ViewState.ERROR)
        val button = view?.findViewById<Button>(R.id.retry)
        button!!.setOnClickListener {
            binding.multiStateView.viewState = MultiStateView.ViewState.LOADING
            adapter.retry()
        }
        // State "1" opens the charging screen with the order number and parkId as "sn"; any other
        // state opens the detail screen, which gets the number under "orderNumber".
        adapter.onItemCLickListener = { modelOrderList ->
            if(modelOrderList.orderstate == "1"){
                val intent = Intent(this@OrderManagementActivity, ChargingActivity::class.java)
                intent.putExtra("orderNo", modelOrderList.ordernumber)
                intent.putExtra("sn", modelOrderList.parkId)
                startActivity(intent)
            }else{
                val intent = Intent(this@OrderManagementActivity, OrderDetailActivity::class.java)
                val bundle = Bundle()
                bundle.putString("orderNumber", modelOrderList.ordernumber)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    override fun initData() {
        viewModel =
            ViewModelProvider(this, CoreViewModelFactory(this)).get(OrderManagementVM::class.java)

        viewModel.map["method"] = "orderList" //接口
        // The same preferences file that the settings screen clears on sign-out.
        viewModel.map["search_openId"] = getSharedPreferences("wanchongzhixing", MODE_PRIVATE)
            ?.getString("openId", "")

        viewModel.map["search_orderStatus"] = "1" //正在使用
        lifecycleScope.launchWhenCreated {
            viewModel.orderListData.collect {
                adapter.submitData(it)
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        Log.e("onTabSelected: ", tab.text.toString())
        // Matches on the tab's visible text, so renamed tab labels need matching cases here; an
        // unmatched label leaves the map as it is but still reloads.
        when (tab.text.toString()) {
            "正在使用" -> {
                viewModel.map["search_orderStatus"] = "1" //正在使用
            }
            "已完成" -> {
                viewModel.map["search_orderStatus"] = "3" //已完成
            }
            "全部订单" -> {
                viewModel.map.remove("search_orderStatus")
            }
        }
        adapter.refresh()

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun subTitleClick() {

    }

}
