/*
 * Collects a written review and up to four uploaded pictures for a charging order, then sends them
 * through SaveCommentVM. The order number, pile id and port id arrive in the start bundle. Each
 * picture picked in the album comes back in onActivityResult and is posted to the server by
 * uploadImage. showUpData then shows the returned picture address as a thumbnail. imgPaths and
 * imgs hold these addresses and their count, and they change together in showUpData and its delete
 * handler. commit puts the text, the stored user data and the joined addresses into map and hands
 * it to the view model, whose answer goes to showData.
 */
package com.vellalia.charging.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.solnenia.wisdom.utils.StatusBarUtil
import com.vellalia.charging.R
import com.vellalia.charging.base.BaseActivity
import com.vellalia.charging.base.CoreViewModelFactory
import com.vellalia.charging.bean.BaseBean
import com.vellalia.charging.data.UploadData
import com.vellalia.charging.databinding.ActivitySaveCommentBinding
import com.vellalia.charging.databinding.ItemAppraiseImgBinding
import com.vellalia.charging.net.NetworkService
import com.vellalia.charging.utils.AlbumUtils
import com.vellalia.charging.utils.REQUEST_CODE_CHOOSE
import com.vellalia.charging.utils.showShortToast
import com.vellalia.charging.utils.GlideCircleTransform
import com.vellalia.charging.viewmodel.SaveCommentVM
import com.zhihu.matisse.Matisse
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

