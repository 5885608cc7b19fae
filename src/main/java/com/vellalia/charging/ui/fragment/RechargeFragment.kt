/*
 * Shows the user's account balance and lets them pick or type a recharge amount, then starts a
 * WeChat payment from order data the view model returns. Each resume sends a balance query to
 * RechargeVM, and the result lands in the accountAmount field through an observer. The recharge
 * button sends the openId and amount through xcxRecharge, and each rechargeData emission is turned
 * into a PayReq and sent to WeChat. A broadcast receiver that lives as long as the view turns the
 * payment result into a toast.
 */
package com.vellalia.charging.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.vellalia.charging.Constants
import com.vellalia.charging.R
import com.vellalia.charging.base.CoreViewModelFactory
import com.vellalia.charging.data.QueryAccountData
import com.vellalia.charging.data.Recharge
import com.vellalia.charging.data.RechargeData
import com.vellalia.charging.databinding.FragmentRechargeBinding
import com.vellalia.charging.utils.showShortToast
import com.vellalia.charging.viewmodel.RechargeVM
import java.util.SortedMap

/**
 * Bundle keys that newInstance writes and onCreate reads back into param1 and param2.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [RechargeFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class RechargeFragment : Fragment(),TabLayout.OnTabSelectedListener {
    /**
     * Created in onViewCreated and unregistered in onDestroyView, so onDestroyView depends on
     * onViewCreated having set it first.
     */
    private lateinit var receiver: BroadcastReceiver
    private var _binding: FragmentRechargeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window makes
     * checkNotNull throw IllegalStateException.
     */
    private val binding get() = checkNotNull(_binding)
    /**
     * Request parameters for the balance query, kept in key order. onResume overwrites the same
     * two keys each time, so no stale entries pile up.
     */
    val map = sortedMapOf<String,String>()
    /**
     * Request parameters for the recharge call. Each click rewrites all three keys, so the
     * previous amount never survives into a new request.
     */
    val xcxMap = sortedMapOf<String,String>()
    /**
     * Set in initData during onViewCreated. Both onResume and the recharge click depend on that
     * having run.
     */
    private lateinit var viewModel: RechargeVM
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentRechargeBinding.inflate(inflater,container,false)
        binding.tabLayout.addOnTabSelectedListener(this)

        // Only the first tab gets the custom background here. getTabAt returns null when the
        // layout has no tabs, and then nothing is styled.
        val tab = binding.tabLayout.getTabAt(0)
        if (tab != null) {
            tab.view?.setBackgroundResource(R.drawable.tab_background)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //注册广播
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Filters on the same action string used to register the receiver, in case another
                // broadcast reaches this code.
                if (intent?.action == "PAY_BY_WX_ACTION"){
                    // A missing extra gives 1, which matches none of the three listed codes, so
                    // the else branch shows nothing.
                    val code = intent.getIntExtra("errCode",1)
                    when(code){
                        BaseResp.ErrCode.ERR_OK -> showShortToast(requireContext(),"充值成功")
                        BaseResp.ErrCode.ERR_COMM -> showShortToast(requireContext(),"充值失败")
                        BaseResp.ErrCode.ERR_USER_CANCEL -> showShortToast(requireContext(),"充值取消")
                        else -> {}
                    }
                }
            }
        }
        // Registered on the activity, not the fragment, so onDestroyView must unregister it on
        // that same activity. Every new view registers a fresh receiver.
        requireActivity().registerReceiver(receiver, IntentFilter("PAY_BY_WX_ACTION"))
        initView()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().unregisterReceiver(receiver)
        _binding = null
    }

    private fun initData() {
        val context = requireContext()
        // Scoped to the fragment, so the same RechargeVM and its LiveData outlive view recreation.
        // The factory receives the context.
        viewModel = ViewModelProvider(
            this,
            CoreViewModelFactory(context)
        ).get(RechargeVM::class.java)
        // Observing with viewLifecycleOwner stops delivery at onDestroyView, so showData never
        // touches a nulled binding.
        viewModel.accountData.observe(viewLifecycleOwner){
            showData(it)
        }

        // Every emission starts a new payment, so one pay request is sent for each value the view
        // model posts.
        viewModel.rechargeData.observe(viewLifecycleOwner){
            showRechargeData(it)
        }
    }

    private fun showRechargeData(it: RechargeData) {
        toWXPay(it.result)
    }

    /**
     * Builds the API client anew on each payment and registers the app id before sending. The
     * request is then sent off the main thread.
     */
    private fun toWXPay(result: Recharge) {
        val iwxapi = WXAPIFactory.createWXAPI(requireContext(), null)
        iwxapi.registerApp(Constants.APP_ID)

        Thread(Runnable {
            var req = PayReq()

            // Fields are copied one to one from the server response. The response's packages field
            // becomes packageValue, and the signature is used as received.
            req.appId = result.appid
            req.partnerId = result.partnerid
            req.prepayId = result.prepayid
            req.packageValue = result.packages
            req.nonceStr = result.nonceStr
            req.timeStamp = result.timeStamp
            req.sign = result.sign

                //调用api接口，发送数据到微信
            iwxapi.sendReq(req)
        }).start()

    }

    fun generateNonceStr(length: Int = 32): String {
        val allowedChars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        return (1..length)
            .map { allowedChars.random() }
            .joinToString("")
    }

    /**
     * Shows the balance string exactly as the query result delivers it.
     */
    private fun showData(it: QueryAccountData) {
        binding.accountAmount.setText(it.result.accountAmount)
    }

    /**
     * Six preset buttons map to amounts 20, 30, 50, 100, 200 and 300. Each one highlights itself,
     * resets the other five to the default colour, then fills chargeAmount. For example, tapping
     * button3 highlights button3 and sets the amount to "50".
     */
    private fun initView() {
        binding.button.setOnClickListener {
            binding.button.delegate.strokeColor = Color.parseColor("#FF00BCD4")
            binding.button.setTextColor(Color.parseColor("#FF00BCD4"))

            binding.button2.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button2.setTextColor(Color.parseColor("#1570CC"))
            binding.button3.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button3.setTextColor(Color.parseColor("#1570CC"))
            binding.button4.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button4.setTextColor(Color.parseColor("#1570CC"))
            binding.button5.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button5.setTextColor(Color.parseColor("#1570CC"))
            binding.button6.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button6.setTextColor(Color.parseColor("#1570CC"))
            // Only fills the input field. The amount is read again from chargeAmount when the
            // recharge button is clicked.
            changeAmount("20")
        }
        binding.button2.setOnClickListener {
            binding.button2.delegate.strokeColor = Color.parseColor("#FF00BCD4")
            binding.button2.setTextColor(Color.parseColor("#FF00BCD4"))

            binding.button.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button.setTextColor(Color.parseColor("#1570CC"))
            binding.button3.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button3.setTextColor(Color.parseColor("#1570CC"))
            binding.button4.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button4.setTextColor(Color.parseColor("#1570CC"))
            binding.button5.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button5.setTextColor(Color.parseColor("#1570CC"))
            binding.button6.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button6.setTextColor(Color.parseColor("#1570CC"))
            changeAmount("30")
        }
        binding.button3.setOnClickListener {
            binding.button3.delegate.strokeColor = Color.parseColor("#FF00BCD4")
            binding.button3.setTextColor(Color.parseColor("#FF00BCD4"))

            binding.button2.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button2.setTextColor(Color.parseColor("#1570CC"))
            binding.button.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button.setTextColor(Color.parseColor("#1570CC"))
            binding.button4.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button4.setTextColor(Color.parseColor("#1570CC"))
            binding.button5.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button5.setTextColor(Color.parseColor("#1570CC"))
            binding.button6.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button6.setTextColor(Color.parseColor("#1570CC"))
            changeAmount("50")
        }
        binding.button4.setOnClickListener {
            binding.button4.delegate.strokeColor = Color.parseColor("#FF00BCD4")
            binding.button4.setTextColor(Color.parseColor("#FF00BCD4"))

            binding.button2.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button2.setTextColor(Color.parseColor("#1570CC"))
            binding.button3.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button3.setTextColor(Color.parseColor("#1570CC"))
            binding.button.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button.setTextColor(Color.parseColor("#1570CC"))
            binding.button5.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button5.setTextColor(Color.parseColor("#1570CC"))
            binding.button6.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button6.setTextColor(Color.parseColor("#1570CC"))
            changeAmount("100")
        }
        binding.button5.setOnClickListener {
            binding.button5.delegate.strokeColor = Color.parseColor("#FF00BCD4")
            binding.button5.setTextColor(Color.parseColor("#FF00BCD4"))

            binding.button2.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button2.setTextColor(Color.parseColor("#1570CC"))
            binding.button3.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button3.setTextColor(Color.parseColor("#1570CC"))
            binding.button4.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button4.setTextColor(Color.parseColor("#1570CC"))
            binding.button.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button.setTextColor(Color.parseColor("#1570CC"))
            binding.button6.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button6.setTextColor(Color.parseColor("#1570CC"))
            changeAmount("200")
        }
        binding.button6.setOnClickListener {
            binding.button6.delegate.strokeColor = Color.parseColor("#FF00BCD4")
            binding.button6.setTextColor(Color.parseColor("#FF00BCD4"))

            binding.button2.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button2.setTextColor(Color.parseColor("#1570CC"))
            binding.button3.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button3.setTextColor(Color.parseColor("#1570CC"))
            binding.button4.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button4.setTextColor(Color.parseColor("#1570CC"))
            binding.button5.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button5.setTextColor(Color.parseColor("#1570CC"))
            binding.button.delegate.strokeColor = Color.parseColor("#1570CC")
            binding.button.setTextColor(Color.parseColor("#1570CC"))
            changeAmount("300")
        }

        binding.chongzhi.setOnClickListener {
            // Rejects an empty field and exactly "0". Text such as "00" or "0.5" passes and is
            // sent as typed.
            if (binding.chargeAmount.text.length == 0 || binding.chargeAmount.text.toString() == "0"){
                showShortToast(requireContext(), "输入金额不能为空")
            }else{
                // When the context or stored value is missing, the openId becomes an empty string
                // through orEmpty, and the request is still sent.
                val sharedPreferences =getContext()?.getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE)
                val openId = sharedPreferences?.getString("openId","")
                Log.e("xcxRecharge",openId.toString())
                xcxMap["method"] = "appRecharge"
                xcxMap["search_openId"] = openId.orEmpty()
                // The amount goes to the view model as the raw text of the field, with no number
                // parsing.
                xcxMap["charge_amount"] = binding.chargeAmount.text.toString()
                viewModel.xcxRecharge(requireContext(),xcxMap)
            }


        }
    }

    /**
     * Shared by all six preset buttons. Manual typing into chargeAmount skips this method.
     */
    private fun changeAmount(s: String) {
        binding.chargeAmount.setText(s)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment RechargeFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            RechargeFragment().apply {
                // Arguments are set before the fragment is attached, so onCreate can read them
                // back with the same keys.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    /**
     * Sends a balance query on every resume, including when the user comes back from another app.
     * The result reaches the screen through the accountData observer.
     */
    override fun onResume() {
        super.onResume()
        val sharedPreferences =getContext()?.getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE)
        val openId = sharedPreferences?.getString("openId","")
        // Uses the same preference file and openId key as the recharge click, so both requests
        // identify the same account.
        map["method"] = "queryAccountBalance"
        map["search_openId"] = openId.orEmpty()
        viewModel.queryAccountBalance(requireContext(),map)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

}
