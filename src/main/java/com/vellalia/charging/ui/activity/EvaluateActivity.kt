/*
 * Shows a paged list of comments for one plot. It takes plotId from the launch bundle, then builds
 * a RecyclerView whose EvaluateAdapter has a load-state footer. The adapter's refresh state drives
 * both the pull-to-refresh spinner and a MultiStateView that shows error, empty or content.
 * initData fills the view model's request map and feeds each emitted PagingData into the adapter.
 * binding must be inflated in bindLayout before setToolbar or initView touch it. plotId must be
 * set in initParams before initData reads it.
 */
package com.vellalia.charging.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.kennyc.view.MultiStateView
import com.solnenia.wisdom.utils.StatusBarUtil
import com.vellalia.charging.R
import com.vellalia.charging.adater.EvaluateAdapter
import com.vellalia.charging.adater.LoadMoreAdapter
import com.vellalia.charging.base.BaseActivity
import com.vellalia.charging.base.CoreViewModelFactory
import com.vellalia.charging.databinding.ActivityEvaluateBinding
import com.vellalia.charging.utils.CommonUtils
import com.vellalia.charging.viewmodel.EvaluateVM
import com.vellalia.charging.widget.RecycleViewDivider

/**
 * 描述：评价列表
 */
class EvaluateActivity : BaseActivity() {

    private lateinit var binding: ActivityEvaluateBinding
    private val adapter: EvaluateAdapter by lazy { EvaluateAdapter() }
    private lateinit var viewModel: EvaluateVM
    var plotId: String = ""

    override fun bindLayout(): View {
        binding = ActivityEvaluateBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setToolbar() {
        setToolbarBinding(binding.includeToolbar)
        setToolbarTitle("评价列表")
        setToolbarBackIcon(R.drawable.back_wite)
        StatusBarUtil.darkMode(this, true)
    }

    override fun subTitleClick() {

    }

    override fun initParams(bundle: Bundle?) {
        // With no bundle, plotId keeps its empty default, and initData sends that value as the
        // plotId parameter.
        bundle?.let {
            plotId = it.getString("plotId").toString()
        }
    }

    override fun initView() {
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                CommonUtils.dpTopx(this, 10f),
                resources.getColor(R.color.transparent)
            )
        )
        // The footer's retry button only re-runs failed loads through adapter.retry().
        val loadMoreAdapter = LoadMoreAdapter { adapter.retry() }
        binding.recycleView.adapter = adapter.withLoadStateFooter(loadMoreAdapter)
        binding.refresh.setColorSchemeResources(
            R.color.color_6377f5,
            R.color.color_ff8452,
            R.color.color_4ebec6
        )
        // 为swipeRefreshLayout设置刷新事件监听器
        binding.refresh.setOnRefreshListener {
            // 请求加载第一页数据
            adapter.refresh()
        }
        // Maps refresh states to the screen. Error stops the spinner and shows the error view.
        // NotLoading stops the spinner and shows EMPTY only when append reports end of pagination
        // with zero items, or CONTENT when any item exists. Loading shows the spinner. For
        // example, a first page that returns no rows and ends pagination gives EMPTY.
        adapter.addLoadStateListener {
            val refresh = it.refresh
            val append = it.append
            // 加载数据出错处理
            if (refresh is LoadState.Error) {
                binding.refresh.isRefreshing = false
                binding.multiStateView.setViewState(MultiStateView.ViewState.ERROR)
            } else if (refresh is LoadState.NotLoading) {
                // 刷新完成
                binding.refresh.isRefreshing = false
                // 判断adapter append 状态是否是NotLoading，并且是否已没有更多数据（endOfPaginationReached）
                if ((append is LoadState.NotLoading && append.endOfPaginationReached) && adapter.itemCount == 0) {
                    // 当前数据为空，展示空布局
                    binding.multiStateView.setViewState(MultiStateView.ViewState.EMPTY)
                } else if (adapter.itemCount > 0) {
                    binding.multiStateView.setViewState(MultiStateView.ViewState.CONTENT)
                }
            } else if (refresh is LoadState.Loading) {
                // Drops the currently laid-out rows while the new first page loads.
                binding.recycleView.layoutManager?.removeAllViews()
                binding.refresh.isRefreshing = true
            }
        }
        //重试
        val errorView = binding.multiStateView.getView(MultiStateView.ViewState.ERROR)
        val retryButton = errorView?.findViewById<Button>(R.id.retry)
        // The error layout must contain a Button with id retry, or the non-null assertion throws
        // here during initView.
        retryButton!!.setOnClickListener {
            // Shows the loading view first, so the error view stays hidden until the load-state
            // listener picks the next state.
            binding.multiStateView.setViewState(MultiStateView.ViewState.LOADING)
            adapter.retry()
        }
    }

    override fun initData() {
        // The view model is scoped to this activity and built by CoreViewModelFactory.
        viewModel = ViewModelProvider(
            this,
            CoreViewModelFactory(this)
        )[EvaluateVM::class.java]
        // These request parameters are written before appraiseData is collected below.
        viewModel.map["method"] = "getCommentList"
        val sharedPreferences = getSharedPreferences("wanchongzhixing", MODE_PRIVATE)
        // Falls back to an empty string when no openId has been saved.
        val openId = sharedPreferences?.getString("openId", "")
        viewModel.map["search_openId"] = openId
        viewModel.map["plotId"] = plotId
        viewModel.map["pageNo"] = 1
        viewModel.map["pageSize"] = 100
        // Collection waits until the activity is at least CREATED and ends with lifecycleScope
        // when the activity is destroyed.
        lifecycleScope.launchWhenCreated {
            viewModel.appraiseData.collect {
                adapter.submitData(it)
            }
        }
    }
}
