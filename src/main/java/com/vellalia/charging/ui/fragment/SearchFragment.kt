/*
 * Shows a paged, filterable list of charging-station plots and lets the user scan a code or share
 * their location. Views and listeners are wired in initView for each new view. The view model, its
 * query map and the plotInfo collection are set up once, from onResume through initData. After
 * that, each search, filter, reset or location result edits viewModel.map and calls
 * adapter.refresh() to reload. Location and camera access each pass through an explanation dialog
 * gated by a SharedPreferences flag and then EasyPermissions, whose callbacks route by request
 * code to startLocation or startScan.
 */
package com.vellalia.charging.ui.fragment

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow

import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.kennyc.view.MultiStateView
import com.vellalia.charging.R
import com.vellalia.charging.adater.LoadMoreAdapter
import com.vellalia.charging.adater.SearchAdapter
import com.vellalia.charging.base.CoreViewModelFactory
import com.vellalia.charging.databinding.FragmentSearchBinding
import com.vellalia.charging.databinding.PermissionsDialogBinding
import com.vellalia.charging.databinding.SelectDialogBinding
import com.vellalia.charging.ui.MainActivity
import com.vellalia.charging.ui.activity.PowerStationInformationActivity
import com.vellalia.charging.utils.CommonUtils
import com.vellalia.charging.utils.CoordinateConverter
import com.vellalia.charging.utils.NativeLocationHelper
import com.vellalia.charging.utils.setLocation
import com.vellalia.charging.utils.showShortToast
import com.vellalia.charging.viewmodel.SearchVM
import com.vellalia.charging.widget.RecycleViewDivider

import java.util.SortedMap

