/*
 * A feedback screen where the user confirms a device number and port, picks one problem type from
 * a grid, attaches uploaded pictures and submits. initData asks the view model for the problem
 * types, and showCommonCodeData stores them in the shared `data` list that the adapter and
 * selectProblemType both read. Each picked picture goes through its own multipart POST on an IO
 * coroutine, and the URL the server returns becomes a removable thumbnail through showUpData.
 * saveFeedBackMap is filled in steps: method and openId in initData, search_type on selection, and
 * the form fields on commit. bindLayout must run before the other overrides, because they all use
 * `binding`.
 */
package com.vellalia.charging.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.solnenia.wisdom.utils.StatusBarUtil
import com.vellalia.charging.R
import com.vellalia.charging.adater.ProblemFeedBackAdapter
import com.vellalia.charging.base.BaseActivity
import com.vellalia.charging.base.CoreViewModelFactory
import com.vellalia.charging.data.CommonCode
import com.vellalia.charging.data.CommonCodeData
import com.vellalia.charging.data.SaveFeedBack
import com.vellalia.charging.data.UploadData
import com.vellalia.charging.databinding.ActivityProblemFeedbackBinding
import com.vellalia.charging.databinding.ItemAppraiseImgBinding
import com.vellalia.charging.net.NetworkService
import com.vellalia.charging.utils.AlbumUtils
import com.vellalia.charging.utils.GlideCircleTransform
import com.vellalia.charging.utils.REQUEST_CODE_CHOOSE
import com.vellalia.charging.utils.showShortToast
import com.vellalia.charging.viewmodel.ProblemFeedbackVM
import com.vellalia.charging.widget.RecyclerViewMarginDecoration
import com.zhihu.matisse.Matisse
import java.io.File
import java.io.IOException
import java.util.SortedMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

class ProblemFeedbackActivity : BaseActivity() {
    private lateinit var binding: ActivityProblemFeedbackBinding
    private lateinit var viewModel: ProblemFeedbackVM
    var searchDeviceNo: String = ""
    var searchDevicePort: String = ""
    var adapter: ProblemFeedBackAdapter? = null
    var data: List<CommonCode> = emptyList()
    /**
     * Number of thumbnails currently shown. showUpData and its delete handler keep it in step with
     * imgPaths, and at 4 the add button is hidden.
     */
    var imgs = 0
    /**
     * Holds the URLs returned by the upload server, not local file paths. They are joined into
     * search_img_url on commit.
     */
    val imgPaths: MutableList<String> = mutableListOf()
    /**
     * Request parameters for getCommonCode. They are filled once in initData.
     */
    var codeMap: SortedMap<String, Any?> = sortedMapOf()
    /**
     * Collects the submit parameters over the screen's lifetime, so keys set earlier stay until
     * they are overwritten or removed.
     */
    var saveFeedBackMap: SortedMap<String, Any?> = sortedMapOf()
    override fun bindLayout(): View {
        binding = ActivityProblemFeedbackBinding.inflate(this.layoutInflater)
        return binding.root
    }

    /**
     * When the bundle is null, both fields stay empty and the commit checks make the user type
     * them in.
     */
    override fun initParams(bundle: Bundle?) {
        bundle?.let {
            searchDeviceNo = it.getString("searchDeviceNo").toString()
            searchDevicePort = it.getString("searchDevicePort").toString()
        }
    }

    override fun setToolbar() {
        setToolbarBinding(binding.includeToolbar)
        setToolbarTitle("问题反馈")
        setToolbarBackIcon(R.drawable.back_wite)
        StatusBarUtil.darkMode(this,true)
    }

