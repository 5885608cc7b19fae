/*
 * Wraps the network API so callers get typed response beans or an exception, and downloads a URL
 * to a file with progress callbacks. Every request wrapper sends its arguments through one
 * NetworkService.api call and feeds the reply into preprocessData. preprocessData lets through
 * only codes 0, 1 and 3002 and turns any other code into an ApiException, showing a toast first
 * when the code is 500. The download builds a flow on the IO dispatcher that emits progress
 * triples and then the finished File or the caught Throwable. It collects that flow at once,
 * routing each value by its type to onProcess, onSuccess or onError. The object keeps no state
 * between calls.
 */
package com.vellalia.charging.net

import android.content.Context
import android.util.Log

import com.vellalia.charging.bean.BaseBean
import com.vellalia.charging.common.ApiException
import com.vellalia.charging.common.ToastUtils
import com.vellalia.charging.data.CarPilePriceData
import com.vellalia.charging.data.ChargingPileData
import com.vellalia.charging.data.CommentListData
import com.vellalia.charging.data.CommonCodeData
import com.vellalia.charging.data.DeleteComment
import com.vellalia.charging.data.EndChargeData
import com.vellalia.charging.data.FeeTipsData
import com.vellalia.charging.data.LoginData
import com.vellalia.charging.data.ChargeOrderDetailData
import com.vellalia.charging.data.OrderDetailData
import com.vellalia.charging.data.OrderListData
import com.vellalia.charging.data.OrderProcessData
import com.vellalia.charging.data.OrderTraceData
import com.vellalia.charging.data.PlotDetailData
import com.vellalia.charging.data.PlotInfoData
import com.vellalia.charging.data.QueryAccountData
import com.vellalia.charging.data.QueryChargingPilePriceData
import com.vellalia.charging.data.RechargeData
import com.vellalia.charging.data.RechargeRecordData
import com.vellalia.charging.data.SMSCodeData
import com.vellalia.charging.data.SaveFeedBack
import com.vellalia.charging.data.SaveOrder
import com.vellalia.charging.data.SelectRefundListData
import com.vellalia.charging.data.ShowAdvertData
import com.vellalia.charging.data.UploadData

import java.io.File
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Part

object Repository {


    /**
     * 预处理接口数据，全局处理网关携带的错误信息
     *
     * @param data 待处理数据
     * @param context Activity上下文
     * @return 处理好的数据，即data本身
     */
    private suspend fun <T : BaseBean> preprocessData(
        data: T?,
        context: Context? = null
    ): T {
        // A null reply fails here with IllegalArgumentException before any code check, so callers
        // see that rather than an ApiException.
        requireNotNull(data)

        // Codes 0, 1 and 3002 count as success and return the bean unchanged. For example, code
        // 401 falls through to logging and an ApiException without a toast, while code 500 also
        // shows msg as a short toast.
        if (data.code != 0 && data.code != 1 && data.code != 3002) {

            Log.e("preprocessData: ",data.toString())

            if (data.code == 500) {
                ToastUtils.showShort(data.msg)
            }

            // The exception carries the server code and msg so callers can branch on the code; for
            // code 500 the toast has already been shown by this point.
            throw ApiException(data.code, data.msg)
        }
        return data
    }