import pub.devrel.easypermissions.EasyPermissions

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class SearchFragment : Fragment(), EasyPermissions.PermissionCallbacks, NativeLocationHelper.LocationCallback {
    private var param1: String? = null
    private var param2: String? = null

    private var _binding: FragmentSearchBinding? = null

    /**
     * Valid only from onCreateView to onDestroyView. Other access throws.
     */
    private val binding get() = _binding!!

    /** Added to the fragment-long adapter for each view, and removed again with that view. */
    private var loadStateListener: (CombinedLoadStates) -> Unit = {}

    /**
     * Set by the popup's radio listeners and cleared when the popup is dismissed; reFresh applies
     * the filter only when both are true.
     */
    var speedChosen = false
    var deviceTypeChosen = false
    /**
     * Makes initData run once per fragment instance, not on every resume.
     */
    var isLoad = false
    /**
     * Assigned only in initData, so code that touches viewModel.map relies on onResume having run
     * first.
     */
    private lateinit var viewModel: SearchVM
    /**
     * Lives as long as the fragment, across view recreation, so the paged data and its listeners
     * outlive any one binding.
     */
    private val adapter: SearchAdapter by lazy { SearchAdapter() }
    val map: SortedMap<String, String> = sortedMapOf()
    private val REQUIRED_PERMISSION = arrayOf(
        Manifest.permission.CAMERA
    )
    /**
     * Request code that onPermissionsGranted matches to start the scanner.
     */
    private val REQUEST_CODE_CAMERA = 101
    // 权限申请请求码
    private val REQUEST_CODE = 100
    /**
     * EasyPermissions.hasPermissions needs every entry granted before startLocation runs directly.
     */
    private val REQUIRED_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION

    )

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
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener captures binding, so it must come off the long-lived adapter before the
        // binding is cleared.
        adapter.removeLoadStateListener(loadStateListener)
        _binding = null
    }

    private fun load() {
        initData()

    }

    override fun onResume() {
        super.onResume()
        // The flag is never reset, so returning to the fragment does not rebuild the view model or
        // start a second collector.
        if (!isLoad) {
            load()
            isLoad = true
        }
    }

    var deviceType = 4
    var speed = -1
    var select = ""
    private fun initData() {
        val factory = CoreViewModelFactory(requireContext())
        viewModel = ViewModelProvider(this, factory).get(SearchVM::class.java)
        // Seeds the query map before plotInfo is collected; searches, filters and location results
        // later overwrite individual keys in it.
        viewModel.map["method"] = "getPlotInfo"
        viewModel.map["distance"] = "5500000"

        // A missing preference or context gives "" or null for search_openId.
        val openId = context?.getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE)
            ?.getString("openId", "")
        viewModel.map["search_openId"] = openId
        viewModel.map["deviceType"] = "4"
        // lat and lng keep these values until onLocationResult writes converted coordinates over
        // them.
        viewModel.map["lat"] = "35"
        viewModel.map["lng"] = "135"
        // Tied to the fragment lifecycle, not the view, so collection continues across view
        // recreation and stops when the fragment is destroyed; submitData feeds each new
        // PagingData into the shared adapter.
        lifecycleScope.launchWhenCreated {
            viewModel.plotInfo.collect {
                adapter.submitData(it)
            }
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SearchFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    private fun startScan() {
        (activity as MainActivity).onScan()
    }

    private fun requireCameraPermission() {
        // 检查是否已经有权限
        if (EasyPermissions.hasPermissions(requireContext(), *REQUIRED_PERMISSION)) {
            // 已经有权限，执行需要权限的操作
            startScan()
        } else {
            // 没有权限，请求权限
            EasyPermissions.requestPermissions(
                this, "需要相机权限以扫码", REQUEST_CODE_CAMERA, *REQUIRED_PERMISSION
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 将权限请求结果传递给EasyPermissions库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Routes by request code. Location uses REQUEST_CODE and the camera uses
        // REQUEST_CODE_CAMERA; any other code is ignored.
        if (requestCode == REQUEST_CODE) {
            // 处理授予权限的情况
            startLocation()
        } else if (requestCode == REQUEST_CODE_CAMERA) {
              startScan()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // 处理拒绝权限的情况
        // 如果用户选择了"拒绝并不再提示"，提示用户手动开启权限
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showShortToast(requireContext(), "权限已被拒绝，请手动打开相关权限。")
        }
    }
    private fun requirePermission() {
        // 检查是否已经有权限
        if (EasyPermissions.hasPermissions(requireContext(), *REQUIRED_PERMISSIONS)) {
            // 已经有权限，执行需要权限的操作
             startLocation()
        } else {
            // 没有权限，请求权限
            EasyPermissions.requestPermissions(
                this, "需要相关权限以使用完整功能", REQUEST_CODE, *REQUIRED_PERMISSIONS
            )
        }
    }

    private fun startLocation() {
        // Asks for one fix; the result arrives in onLocationResult or onError on this fragment.
        NativeLocationHelper(requireContext()).requestSingleUpdate(this@SearchFragment)

    }

    fun location() {
        val hasPerm = requireContext().getSharedPreferences(
            "wanchongzhixing",
            Context.MODE_PRIVATE
        )?.getBoolean("permissionLocation", true)
        if (hasPerm == true) {
            val dialog = Dialog(requireContext(), R.style.dialog)
            dialog.setCancelable(false)
            val dialogBinding =
                PermissionsDialogBinding.inflate(layoutInflater)
            dialogBinding.content.setText("当前操作需要获取设备的位置信息,以便获取您周围充电站位置信息。")
            dialogBinding.commit.setText("开始定位")
            dialogBinding.commit.setOnClickListener {
                val shared = requireContext().getSharedPreferences(
                    "wanchongzhixing",
                    Context.MODE_PRIVATE
                )
                // Written only on confirm. Cancel just dismisses, so the dialog appears again next
                // time and the location is not requested.
                shared.edit { putBoolean("permissionLocation", false) }
                requirePermission()
                dialog.dismiss()

            }
            dialogBinding.cancle.setOnClickListener {
                dialog.dismiss()
            }
            dialog.setContentView(dialogBinding.root)
            dialog.show()
        } else {
            //获取位置信息
            requirePermission()
        }
    }

    private fun initView() {
        // Runs on every new view; after the first confirm it goes straight to the permission check
        // and may request a location.
        location()
        binding.imageView7.setOnClickListener {
            // Same gate as location(), but with its own permissionCamera flag, so camera and
            // location explanations are shown independently.
            val hasPerm = requireContext().getSharedPreferences(
                "wanchongzhixing",
                Context.MODE_PRIVATE
            )?.getBoolean("permissionCamera", true)
              if(hasPerm==true){
                  val dialog= Dialog(requireContext(),R.style.dialog)
                  dialog.setCancelable(false)
                  val dialogBinding:PermissionsDialogBinding=
                      PermissionsDialogBinding.inflate(layoutInflater)
                  dialogBinding.content.setText("当前操作需要获取设备相机权限，用来扫充电桩二维码,方便使用。")
                  dialogBinding.commit.setOnClickListener {
                      val shared= requireContext().getSharedPreferences(
                          "wanchongzhixing",
                          Context.MODE_PRIVATE
                      )
                      shared.edit{ putBoolean("permissionCamera",false)}
                    requireCameraPermission()
                      dialog.dismiss()

                  }
                  dialogBinding.cancle.setOnClickListener {
                      dialog.dismiss()
                  }
                  dialog.setContentView(dialogBinding.root)
                  dialog.show()
              }else{
                  requireCameraPermission()
              }
        }
        // Searching happens only on this tap, not as the text changes.
        binding.searchRtx.setOnClickListener {
            search()
        }
        // The divider is 16dp converted to pixels, drawn in a transparent colour, so it acts as
        // spacing between items.
        binding.recycleView.layoutManager = LinearLayoutManager(requireContext())
        binding.recycleView.addItemDecoration(
            RecycleViewDivider(
                requireContext(),
                DividerItemDecoration.VERTICAL, CommonUtils.dpTopx(requireContext(), 16f),
                resources.getColor(R.color.transparent)
            )
        )
        binding.recycleView.adapter =
            adapter.withLoadStateFooter(LoadMoreAdapter { adapter.retry() })
        binding.refresh.setColorSchemeResources(
            R.color.color_6377f5,
            R.color.color_ff8452,
            R.color.color_4ebec6
        )
        binding.refresh.setOnRefreshListener { adapter.refresh() }
        // A new listener is built for each view because it captures the current binding;
        // onDestroyView removes it.
        loadStateListener = addLoadStateListener@{
            when (val refresh = it.refresh) {
                is LoadState.Error -> {
                    binding.refresh.isRefreshing = false
                    binding.multiStateView.viewState = MultiStateView.ViewState.ERROR

                }

                is LoadState.Loading -> {
                    // Drops the old rows from the layout while a refresh is loading, so stale
                    // items are not shown under the spinner.
                    binding.recycleView.layoutManager?.removeAllViews()
                    binding.refresh.isRefreshing = true
                }

                is LoadState.NotLoading -> {
                    binding.refresh.isRefreshing = false
                    // EMPTY is shown only when paging has ended with zero items. With zero items
                    // and more pages pending, the earlier view state is left as it was.
                    if (it.append is LoadState.NotLoading && (it.append as LoadState.NotLoading).endOfPaginationReached && adapter.itemCount == 0) {
                        binding.multiStateView.viewState = MultiStateView.ViewState.EMPTY
                        return@addLoadStateListener
                    } else if (adapter.itemCount > 0)
                        binding.multiStateView.viewState = MultiStateView.ViewState.CONTENT
                }
            }
        }
        adapter.addLoadStateListener(loadStateListener)

        val view = binding.multiStateView.getView(MultiStateView.ViewState.ERROR)

        // The ERROR layout must contain a Button with id retry, or this throws when the view is
        // created.
        val button = view?.findViewById<Button>(R.id.retry)!!
        button.setOnClickListener {
            // Shows LOADING at once; the load-state listener then switches to CONTENT, EMPTY or
            // ERROR.
            binding.multiStateView.viewState = MultiStateView.ViewState.LOADING
            adapter.retry()
        }
        // Opens the station screen with the tapped item's plotId and distance as string extras.
        adapter.onItemCLickListener = { plotId, distance ->
            val intent = Intent(context, PowerStationInformationActivity::class.java)
            val bundle = Bundle()
            bundle.putString("plotId", plotId)
            bundle.putString("distance", distance)
            intent.putExtras(bundle)
            startActivity(intent)

        }
        createPopupWindow()
        binding.select.setOnClickListener {
            // The offsets are in pixels: 350 to the left of the select button and 10 below it.
            popupWindow?.showAsDropDown(it, -350, 10)
        }
        // Resets the filter. It clears the search text and searchStr, restores the label and
        // colours, sets deviceType back to 4 and reloads.
        binding.roundTextView.setOnClickListener {
            // 获取 RoundTextView 和 TextView 的引用
            val roundTextView = binding.roundTextView
            // 设置新的背景颜色
            roundTextView.delegate.backgroundColor = Color.parseColor("#1570CC")
            // 恢复筛选按钮的默认样式
            val textView = binding.select
            textView.delegate.strokeColor = Color.parseColor("#cccccc")
            textView.setTextColor(Color.parseColor("#232a51"))
            binding.edtSearch.setText("")
            viewModel.map.remove("searchStr")
            textView.text = "筛选"
            viewModel.map["deviceType"] = 4
            adapter.refresh()
        }

    }

    private fun search() {
        // An empty box does nothing, so any earlier searchStr stays in the map until a filter or
        // reset removes it.
        if (binding.edtSearch.text.length > 0) {
            viewModel.map["searchStr"] = binding.edtSearch.text.toString()
            adapter.refresh()
        }
    }

    var selectDialogBinding: SelectDialogBinding? = null
    private fun reFresh() {
        // The filter applies only after both groups have a choice. For example, speed 0 with
        // deviceType 2 gives the label "快充二轮车".
        if (speedChosen && deviceTypeChosen) {
            binding.roundTextView.delegate.backgroundColor = Color.parseColor("#659BC5")
            val textView = binding.select
            textView.delegate.strokeColor = Color.parseColor("#1570CC")
            textView.setTextColor(Color.parseColor("#1570CC"))

            val sb = StringBuilder()

            // Any speed other than 0 or 1, and any deviceType other than 2 or 4, adds nothing to
            // the label; for example, speed 1 with deviceType 4 gives "慢充四轮车".
            when (speed) {
                0 -> sb.append("快充")
                1 -> sb.append("慢充")

            }
            when (deviceType) {
                2 -> sb.append("二轮车")
                4 -> sb.append("四轮车")
            }
            textView.text = sb.toString()

            // Only deviceType goes into the query; speed affects the label alone. Choosing a
            // filter also drops searchStr, so filter and text search do not combine.
            viewModel.map["deviceType"] = deviceType
            binding.edtSearch.setText("")
            viewModel.map.remove("searchStr")
            adapter.refresh()
            // Dismissing runs the popup's dismiss listener, which resets deviceType to -1. The map
            // already holds the chosen value, so the query is unaffected.
            popupWindow!!.dismiss()
        } else {
            if (speedChosen) {
                // clearCheck calls the radio listeners with isChecked false, which they ignore, so
                // this does not re-enter reFresh. The chosen flags stay set.
                selectDialogBinding!!.radioGroup2.clearCheck()
            }
            if (deviceTypeChosen) {
                selectDialogBinding!!.radioGroup.clearCheck()
            }

        }
    }

    private var popupWindow: PopupWindow? = null
    private fun createPopupWindow() {
        // The binding is inflated once per view and kept in a field, so reFresh can clear its
        // radio groups later.
        selectDialogBinding = SelectDialogBinding.inflate(layoutInflater)
        // Each radio listener acts only on becoming checked. It records its value and flag, then
        // lets reFresh decide whether both groups are now set.
        selectDialogBinding!!.fast.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                speedChosen = true
                speed = 0

                reFresh()
            }
        }
        selectDialogBinding!!.slow.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                speedChosen = true
                speed = 1

                reFresh()
            }
        }

        selectDialogBinding!!.tow.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                deviceTypeChosen = true
                deviceType = 2

                reFresh()
            }
        }
        selectDialogBinding!!.four.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                deviceType = 4
                deviceTypeChosen = true
                reFresh()

            }
        }

        val popupView: View = selectDialogBinding!!.root
        // 创建PopupWindow对象，并设置popupView和宽高
        popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

// 设置PopupWindow的一些属性
        popupWindow!!.isOutsideTouchable = true
        // A background lets outside touches dismiss the popup together with isOutsideTouchable.
        popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Every close, whether from reFresh or an outside touch, clears both choices, so the next
        // opening needs a speed and a device type again.
        popupWindow!!.setOnDismissListener {
            speedChosen = false
            deviceTypeChosen = false
            speed = -1
            deviceType = -1

        }
    }

    override fun onLocationResult(location: Location?) {
        // A null fix is ignored, and the query keeps its earlier coordinates.
        location?.let {
            setLocation(true)
            // The fix is converted from WGS-84 to GCJ-02 before it enters the query; index 0 is
            // latitude and index 1 is longitude.
            val wgs84ToGcj02 = CoordinateConverter.wgs84ToGcj02(it.latitude, it.longitude)
            viewModel.map["lat"] = wgs84ToGcj02[0]
            viewModel.map["lng"] = wgs84ToGcj02[1]
            adapter.refresh()
        }
    }

    override fun onError(errorCode: Int, message: String?) {
        // A null message shows the text "null", because toString on a null String? gives that.
        showShortToast(requireContext(), message.toString())
    }

}
