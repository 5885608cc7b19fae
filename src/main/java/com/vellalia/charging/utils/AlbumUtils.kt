/*
 * Asks for camera and storage permissions through RxPermissions, then opens the Matisse image
 * picker, from either an activity or a fragment. The activity path first shows a one-time
 * explanation dialog, gated by a boolean in shared preferences; the fragment path requests
 * permissions directly. Each permission result arrives separately: a camera grant sets the shared
 * enableCapture field, and a storage grant opens the picker with that field's current value.
 * Picker results return through onActivityResult under REQUEST_CODE_CHOOSE.
 */
package com.vellalia.charging.utils

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions3.RxPermissions
import com.vellalia.charging.R
import com.vellalia.charging.common.ToastUtils
import com.vellalia.charging.databinding.PermissionsDialogBinding
import com.vellalia.charging.widget.dialog.CommonDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.CaptureStrategy

/**
 * Both picker builders pass this code to forResult, so the host's onActivityResult must check for
 * it to read the selection.
 */
const val REQUEST_CODE_CHOOSE = 23

class AlbumUtils(private val context: Context) {

    /**
     * Set to true by a camera grant and read when storage is granted. Nothing here sets it back to
     * false, so a grant persists for the life of this instance.
     */
    private var enableCapture = false

    /**
     * selectable is the most images the picker allows. The picker only opens once storage is
     * granted; a camera denial still lets it open, just without the capture option.
     */
    fun openAlbum(activity: FragmentActivity, selectable: Int) {

        val sharedPreferences = activity.getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE)
        // Defaults to true, so the first call on a fresh install shows the explanation dialog. The
        // result is a nullable Boolean, hence the == true test below.
        val openAlbum = sharedPreferences?.getBoolean("openAlbum", true)

