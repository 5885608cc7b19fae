/*
 * Declares the Retrofit endpoints the app calls as suspend functions, so each one must be called
 * from a coroutine. Most are form-encoded POSTs: the map's entries become form fields, and the
 * JSON reply is parsed into the named data class. Several operations share a path such as me.do,
 * charging.do, pay.do, order.do or price.do. Two calls to the same path therefore differ on the
 * wire only by the fields their maps carry, and callers must supply those fields. A nullable
 * return type lets a null parse result through; the non-null types do not allow one.
 */
package com.vellalia.charging.net

import com.vellalia.charging.bean.BaseBean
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
import com.vellalia.charging.data.UploadsData

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {

    @FormUrlEncoded
    @POST("wxarticle/chapters")
    suspend fun request(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): BaseBean

    /**
     * 获取手机验证码
     */
    @FormUrlEncoded
    @POST("me.do")
    suspend fun getCodeData(@FieldMap map: Map<String, String>): SMSCodeData

    /**
     * 用户微信登陆
     */
    @FormUrlEncoded
    @POST("login.do")
    suspend fun weChatLogin(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): LoginData?

    /**
     * 获取公共参数
     */
    @FormUrlEncoded
    @POST("me.do")
    suspend fun getCommonCode(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): CommonCodeData?

    /**
     * 用户注册
     */
    @FormUrlEncoded
    @POST("me.do")
    suspend fun getUserData(@FieldMap map: Map<String, String>): LoginData?

    /**
     * 查询订单流程图
     */
    @FormUrlEncoded
    @POST("me.do")
    suspend fun getOrderProcess(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): OrderProcessData?

    /**
     * 用户提交意见反馈
     */
    @FormUrlEncoded
    @POST("me.do")
    suspend fun saveFeedBack(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): SaveFeedBack?

    /**
     * 获取评论列表
     */
    @FormUrlEncoded
    @POST("me.do")
    suspend fun getCommentList(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): CommentListData?

    /**
     * 获取停车点视图列表
     */
    @FormUrlEncoded
    @POST("charging.do")
    suspend fun getPlotInfo(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): PlotInfoData?

    /**
     * 获取停车点详情列表
     */
    @FormUrlEncoded
    @POST("charging.do")
    suspend fun getChargingPileData(@FieldMap map: Map<String, String>): ChargingPileData?

    /**
     * 查询停车点车位
     */
    @FormUrlEncoded
    @POST("charging.do")
    suspend fun plotDetail(@FieldMap map: Map<String, String>): PlotDetailData?

    /**
     * 微信小程序支付接口
     */
    @FormUrlEncoded
    @POST("pay.do")
    suspend fun xcxRecharge(@FieldMap map: Map<String, String>): RechargeData?

    /**
     * 充值记录
     */
    @FormUrlEncoded
    @POST("pay.do")
    suspend fun rechargeRecord(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): RechargeRecordData?

    /**
     * 停车点结束订单接口
     */
    @FormUrlEncoded
    @POST("order.do")
    suspend fun endCharge(@FieldMap map: Map<String, String>): EndChargeData?

    /**
     * 查询停车点价格参数接口
     */
    @FormUrlEncoded
    @POST("price.do")
    suspend fun queryChargingPilePrice(@FieldMap map: Map<String, String>): QueryChargingPilePriceData?

    /**
     * 停车费说明查询停车费接口
     */
    @FormUrlEncoded
    @POST("price.do")
    suspend fun getFeeTips(@FieldMap map: Map<String, String>): FeeTipsData

    /**
     * 停车点价格接口
     */
    @FormUrlEncoded
    @POST("price.do")
    suspend fun carPilePrice(@FieldMap map: Map<String, String>): CarPilePriceData?

    /**
     * 创建订单接口
     */
    @FormUrlEncoded
    @POST("order.do")
    suspend fun saveOrder(@FieldMap map: Map<String, String>): SaveOrder?

    /**
     * 订单查询接口
     */
    @FormUrlEncoded
    @POST("order.do")
    suspend fun orderTrace(@FieldMap map: Map<String, String>): OrderTraceData?

    /**
     * 用户查询余额
     */
    @FormUrlEncoded
    @POST("me.do")
    suspend fun queryAccountBalance(@FieldMap map: Map<String, String>): QueryAccountData?

    /**
     * 申请退款
     */
    @FormUrlEncoded
    @POST("pay.do")
    suspend fun refundAmount(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): BaseBean?

    /**
     * 根据用户手机获取订单列表
     */
    @FormUrlEncoded
    @POST("order.do")
    suspend fun orderList(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): OrderListData?

    /**
     * 标记优惠券已读,true:标记,false:未标记
     */
    @FormUrlEncoded
    @POST("me.do")
    suspend fun showCouponsInfo(@FieldMap map: Map<String, String>): BaseBean?

    /**
     * 删除评论接口
     */
    @FormUrlEncoded
    @POST("me.do")
    suspend fun deleteComment(@FieldMap map: Map<String, String>): DeleteComment?

    /**
     * 新增评论接口
     */
    @FormUrlEncoded
    @POST("me.do")
    suspend fun saveComment(@FieldMap map: Map<String, String>): BaseBean?

    /**
     * 用户引导接口
     */
    @FormUrlEncoded
    @POST("me.do")
    suspend fun userGuide(@FieldMap map: Map<String, String>): BaseBean?

    /**
     * 获取广告
     */
    @FormUrlEncoded
    @POST("me.do")
    suspend fun showAdvert(@FieldMap map: Map<String, String>): ShowAdvertData?


    @Multipart
    @POST("/common/uploads")
    suspend fun uploads(@Part files: List<MultipartBody.Part>):UploadsData?


    /**
     * 提取退款流水
     */
    @FormUrlEncoded
    @POST("pay.do")
    suspend fun selectRefundList(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): SelectRefundListData?

    @Multipart
    @POST("me.do")
    suspend fun upload(
        @Part("method") method: RequestBody,
        @Part("search_openId") search_openId: RequestBody,
        @Part file: MultipartBody.Part
    ): UploadData


    /**
     * getOrderDetail and orderDetail post to the same order.do path and differ only in whether the
     * response parses as OrderDetailData or ChargeOrderDetailData.
     */
    @FormUrlEncoded
    @POST("order.do")
    suspend fun getOrderDetail(@FieldMap map: Map<String, String>): OrderDetailData?


    @FormUrlEncoded
    @POST("order.do")
    suspend fun orderDetail(@FieldMap map: Map<String, String>): ChargeOrderDetailData?

    @Streaming
    @GET
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody




}
