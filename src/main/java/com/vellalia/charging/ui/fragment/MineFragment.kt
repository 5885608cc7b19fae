/*
 * Shows the signed-in user's profile screen. It binds the inflated layout, gets a MineVM through
 * CoreViewModelFactory, and observes its account-info and balance LiveData to fill in the name,
 * masked phone, avatar and balance. Requests are built in onResume from the openId kept in the
 * "wanchongzhixing" shared preferences: account info is requested once per fragment instance, and
 * the balance on every resume. Click handlers open the order, card, feedback and balance screens,
 * ask the host MainActivity to open settings, dial the service line, or clear the stored login and
 * finish the activity.
 */
package com.vellalia.charging.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.vellalia.charging.R
import com.vellalia.charging.base.CoreViewModelFactory
import com.vellalia.charging.data.LoginData
import com.vellalia.charging.data.QueryAccountData
import com.vellalia.charging.databinding.FragmentMineBinding
import com.vellalia.charging.ui.MainActivity
import com.vellalia.charging.ui.activity.BalanceActivity
import com.vellalia.charging.ui.activity.OrderManagementActivity
import com.vellalia.charging.ui.activity.PointCardManagementActivity
import com.vellalia.charging.ui.activity.ProblemFeedbackActivity
import com.vellalia.charging.utils.GlideUtils
import com.vellalia.charging.utils.hideMiddleFour
import com.vellalia.charging.viewmodel.MineVM
import com.vellalia.charging.widget.dialog.CommonDialog

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [MineFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MineFragment : Fragment() {
    private var _binding: FragmentMineBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException from the non-null assertion.
     */
    private val binding: FragmentMineBinding
        get() = _binding!!
    /**
     * Set in initData, which runs from onViewCreated; onResume comes later in the lifecycle, so it
     * can use this without a check.
     */
    private lateinit var viewModel:MineVM
    /**
     * Limits the account-info request to the first resume of this instance; it is not reset in
     * onDestroyView.
     */
    var isLoad=false
    /**
     * Request parameters for accountInfo; a sorted map iterates its keys in natural order, and
     * both maps are refilled in place rather than recreated.
     */
    val map = sortedMapOf<String, String?>()
    val accountMap = sortedMapOf<String, String?>()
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
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentMineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy can be collected while the fragment
        // instance lives on.
        _binding = null
    }

    private fun initData() {
        val factory = CoreViewModelFactory(requireContext())
        viewModel = ViewModelProvider(this,factory)
            .get(MineVM::class.java)
        // Observers are tied to viewLifecycleOwner, so they stop with the view. LiveData hands its
        // latest value to a newly attached observer, so a re-created view still shows the last
        // account info even though isLoad blocks a new request. Null values are ignored.
        viewModel.accountInfo.observe(viewLifecycleOwner){
           it?.let { showData(it) }

        }
        viewModel.accountData.observe(viewLifecycleOwner){
            it?.let { showAccountData(it) }
        }

    }

    override fun onStart() {
        super.onStart()

    }

    private fun showAccountData(it: QueryAccountData) {
      // accountAmount is shown exactly as delivered, with no formatting.
      binding.yuE.text=it.result.accountAmount
    }

    override fun onResume() {
        super.onResume()
        if (!isLoad){
        // Falls back to an empty string when the key is absent; if the fragment has no context,
        // openId is null.
        val openId = context?.getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE)
            ?.getString("openId", "")
        map["method"] = "accountInfo"
        accountMap["method"] = "queryAccountBalance"
        map["search_openId"] = openId
        accountMap["search_openId"] = openId
            viewModel.accountInfo(requireContext(),map as MutableMap<String, String>)
            isLoad=true
        }
        // Runs on every resume, so coming back from another screen refreshes the balance;
        // accountMap keeps the openId read on the first load.
        viewModel.queryAccountBalance(requireContext(),accountMap as MutableMap<String, String>)




    }

    private fun showData(it: LoginData) {
      binding.user.text=it.result.userName
        // Stores the full mobile number in the same preferences file that the logout handler later
        // clears.
        requireContext().getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE).edit {
            putString("mobile",it.result.mobile)
        }
        // Only the displayed text goes through hideMiddleFour; the stored value stays unmasked.
        binding.phone.text=hideMiddleFour(it.result.mobile)
        val imageUrl=it.result.headImage
        // When headImage is null or empty, the image view keeps whatever the layout set.
        if(!imageUrl.isNullOrEmpty()){
            GlideUtils.loadCircleImage(requireContext(),imageUrl,binding.imageView)
        }
    }



    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment MineFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MineFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    private fun initView() {
        // Requires the host to be MainActivity; any other host makes this cast throw
        // ClassCastException.
        binding.shezhi.setOnClickListener {
            (activity as MainActivity).goSet()
        }
        binding.loginout.setOnClickListener {
          val dialog = CommonDialog(
                requireContext(),
                R.style.dialog,
                "确认退出账号？"
            ) { dialog, confirm ->
                if (confirm) {
                   // On confirm, clears the login flag and the stored openId, avatar, mobile and
                   // user name, then finishes the host activity.
                   requireContext().getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE).edit{
                       putBoolean("isLogin",false)
                       putString("openId","")
                       putString("headImage","")
                       putString("mobile","")
                       putString("userName","")
                   }
                    activity?.finish()
                    dialog.dismiss()
                }
            }
            dialog.setTitle("提示")
            dialog.show()
        }
        binding.orderManage.setOnClickListener{
            startActivity(Intent(context,OrderManagementActivity::class.java))
        }
       binding.cardManage.setOnClickListener{
           startActivity(Intent(context,PointCardManagementActivity::class.java))
       }
        binding.feedBack.setOnClickListener{
            startActivity(Intent(context,ProblemFeedbackActivity::class.java))
        }
        binding.yueLly.setOnClickListener{
            startActivity(Intent(context,BalanceActivity::class.java))
        }
        binding.customerServic.setOnClickListener {
            val dialog = CommonDialog(
                context,
                R.style.dialog,
                "12345678900"
            ) { dialog, confirm ->
                if (confirm) {
                   // ACTION_DIAL only opens the dialer with the number filled in; the user still
                   // places the call, so no call permission is needed.
                   val intent=Intent(Intent.ACTION_DIAL)
                    intent.data=Uri.parse("tel:12345678900")
                    startActivity(intent)
                    dialog.dismiss()
                }
            }
            dialog.setTitle("拨打客服")
            dialog.show()
        }
    }
}