    override fun initView() {
        binding.searchDeviceNo.setText(searchDeviceNo)
        binding.searchDevicePort.setText(searchDevicePort)

        binding.recycleView.layoutManager = GridLayoutManager(this,3)
        binding.recycleView.addItemDecoration(RecyclerViewMarginDecoration(this,3, 16))
        // `data` is still empty here, so the grid starts blank until showCommonCodeData supplies
        // the list.
        adapter = ProblemFeedBackAdapter(R.layout.item_pro,data.toMutableList())
        binding.recycleView.adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position ->
            selectProblemType(position)
        }
        binding.addPicBtn.visibility = View.VISIBLE
        binding.addPicBtn.setOnClickListener {
            // The picked pictures come back in onActivityResult, which uploads them.
            AlbumUtils(this).openAlbum(this,1)
        }
        binding.commit.setOnClickListener {
           // The checks run in this order, and the first empty field shows its toast and stops the
           // commit, so nothing is sent.
           if(binding.searchDeviceNo.text.isNullOrEmpty()){
               showShortToast(this,"设备编号不能为空！")
           }else if(binding.searchDevicePort.text.isNullOrEmpty()){
               showShortToast(this,"端口编号不能为空！")
           }else if(binding.searchRmk.text.isNullOrEmpty()){
               showShortToast(this,"故障原因不能为空！")
           }else if(binding.phone.text.isNullOrEmpty()){
               showShortToast(this,"手机号不能为空！")
           }else if(saveFeedBackMap["search_type"]==null||saveFeedBackMap["search_type"].toString().isBlank()){
               showShortToast(this,"请选择问题类型！")
           }else{
               saveFeedBackMap["search_device_no"] = binding.searchDeviceNo.text.toString()
               saveFeedBackMap["search_device_port"] = binding.searchDevicePort.text.toString()
               saveFeedBackMap["search_rmk"] = binding.searchRmk.text.toString()
               saveFeedBackMap["search_mobile"] = binding.phone.text.toString()
               // The key is sent only when there are images. For example, two paths a.jpg and
               // b.jpg are sent as "a.jpg,b.jpg".
               if(imgPaths.size>0){
                   saveFeedBackMap["search_img_url"] = imgPaths.joinToString (separator = ",")
               }else{
                   saveFeedBackMap.remove("search_img_url")
               }
               viewModel.saveFeedBack(this,saveFeedBackMap as Map<String, Any>)
           }
        }
    }

    /**
     * Keeps exactly one selection by clearing every flag before setting one. For example, tapping
     * position 2 after position 0 leaves only item 2 selected. The whole list is redrawn because
     * two rows change.
     */
    private fun selectProblemType(position:Int) {
        data.forEach {
            it.isSelect = false
        }
        data[position].isSelect = true
        saveFeedBackMap["search_type"] = data[position].code
        adapter?.notifyDataSetChanged()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CHOOSE && Activity.RESULT_OK == resultCode) {
            // This uses the count from before this batch's uploads finish; showUpData checks it
            // again as each upload adds its row.
            if(imgs<4){
                binding.addPicBtn.visibility = View.VISIBLE
            }else{
                binding.addPicBtn.visibility = View.GONE
            }
            // openId comes from the same preferences as in initData and defaults to an empty
            // string.
            val sp = getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE)
            val openId = sp?.getString("openId", "")
            val url =NetworkService.host("https://www.charging-service.example/chargingwechatclient_Web_exploded/") + "me.do?method=savePic&search_openId=$openId"
            // Each path is uploaded on its own. Uploads can finish in any order, and thumbnails
            // appear in the order they finish.
            for (path in Matisse.obtainPathResult(data)) {
                uploadImage(path,url)
            }
        }
    }
    /**
     * Builds a new client for each call and sends the file as form field "file" with type
     * image/jpeg, whatever the actual file type.
     */
    private fun uploadImage(filePath: String, url: String) {
        val client = OkHttpClient()
        val file = File(filePath)
        val requestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        val requestBodyBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "file", // Name of the form field
                file.name,
                requestBody
            )
        val multipartBody = requestBodyBuilder.build()
        val request = Request.Builder()
            .url(url)
            .post(multipartBody)
            .build()
        // The catch only covers launching the coroutine. Errors thrown inside it, such as from
        // execute(), go to the CoroutineExceptionHandler instead.
        try {
            lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                // Stays empty when the response fails or has no body, and showUpData then adds
                // nothing.
                var imageUrl: String = ""
                // execute() is synchronous and runs on this IO thread, and `use` closes the
                // response after reading.
                client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        val gson = Gson()
                        response.body?.string()?.let {
                            // The server's JSON is parsed as UploadData, and its result field is
                            // taken as the stored image URL.
                            imageUrl = gson.fromJson(it, UploadData::class.java).result
                        }
                    } else {
                        Log.e("Error", "Error: $response")
                    }
                }
                // imageUrl is read on IO, but showUpData inflates views and loads Glide, so it must
                // run on the main thread.
                withContext(Dispatchers.Main) {
                    showUpData(imageUrl)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // This runs as soon as the coroutine is launched, not after the upload finishes. The
            // synchronous execute() call does not run on the dispatcher's executor.
            client.dispatcher.executorService.shutdown()
        }
    }
    /**
     * Both maps get the same openId. The observers are registered before getCommonCode is called,
     * so the result finds a listener.
     */
    override fun initData() {
        val sp = getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE)
        val openId = sp?.getString("openId", "")
        codeMap["method"] = "getCommonCode"
        codeMap["search_openId"] = openId
        codeMap["type"] = 4
        saveFeedBackMap["method"] = "saveFeedBack"
        saveFeedBackMap["search_openId"] = openId

        viewModel = ViewModelProvider(this, CoreViewModelFactory(this)).get(
            ProblemFeedbackVM::class.java)
        viewModel.feedBackData.observe(this){
            showData(it)
        }
        viewModel.commonCodeData.observe(this){
            showCommonCodeData(it)
        }
        viewModel.getCommonCode(this,codeMap as Map<String, Any>)
    }

    private fun showCommonCodeData(commonCodeData: CommonCodeData) {
        // The adapter and selectProblemType both read from this same list.
        data = commonCodeData.result
        adapter?.setNewData(data)
        adapter?.notifyDataSetChanged()
    }
    /**
     * Shows success only for a non-null result. A null result shows nothing.
     */
    private fun showData(it: SaveFeedBack?) {
        if(it!=null){
            showShortToast(this,"反馈成功！")
        }
    }

    override fun subTitleClick() {

    }
    /**
     * Adds one thumbnail row for an uploaded URL and ignores null or empty URLs. The delete
     * button's tag holds the URL so the handler can find its own row.
     */
    fun showUpData(path:String?){
        if(!path.isNullOrEmpty()){
            val itemAppraiseImgBinding = ItemAppraiseImgBinding.inflate(this.layoutInflater)
            itemAppraiseImgBinding.deleteImg.tag = path
            Glide.with(this).load(path).transform(GlideCircleTransform(5,0,15,2)).into(itemAppraiseImgBinding.imageView)
            itemAppraiseImgBinding.deleteImg.setOnClickListener { v ->
                for (view in binding.imgContent.children){
                    if(null!= view.findViewById<View>(R.id.delete_img)){
                        if(view.findViewById<ImageView>(R.id.delete_img).tag===v.tag){
                            binding.imgContent.removeView(view)
                            imgPaths.remove(v.tag as String)
                            imgs--
                            binding.addPicBtn.visibility = View.VISIBLE
                        }
                    }
                }
            }
            imgPaths.add(path)
            imgs++
            if(imgs>=4){
                binding.addPicBtn.visibility = View.GONE
            }
            // Inserts before the container's last child, so that child stays at the end. With one
            // existing child, the new row goes in at index 0.
            binding.imgContent.addView(itemAppraiseImgBinding.root,binding.imgContent.childCount-1)
        }
    }
}
