/*
 * Home tab that shows one charging station card and sends taps on it to code entry, QR scanning,
 * navigation and station details. Location and camera access each go through an explanatory
 * dialog. The dialog shows until its confirm button clears a SharedPreferences flag, and
 * EasyPermissions then does the request. Granted results come back through
 * onRequestPermissionsResult and are routed by request code to startLocation or startScan. The
 * view binding exists only between onCreateView and onDestroyView. createView stores the chosen
 * plot and its distance, which the card's click handler later reads.
 */
package com.vellalia.charging.ui.fragment

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.vellalia.charging.R
import com.vellalia.charging.data.PlotInfo
import com.vellalia.charging.data.PlotInfoData
import com.vellalia.charging.databinding.FragmentMainBinding
import com.vellalia.charging.databinding.PermissionsDialogBinding
import com.vellalia.charging.ui.MainActivity
import com.vellalia.charging.ui.activity.CodeGetActivity
import com.vellalia.charging.ui.activity.NaviRealActivity
import com.vellalia.charging.ui.activity.PowerStationInformationActivity
import com.vellalia.charging.utils.formatKilometers
import com.vellalia.charging.utils.mToKm
import com.vellalia.charging.viewmodel.MainViewModel
import pub.devrel.easypermissions.EasyPermissions

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"


class MainFragment : Fragment(), EasyPermissions.PermissionCallbacks {
    private var param1: String? = null

    private var param2: String? = null