        if (openAlbum == true) {

            // Not cancelable, so only the commit or cancle button can close the dialog.
            val mDialog = Dialog(activity, R.style.dialog)
            mDialog.setCancelable(false)
            val binding = PermissionsDialogBinding.inflate(activity.layoutInflater)
            binding.content.text = "当前操作需要获取设备相机权限，存储权限用来拍照上传图片。"
            binding.commit.setOnClickListener {

                // The flag is cleared before the request is made, so the dialog is not shown again
                // even if the user then denies.
                val sharedPreferences = activity.getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                editor.putBoolean("openAlbum", false)
                editor.apply()

                val rxPermissions = RxPermissions(activity)
                // Camera is listed first. The capture flag depends on its result being handled
                // before the storage result that opens the picker.
                rxPermissions.requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { permission ->
                        if (permission.granted) {

                            if (permission.name.contentEquals(Manifest.permission.CAMERA)) {
                                enableCapture = true
                            }

                            // Only the storage grant opens the picker, so the picker opens at most
                            // once per request.
                            if (permission.name.contentEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                selectImage(selectable, enableCapture, context, activity)
                            }

                        } else if (permission.shouldShowRequestPermissionRationale) {

                            // A rationale flag means the user denied without choosing not to be
                            // asked again, so a short toast is enough.
                            ToastUtils.showShort(context.getString(R.string.permission_request_denied))

                        } else {

                            // Reaching this branch means the denial is permanent. For storage, the
                            // user is offered a jump to the app's settings; for camera, only a
                            // toast is shown.
                            if (permission.name.contentEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                CommonDialog(context, R.style.dialog, context.getString(R.string.permission_denied_go_setting)) { dialog, confirm ->
                                    if (confirm) {
                                        PermissionPageManagement.goToSetting(activity)
                                        dialog.dismiss()
                                    }
                                }.show()

                            }

                            if (permission.name.contentEquals(Manifest.permission.CAMERA)) {
                                ToastUtils.showShort(context.getString(R.string.please_open_carame_permission))
                            }
                        }
                    }
                // Runs right after subscribing, so the dialog closes while the system prompts are
                // still showing.
                mDialog.dismiss()
            }
            // Cancelling leaves the preference flag unchanged, so the next call shows this dialog
            // again.
            binding.cancle.setOnClickListener { mDialog.dismiss() }
            mDialog.setContentView(binding.root)
            mDialog.show()
        } else {

            // The dialog was already confirmed once, so the request goes straight out with the
            // same result handling as above.
            val rxPermissions = RxPermissions(activity)
            rxPermissions.requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { permission ->
                    if (permission.granted) {

                        if (permission.name.contentEquals(Manifest.permission.CAMERA)) {
                            enableCapture = true
                        }

                        if (permission.name.contentEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            selectImage(selectable, enableCapture, context, activity)
                        }

                    } else if (permission.shouldShowRequestPermissionRationale) {

                        ToastUtils.showShort(context.getString(R.string.permission_request_denied))

                    } else {

                        if (permission.name.contentEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            CommonDialog(context, R.style.dialog, context.getString(R.string.permission_denied_go_setting)) { dialog, confirm ->
                                if (confirm) {

                                    PermissionPageManagement.goToSetting(activity)

                                    dialog.dismiss()
                                }
                            }.show()
                        }

                        if (permission.name.contentEquals(Manifest.permission.CAMERA)) {
                            ToastUtils.showShort(context.getString(R.string.please_open_carame_permission))
                        }
                    }
                }
        }
    }

    /**
     * Fragment variant: no explanation dialog, and RxPermissions is bound to the host activity.
     * requireActivity throws if the fragment is not attached.
     */
    fun openAlbumFragment(fragment: Fragment, selectable: Int) {
        val rxPermissions = RxPermissions(fragment.requireActivity())
        rxPermissions.requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { permission ->
                if (permission.granted) {

                    if (permission.name.contentEquals(Manifest.permission.CAMERA)) {
                        enableCapture = true
                    }

                    if (permission.name.contentEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        selectImageFragment(selectable, enableCapture, context, fragment)
                    }

                } else if (permission.shouldShowRequestPermissionRationale) {

                    ToastUtils.showShort(context.getString(R.string.permission_request_denied))

                } else {

                    if (permission.name.contentEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        CommonDialog(context, R.style.dialog, context.getString(R.string.permission_denied_go_setting)) { dialog, confirm ->
                            if (confirm) {
                                PermissionPageManagement.goToSetting(fragment.requireActivity())
                                dialog.dismiss()
                            }
                        }.show()

                    }

                    if (permission.name.contentEquals(Manifest.permission.CAMERA)) {
                        ToastUtils.showShort(context.getString(R.string.please_open_carame_permission))
                    }
                }
            }
    }

    /**
     * Builds the picker from the activity, so results come back to that activity. It shows only
     * images, numbers selections in pick order, caps the count at selectable, and offers the
     * camera only if enableCapture is true. It also locks the picker to portrait and shows
     * original-size images through Glide.
     */
    private fun selectImage(selectable: Int, enableCapture: Boolean, context: Context, activity: FragmentActivity) {
        Matisse.from(activity)
            .choose(MimeType.ofImage(), false)
            .countable(true)
            .capture(enableCapture) // 使用相机
            .captureStrategy(CaptureStrategy(true, "com.nygxtzjt.smart.fileprovider", "smartPark"))
            .maxSelectable(selectable)
            .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
            .gridExpectedSize(
                activity.resources.getDimensionPixelSize(R.dimen.grid_expected_size)
            )
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .setOnSelectedListener { uriList, pathList ->

                Log.e("onSelected", "onSelected: pathList=$pathList")

            }
            .showSingleMediaType(true)
            .originalEnable(true)
            .maxOriginalSize(10)
            .autoHideToolbarOnSingleTap(true)
            .setOnCheckedListener {

                // Logs the state of the picker's original-image toggle each time it changes.
                Log.e("isChecked", "onCheck: isChecked=$it")

            }
            .forResult(REQUEST_CODE_CHOOSE)
    }

    /**
     * Same setup as selectImage, except that Matisse starts from the fragment, so the result goes
     * to the fragment's onActivityResult. The grid size is also read from context resources rather
     * than from the activity.
     */
    private fun selectImageFragment(selectable: Int, enableCapture: Boolean, context: Context, fragment: Fragment) {
        Matisse.from(fragment)
            .choose(MimeType.ofImage(), false)
            .countable(true)
            .capture(enableCapture) // 使用相机
            .captureStrategy(CaptureStrategy(true, "com.nygxtzjt.wisdom.fileprovider", "wisdomPark"))
            .maxSelectable(selectable)
            .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
            .gridExpectedSize(
                context.resources.getDimensionPixelSize(R.dimen.grid_expected_size)
            )
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .setOnSelectedListener { uriList, pathList ->

                Log.e("onSelected", "onSelected: pathList=$pathList")

            }
            .showSingleMediaType(true)
            .originalEnable(true)
            .maxOriginalSize(10)
            .autoHideToolbarOnSingleTap(true)
            .setOnCheckedListener {
                // Logs the original-image toggle state, as in selectImage.
                Log.e("isChecked", "onCheck: isChecked=$it")
            }
            .forResult(REQUEST_CODE_CHOOSE)
    }

}
