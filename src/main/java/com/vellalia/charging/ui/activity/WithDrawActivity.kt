/*
 * Shows a paged list of refundable records with pull-to-refresh, and lets the user withdraw from
 * one record after confirming in a dialog. initData creates the ViewModel, feeds its paging flow
 * into the adapter and reloads the list whenever a refund result arrives. initView wires a
 * load-state listener that drives the refresh spinner and the MultiStateView's error, empty and
 * content states. An item click fills the shared sorted map with request parameters, capping the
 * amount at accountAmount through money.
 */
package com.vellalia.charging.ui.activity

import android.content.Context
import android.content.SharedPreferences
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
import com.vellalia.charging.adater.LoadMoreAdapter
import com.vellalia.charging.adater.WithDrawAdapter
import com.vellalia.charging.base.BaseActivity
import com.vellalia.charging.base.CoreViewModelFactory
import com.vellalia.charging.bean.BaseBean
import com.vellalia.charging.databinding.ActivityWithDrawBinding
import com.vellalia.charging.utils.CommonUtils
import com.vellalia.charging.viewmodel.WithDrawVM
import com.vellalia.charging.widget.RecycleViewDivider
import com.vellalia.charging.widget.dialog.CommonDialog
import java.util.SortedMap

class WithDrawActivity : BaseActivity() {

    private lateinit var binding: ActivityWithDrawBinding
    private lateinit var viewModel: WithDrawVM
    private val adapter by lazy { WithDrawAdapter() }




    var accountAmount: String = "0"
    override fun bindLayout(): View {

        binding= ActivityWithDrawBinding.inflate(layoutInflater)
        return binding.root
    }




    override fun initParams(bundle: Bundle?) {
        if (bundle != null) {
            accountAmount=bundle.getString("accountAmount").toString()
        }
    }


    override fun setToolbar() {
        setToolbarBinding(binding.includeToolbar)
        setToolbarTitle("提现")
        setToolbarBackIcon(R.drawable.back_wite)
        StatusBarUtil.darkMode(this, true)
    }

    override fun initView() {
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                CommonUtils.dpTopx(this, 1f),
                resources.getColor(R.color.transparent)
            )
        )
        // The footer shows the append load state; its callback retries the failed page load.
        binding.recycleView.adapter = adapter.withLoadStateFooter(
            LoadMoreAdapter {
                adapter.retry()
            })

        binding.refresh.setColorSchemeResources(
            R.color.color_6377f5, R.color.color_ff8452, R.color.color_4ebec6
        )

        binding.refresh.setOnRefreshListener {
            adapter.refresh()
        }

        // Only the refresh state is examined here; append errors are left to the footer.
        adapter.addLoadStateListener {
            when (val refresh = it.refresh) {
                is LoadState.Error -> {
                    binding.refresh.isRefreshing = false
                    binding.multiStateView.viewState = MultiStateView.ViewState.ERROR
                }
                is LoadState.Loading -> {
                    // Drops the rows currently laid out, so old items disappear while the reload
                    // runs.
                    binding.recycleView.layoutManager?.removeAllViews()
                    binding.refresh.isRefreshing = true
                }
                is LoadState.NotLoading -> {
                    binding.refresh.isRefreshing = false
                    // The empty view appears only when paging has reached its end with no items;
                    // with zero items but more pages possible, the view state is left as it is.
                    if (it.append is LoadState.NotLoading && (it.append as LoadState.NotLoading).endOfPaginationReached && adapter.itemCount == 0) {
                        binding.multiStateView.viewState = MultiStateView.ViewState.EMPTY
                    } else if (adapter.itemCount > 0) {
                        binding.multiStateView.viewState = MultiStateView.ViewState.CONTENT
                    }
                }
            }
        }

        // The error layout must contain R.id.retry, or the !! below throws while the view is being
        // set up.
        var view: View? = binding.multiStateView.getView(MultiStateView.ViewState.ERROR)
        val button = view?.findViewById<Button>(R.id.retry)
        button!!.setOnClickListener {
            // Switching to loading first hides the error view while the retry runs.
            binding.multiStateView.viewState = MultiStateView.ViewState.LOADING
            adapter.retry()
        }
        // Each click gets a record id and an amount string; the amount is parsed and capped once
        // for the dialog text and again for the request.
        adapter.onItemCLickListener = { recordId, amount ->



            val sharedPreferences: SharedPreferences? = getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE);
            val openId = sharedPreferences?.getString("openId", "")

            val dialog = CommonDialog(
                this, R.style.dialog, "本单可提现金额：${money(amount.toDouble())}元"
            ) { dialog, confirm ->
                if (confirm) {
                    // The map is one field reused by every click, so each confirm overwrites the
                    // same five keys.
                    map["openId"] = openId
                    map["search_openId"] = openId
                    map["method"] = "refundAmount"
                    map["recordId"] = recordId
                    // The capped amount is sent as whole fen, so 12.5 becomes "1250" and 0.29
                    // becomes "29".
                    map["amount"] = "${Math.round(money(amount.toDouble())*100)}"

                    // The result comes back later through refundAmountData, which initData
                    // observes.
                    viewModel.refundAmount(this, map as Map<String, String>)
                    dialog.dismiss()
                }


            }
            dialog.setTitle("提现确认")


            dialog.show()

        }

    }

    // Caps the requested amount at the account balance.
    private fun money(amount: Double): Double {
        // For a balance of 10, an amount of 12.5 gives -2.5, so 10 is returned; an amount of 3
        // gives 7 and stays 3.
        if (accountAmount.toDouble() - amount > 0) {
            return amount
        } else {
            return accountAmount.toDouble()
        }
    }

    val map: SortedMap<String, String?> = sortedMapOf()
    override fun initData() {
        viewModel = ViewModelProvider(this, CoreViewModelFactory(this)).get(
            WithDrawVM::class.java
        )
        // Every refund response, whatever its content, reloads the list through showData.
        viewModel.refundAmountData.observe(this, {
            showData(it)
        })

        // Collection runs in the activity's lifecycle scope, and each PagingData emitted is handed
        // to the adapter.
        lifecycleScope.launchWhenCreated {
            viewModel.selectRefundListData.collect {
                adapter.submitData(it)
            }
        }
    }

    /**
     * The response bean is not read; only the list reload happens.
     */
    private fun showData(it: BaseBean) {
        adapter.refresh()
    }

    override fun subTitleClick() {

    }
}