    private var _binding: FragmentMainBinding? = null
    /**
     * Only valid while _binding is set, from onCreateView to onDestroyView. It throws
     * NullPointerException when _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: MainViewModel

    val map = sortedMapOf<String, String>()
    var mLocation: Location? = null
    var plotInfoList = ArrayList<PlotInfo>()

    /**
     * onPermissionsGranted uses these request codes to tell a location grant from a camera grant,
     * so the two values must stay distinct.
     */
    private val REQUEST_CODE = 100
    private val REQUEST_CODE_CAMERA = 101
    /**
     * Coarse and fine location are requested together, and hasPermissions needs every entry to be
     * granted.
     */
    private val REQUIRED_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )
    private val REQUIRED_PERMISSION = arrayOf(
        Manifest.permission.CAMERA,
    )

    /**
     * Stays null until createView runs, and while it is null, taps on the station card do nothing.
     */
    var plot: PlotInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment is built without newInstance, and both params then
        // stay null.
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
        // Inflate the layout for this fragment
        _binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first, so the location dialog or request starts before the ViewModel
        // observer is registered.
        initView()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any later access through binding throws, so callbacks that touch binding must not
        // outlive the view.
        _binding = null
    }


    /**
     * This holds plotInfo.distance as the raw string, not the formatted km text, and it is
     * forwarded unchanged to the station details screen.
     */
    var distance: String? = null

    private fun initData() {

        // The ViewModel is scoped to this fragment. The observer uses viewLifecycleOwner, so it is
        // removed when the view is destroyed and never sees a null binding.
        viewModel = ViewModelProvider(this)[MainViewModel::class.java]

        viewModel.plotData.observe(viewLifecycleOwner) {
            showInfoData(it)
        }
        // Because of the safe calls, these assignments only take effect if mLocation was set
        // before; while it is null, they are skipped.
        mLocation?.latitude = 135.0
        mLocation?.longitude = 35.0
    }

    /**
     * This writes through binding, so it throws if it is called while no view exists.
     */
    fun createView(plotInfo: PlotInfo){
        plot = plotInfo
        binding.chargingStation.visibility = View.VISIBLE
        binding.name.text = plotInfo.plotName
        binding.price.text = plotInfo.price.toString()
        binding.xian.text = "闲"+plotInfo.notBusyNum
        binding.zong.text = "/"+plotInfo.totalNum
        binding.juli.text =  formatKilometers(mToKm(plotInfo.distance.toDouble()))
        distance = plotInfo.distance
        // This replaces the logging listener that initView set on juli, because a view keeps one
        // click listener. Once a station is shown, tapping the distance starts navigation.
        binding.juli.setOnClickListener{
            val intent = Intent(context, NaviRealActivity::class.java)
            intent.putExtra("startLat", mLocation?.latitude)
            intent.putExtra("startLng", mLocation?.longitude)
            intent.putExtra("endLat", plotInfo.lat)
            intent.putExtra("endLng", plotInfo.lng)
            startActivity(intent)
        }
    }


    /**
     * location() is called right away, so the permission dialog or system request appears as soon
     * as the view is created.
     */
    private fun initView() {
        initLocation()
        location()

        binding.imageView6.setOnClickListener {
            startActivity(Intent(context, CodeGetActivity::class.java))
        }

        binding.imageView8.setOnClickListener{
            location()
        }
        binding.imageView7.setOnClickListener {
            val pref = requireContext().getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE)
            // The flag defaults to true, so the explanation dialog shows on every tap until
            // confirm is pressed. Cancel leaves the flag set.
            val permission = pref?.getBoolean("permissionCamera", true) == true
            if(permission){
                val dialog = Dialog(requireContext(), R.style.dialog)
                dialog.setCancelable(false)
                // This local binding shadows the fragment's binding inside this block, so
                // binding.content and binding.commit refer to the dialog's views.
                val binding = PermissionsDialogBinding.inflate(layoutInflater)

                binding.content.text = "当前操作需要获取设备相机权限，用来扫充电桩二维码,方便使用。"

                binding.commit.setOnClickListener{
                    val p = requireContext().getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE)
                    val edit = p.edit()
                    // The flag is cleared before the request, so later taps skip the dialog
                    // whatever the user answers to the system prompt.
                    edit.putBoolean("permissionCamera", false)
                    edit.apply()
                    requireCameraPermission()
                    dialog.dismiss()
                }

                binding.cancle.setOnClickListener{
                    dialog.dismiss()
                }
                dialog.setContentView(binding.root)
                dialog.show()
            }else{
                requireCameraPermission()
            }


        }
        // This listener only applies until createView sets its own listener on juli.
        binding.juli.setOnClickListener{
            if(plot!=null) {
                Log.e("initView: ", plot!!.plotName)
            }
        }
        // plotId and distance go in a Bundle while the coordinates are separate extras. putExtras
        // merges them into the same extras of the one intent.
        binding.chargingStation.setOnClickListener{
            if(plot!=null){
                val intent = Intent(context, PowerStationInformationActivity::class.java)
                val bundle = Bundle()
                bundle.putString("plotId", plot!!.id)
                bundle.putString("distance", distance  )
                intent.putExtra("startLat", mLocation?.latitude)
                intent.putExtra("startLng", mLocation?.longitude)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    /**
     * This is the same dialog-then-request pattern as the camera, but it uses the
     * permissionLocation key and relabels the confirm button. It also runs on taps of imageView8.
     */
    fun location() {
        val pref = requireContext().getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE)
        val permission = pref?.getBoolean("permissionLocation", true) == true

        if(permission){
            val dialog = Dialog(requireContext(), R.style.dialog)
            dialog.setCancelable(false)
            val binding = PermissionsDialogBinding.inflate(layoutInflater)

            binding.content.text = "当前操作需要获取设备的位置信息,以便获取您周围充电站位置信息。"
            binding.commit.text = "开始定位"
            binding.commit.setOnClickListener{
                val p = requireContext().getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE)
                val edit = p.edit()
                edit.putBoolean("permissionLocation", false)
                edit.apply()
                requirePermission()
                dialog.dismiss()
            }

            binding.cancle.setOnClickListener{
                dialog.dismiss()
            }
            dialog.setContentView(binding.root)
            dialog.show()

        }else{
            requirePermission()
        }
    }


    private fun showInfoData(data: PlotInfoData) {

    }

    private fun initLocation() {

    }

    private fun initMapView() {

    }


    private fun setLocMarkerStyle() {


    }

    /**
     * The cast throws if the host activity is not MainActivity, or if the fragment is detached and
     * activity is null.
     */
    private fun startScan() {
        (activity as MainActivity).onScan()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    private fun requireCameraPermission() {
        // If the permission is already granted, scanning starts at once with no system prompt.
        // Otherwise the answer comes back later through onPermissionsGranted or
        // onPermissionsDenied.
        if (EasyPermissions.hasPermissions(requireContext(), *REQUIRED_PERMISSION)) {
            startScan()
        } else {
            EasyPermissions.requestPermissions(
                this,
                "需要相机权限以扫码",
                REQUEST_CODE_CAMERA,
                *REQUIRED_PERMISSION
            )
        }
    }


    private fun requirePermission() {
        if (EasyPermissions.hasPermissions(requireContext(), *REQUIRED_PERMISSIONS)) {
            startLocation()
        } else {
            EasyPermissions.requestPermissions(
                this,
                "需要相关权限以使用完整功能",
                REQUEST_CODE,
                *REQUIRED_PERMISSIONS
            )
        }
    }

    private fun startLocation() {


    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted and
        // onPermissionsDenied for this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Any request code other than the two defined here is ignored.
        if(requestCode == REQUEST_CODE){
            startLocation()
        }else if(requestCode == REQUEST_CODE_CAMERA){
            startScan()
        }

    }

    /**
     * The Boolean from somePermissionPermanentlyDenied is not acted on, so a denial leaves the
     * screen unchanged.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Some permissions have been denied
        EasyPermissions.somePermissionPermanentlyDenied(this, perms)

    }

    private fun getBitMap(resourceId: Int): Bitmap{
        // 加载原始图片
        val originalBitmap = BitmapFactory.decodeResource(resources, resourceId)

        // 获取原始图片的宽度和高度
        val w = originalBitmap.width
        val h = originalBitmap.height
        // Both sides are scaled to 55 px whatever the aspect ratio, so a 110×220 image is scaled
        // by 0.5 and 0.25 and becomes 55×55. The final true turns on filtering while scaling.
        val newWH = 55f

        // 创建一个矩阵对象，用于进行图片变换
        val matrix = Matrix()
        matrix.postScale(newWH / w, newWH / h) // 缩放至目标大小

        // 应用变换并创建最终图像
        return Bitmap.createBitmap(
            originalBitmap,
            0,
            0,
            w,
            h,
            matrix,
            true
        )
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment MainFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MainFragment().apply {
                // The params are stored in arguments rather than fields, so they survive fragment
                // recreation and onCreate can read them back.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
