/*
 * Loads refund records page by page. Each load fills the shared map with the page number counted
 * from 1, the method name, the load size, and the stored openId under two keys. It then calls
 * Repository.selectRefundList and continues while the server's current page differs from its total
 * page count.
 */
package com.vellalia.charging.paging

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.vellalia.charging.data.Refund
import com.vellalia.charging.net.Repository
import java.util.SortedMap

class WithDrawSource(private var needPaging: Boolean, private val context: Context? = null, private var map: SortedMap<String, Any>) :
    PagingSource<Int, Refund>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Refund> = try {
        val anchorPage = params.key ?: 1
        val pageSize = params.loadSize

        map["pageNo"] = anchorPage
        map["method"] = "selectRefundList"
        map["pageSize"] = pageSize
        // openId comes from the app's private shared preferences: a missing entry gives an empty
        // string, and a missing context gives null.
        val openId = context?.getSharedPreferences("wanchongzhixing", Context.MODE_PRIVATE)?.getString("openId", "")
        // openId may be null when there is no context; the map accepts null values
        @Suppress("UNCHECKED_CAST")
        (map as MutableMap<String, Any?>)["openId"] = openId
        @Suppress("UNCHECKED_CAST")
        (map as MutableMap<String, Any?>)["search_openId"] = openId


        val demoReqData = Repository.selectRefundList(context, map)

        val demoData = demoReqData.result.records

        // With pages 3 and current 3 paging stops; with current 2 the next key is anchorPage + 1.
        // The key comes from the local counter, not from the server's current value.
        val nextPage = if (needPaging && demoReqData.result.pages != demoReqData.result.current) anchorPage + 1 else null
        if (demoData != null) {

            LoadResult.Page(
                data = demoData,
                prevKey = null, // Only paging forward.
                nextKey = nextPage
            )
        } else {
            LoadResult.Error(Throwable())
        }
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    /**
     * A null refresh key makes a refresh restart at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Refund>): Int? {

        return null
    }
}