    /**
     * Generates Java overloads that drop the trailing defaulted callbacks, so Java callers need
     * not supply them.
     */
    @JvmOverloads
    suspend fun download(
        url: String,
        outputFile: String,
        onError: suspend (Throwable) -> Unit = {},
        onProcess: suspend (current: Long, total: Long, progress: Float) -> Unit = { _, _, _ -> },
        onSuccess: suspend (File) -> Unit = {}
    ) = flow<Any> {
        // 依次发出下载进度、最终文件，出错时发出异常
        try {
            // A malformed URL or a failed connection throws inside this try, so it reaches onError
            // instead of escaping download.
            val connection = URL(url).openConnection()
            // contentLength is -1 when the length is unknown or exceeds Int, so total can be -1;
            // the progress guard below then reports 0f.
            val total = connection.contentLength.toLong()
            val file = File(outputFile)
            var current = 0L
            // file.outputStream() truncates any existing file, and after a mid-stream failure the
            // bytes already written stay on disk.
            connection.getInputStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    // Reads in DEFAULT_BUFFER_SIZE chunks until read returns -1 at end of stream.
                    var read = input.read(buffer)
                    while (read != -1) {
                        output.write(buffer, 0, read)
                        current += read
                        // One progress event per chunk: with total 10000 and chunks of 8192 then
                        // 1808, the triples are (8192, 10000, 0.8192) and (10000, 10000, 1.0).
                        emit(Triple(current, total, if (total > 0) current.toFloat() / total else 0f))
                        read = input.read(buffer)
                    }
                }
            }
            // The File is emitted only after both use blocks have closed their streams, so
            // onSuccess sees the complete file.
            emit(file)
        } catch (e: Throwable) {
            // Errors are emitted as values rather than thrown, so download returns normally and
            // failures reach only onError; progress events already sent are not withdrawn.
            emit(e)
        }
    }
        .flowOn(Dispatchers.IO)
        .collect(object : FlowCollector<Any> {
            // Runs in the caller's coroutine context, because flowOn moves only the upstream to
            // IO, so the callbacks run on whatever dispatcher download was called from.
            override suspend fun emit(value: Any) {
                // Dispatch is by runtime type; the casts hold because the only Triple emitted
                // carries Long, Long and Float.
                when (value) {
                    is Throwable -> onError(value)
                    is File -> onSuccess(value)
                    is Triple<*, *, *> -> onProcess(value.first as Long, value.second as Long, value.third as Float)
                }
            }
        })


    suspend fun upload(
        context: Context? = null,
        @Part("method") method: RequestBody,
        @Part("search[openId]") search_openId: RequestBody,
        @Part file: MultipartBody.Part
    ): UploadData = preprocessData(NetworkService.api.upload(method, search_openId, file),context)

    /**
     * The reply is returned as the typed bean once preprocessData accepts it, or preprocessData
     * throws; the context argument is only passed along to it.
     */
    suspend fun weChatLogin(context: Context? = null,map: Map<String, Any>): LoginData = preprocessData(NetworkService.api.weChatLogin(map),context)

    suspend fun getCodeData(context: Context? = null,map: Map<String, String>): SMSCodeData = preprocessData(NetworkService.api.getCodeData(map),context)

    suspend fun bindMobile(context: Context? = null,map: Map<String, String>): SMSCodeData = preprocessData(NetworkService.api.getCodeData(map),context)

    suspend fun getUserData(context: Context? = null,map: Map<String, String>): LoginData = preprocessData(NetworkService.api.getUserData(map),context)

    suspend fun getPlotInfo(context: Context? = null,map: Map<String, Any>): PlotInfoData = preprocessData(NetworkService.api.getPlotInfo(map),context)

    suspend fun plotDetail(context: Context? = null,map: Map<String, String>): PlotDetailData = preprocessData(NetworkService.api.plotDetail(map),context)

    suspend fun getChargingPileData(context: Context? = null,map: Map<String, String>): ChargingPileData = preprocessData(NetworkService.api.getChargingPileData(map),context)

    /**
     * Returns plain BaseBean, so callers get only the fields BaseBean has, such as code and msg.
     */
    suspend fun showCouponsInfo(context: Context? = null,map: Map<String, String>): BaseBean = preprocessData(NetworkService.api.showCouponsInfo(map),context)

    suspend fun queryAccountBalance(context: Context? = null,map: Map<String, String>): QueryAccountData = preprocessData(NetworkService.api.queryAccountBalance(map),context)

    suspend fun xcxRecharge(context: Context? = null,map: Map<String, String>): RechargeData = preprocessData(NetworkService.api.xcxRecharge(map),context)

    /**
     * Map<String, Any> lets numeric or other non-string values go in unconverted, while many other
     * wrappers take string-only maps.
     */
    suspend fun rechargeRecord(context: Context? = null,map: Map<String, Any>): RechargeRecordData  = preprocessData(NetworkService.api.rechargeRecord(map),context)

    suspend fun queryChargingPilePrice(context: Context? = null,map: Map<String, String>): QueryChargingPilePriceData = preprocessData(NetworkService.api.queryChargingPilePrice(map),context)

    suspend fun getFeeTips(context: Context? = null,map: Map<String, String>): FeeTipsData = preprocessData(NetworkService.api.getFeeTips(map),context)

    suspend fun showAdvert(context: Context? = null,map: Map<String, String>): ShowAdvertData = preprocessData(NetworkService.api.showAdvert(map),context)

    suspend fun saveOrder(context: Context? = null,map: Map<String, String>): SaveOrder = preprocessData(NetworkService.api.saveOrder(map),context)

    suspend fun orderList(context: Context? = null,map: Map<String, Any>): OrderListData = preprocessData(NetworkService.api.orderList(map),context)

    /**
     * getOrderDetail and orderDetail call different api methods and return different bean types:
     * OrderDetailData and ChargeOrderDetailData.
     */
    suspend fun getOrderDetail(context: Context? = null,map: Map<String, String>): OrderDetailData = preprocessData(NetworkService.api.getOrderDetail(map),context)

    suspend fun orderDetail(context: Context? = null,map: Map<String, String>): ChargeOrderDetailData = preprocessData(NetworkService.api.orderDetail(map),context)

    suspend fun orderTrace(context: Context? = null, map: Map<String, String>): OrderTraceData = preprocessData(NetworkService.api.orderTrace(map),context)

    suspend fun getCommonCode(context: Context? = null,map: Map<String, Any>): CommonCodeData = preprocessData(NetworkService.api.getCommonCode(map),context)

    suspend fun carPilePrice(context: Context? = null, map: Map<String, String>): CarPilePriceData = preprocessData(NetworkService.api.carPilePrice(map),context)

    suspend fun endCharge(context: Context? = null, map: Map<String, String>): EndChargeData = preprocessData(NetworkService.api.endCharge(map),context)

    suspend fun saveFeedBack(context: Context? = null, map: Map<String, Any>): SaveFeedBack = preprocessData(NetworkService.api.saveFeedBack(map),context)

    suspend fun saveComment(context: Context? = null, map: Map<String, String>): BaseBean = preprocessData(NetworkService.api.saveComment(map),context)

    suspend fun deleteComment(context: Context? = null, map: Map<String, String>): DeleteComment = preprocessData(NetworkService.api.deleteComment(map),context)

    suspend fun getCommentList(context: Context? = null, map: Map<String, Any>): CommentListData = preprocessData(NetworkService.api.getCommentList(map),context)

    suspend fun getOrderProcess(context: Context? = null, map: Map<String, Any>): OrderProcessData = preprocessData(NetworkService.api.getOrderProcess(map),context)

    suspend fun userGuide(context: Context? = null, map: Map<String, String>): BaseBean = preprocessData(NetworkService.api.userGuide(map),context)

    suspend fun selectRefundList(context: Context? = null, map: Map<String, Any>): SelectRefundListData = preprocessData(NetworkService.api.selectRefundList(map),context)

    /**
     * Returns BaseBean, so success is known only from preprocessData returning without an
     * exception.
     */
    suspend fun refundAmount(context: Context? = null, map: Map<String, Any>): BaseBean = preprocessData(NetworkService.api.refundAmount(map),context)

}