class SaveCommentActivity : BaseActivity() {
    private lateinit var binding: ActivitySaveCommentBinding
    var ordernumber = ""
    var pileid = ""
    var portid = ""
    /**
     * Request parameters sent on commit. It is a sorted map, so the keys stay in alphabetical
     * order, and it lives as long as the activity, being filled again on each commit.
     */
    var map = sortedMapOf<String, String?>()
    /**
     * Count of thumbnails now shown; the add button is hidden once it reaches 4.
     */
    var imgs = 0
    /**
     * Picture addresses returned by the server, in the order the answers arrived, joined with
     * commas into picurl on commit.
     */
    val imgPaths = mutableListOf<String>()
    override fun bindLayout(): View {
        binding = ActivitySaveCommentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initParams(bundle: Bundle?) {
        ordernumber = bundle?.getString("orderNumber").toString()
        pileid = bundle?.getString("pileid").toString()
        portid = bundle?.getString("portid").toString()
    }

    override fun setToolbar() {
        setToolbarBinding(binding.includeToolbar)
        setToolbarTitle("评价")
        setToolbarBackIcon(R.drawable.back_wite)
        StatusBarUtil.darkMode(this, true)
    }

    override fun subTitleClick() {
    }

    override fun initView() {
        binding.addPicBtn.visibility = View.VISIBLE
        binding.addPicBtn.setOnClickListener {
            val albumUtils = AlbumUtils(this)
            albumUtils.openAlbum(this, 1)
        }
        binding.commit.setOnClickListener { commit() }
    }

    private fun commit() {
        // Empty text stops here with a toast, so nothing is sent.
        if (binding.content.text.isNullOrEmpty()) {
            showShortToast(this, "请输入评价内容。")
            return
        }
        // openId and mobile are read from the same private preferences file; a missing key gives
        // "".
        var openId =
            getSharedPreferences("wanchongzhixing", Activity.MODE_PRIVATE)?.getString("openId", "")
        map.put("method", "saveComment")
        map.put("search_openId", openId)
        val mobile =
            getSharedPreferences("wanchongzhixing", Activity.MODE_PRIVATE)?.getString("mobile", "")
        map.put("mobile", mobile)
        map.put("content", binding.content.text.toString())
        map.put("ordernumber", ordernumber)
        map.put("pileid", pileid)
        map.put("portid", portid)
        // Because map is reused, picurl must be removed when no pictures remain, or a value from
        // an earlier commit would be sent again, for example after every thumbnail was deleted.
        // Two addresses "a" and "b" become "a,b".
        if (imgPaths.size > 0) {
            val picurl = imgPaths.joinToString(separator = ",")
            map.put("picurl", picurl)
        } else {
            map.remove("picurl")
        }

        // The user id and phone number stay out of the log
        Log.e("commit: ", map.filterKeys { it != "search_openId" && it != "mobile" }.toString())
        viewModel.saveComment(this, map as Map<String, String>)
    }

    private lateinit var viewModel: SaveCommentVM
    override fun initData() {
        // commit reads viewModel, a lateinit field that is assigned only here.
        viewModel = ViewModelProvider(this, CoreViewModelFactory(this)).get(SaveCommentVM::class.java)
        viewModel.data.observe(this) {
            showData(it)
        }

    }

    /**
     * Any non-null answer counts as success; a null answer shows nothing.
     */
    private fun showData(it: BaseBean?) {
        if (it != null) {
            showShortToast(this, "评价成功！")
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Result of the album picker
            REQUEST_CODE_CHOOSE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // imgs does not yet count the images from this result, because it only grows
                    // when an upload answer reaches showUpData, which checks it again.
                    if (imgs < 4)
                        binding.addPicBtn.visibility = View.VISIBLE
                    else
                        binding.addPicBtn.visibility = View.GONE

                    // Each chosen file is uploaded by its own call, so with several files the
                    // thumbnails may appear in the order the answers return rather than the order
                    // they were picked.
                    val paths = Matisse.obtainPathResult(data)
                    paths.forEach { p ->
                        val openId = getSharedPreferences("wanchongzhixing", Activity.MODE_PRIVATE)?.getString("openId", "")
                        uploadImage(p, NetworkService.host("https://charging.example/chargingwechatclient_Web_exploded/") + "me.do?method=savePic&search_openId=$openId")
                    }
                }
            }
        }
    }

    /**
     * Posts the file as a multipart form with one part named "file", typed image/jpeg. The call
     * runs on the IO dispatcher inside lifecycleScope, so it is tied to the activity's lifecycle.
     * The JSON answer is read as UploadData, and its result field is handed to showUpData on the
     * main thread. A failed status or a missing body leaves result as "", which showUpData
     * ignores. Exceptions thrown inside the coroutine reach the handler, which prints them.
     */
    private fun uploadImage(filePath: String, url: String) {
        val client = OkHttpClient()
        val file = File(filePath)
        val requestFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, requestFile)
            .build()
        val request: Request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        try {
            lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                var result = ""
                client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        val gson = Gson()
                        val body: ResponseBody? = response.body
                        if (body != null) {
                            val json = body.string()
                            if (json != null) {
                                val uploadData = gson.fromJson(json, UploadData::class.java)
                                result = uploadData.result
                            }
                        }
                    } else {
                        Log.e("Error", "Error: " + response.code)
                    }
                }
                withContext(Dispatchers.Main) {
                    showUpData(result)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            client.dispatcher.executorService.shutdown()
        }
    }

    /**
     * Adds one thumbnail for an uploaded picture address, stored as the delete button's tag. The
     * delete handler walks every thumbnail and removes the one whose tag is that same object. It
     * also removes the entry from imgPaths, lowers imgs and shows the add button again. For
     * example, with 4 thumbnails the button is hidden, and deleting one leaves 3 and shows it.
     */
    private fun showUpData(it: String?) {
        if (!it.isNullOrEmpty()) {
            val itemBinding = ItemAppraiseImgBinding.inflate(layoutInflater)
            itemBinding.deleteImg.tag = it
            Glide.with(this).load(it).transform(GlideCircleTransform(5,0,15,2)).into(itemBinding.imageView)
            itemBinding.deleteImg.setOnClickListener { v ->
                for (view in binding.imgContent.children) {
                    var deleteImg = view.findViewById<ImageView>(R.id.delete_img)
                    if (deleteImg != null)
                        if (deleteImg.tag === v.tag) {
                            binding.imgContent.removeView(view)
                            imgPaths.remove(v.tag)
                            imgs--
                            binding.addPicBtn.visibility = View.VISIBLE
                        }
                }
            }
            imgPaths.add(it)
            imgs++
            if (imgs >= 4)
                binding.addPicBtn.visibility = View.GONE
            // The thumbnail is inserted before the container's last child, so that last view stays
            // at the end.
            binding.imgContent.addView(itemBinding.root, binding.imgContent.childCount - 1)
        }
    }
}
