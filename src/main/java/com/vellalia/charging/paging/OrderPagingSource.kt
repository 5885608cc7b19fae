/*
 * Loads the order list page by page. Each load writes a 0-based search_page and the requested load
 * size into the shared map, then calls Repository.orderList. The next key is one more than the
 * current key for as long as pages come back non-empty.
 */
package com.vellalia.charging.paging

import android.content.Context
import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.vellalia.charging.data.OrderList
import com.vellalia.charging.net.Repository
import java.util.SortedMap

class OrderPagingSource(private var needPaging: Boolean, private val context: Context? = null, private var map: SortedMap<String, Any>) :
    PagingSource<Int, OrderList>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrderList> = try {
        // A null key on the first load or on a refresh becomes page index 0.
        val anchorPage = params.key ?: 0
        val pageSize = params.loadSize

        map["search_page"] = anchorPage
        map["pageSize"] = pageSize
        val data = Repository.orderList(context, map)
        val demoData = data.result.data

        // An empty page ends paging, so one request past the data is expected: with two pages of
        // orders, keys 0, 1 and 2 are fetched, and the empty result at key 2 stops loading.
        val nextPage = if (
            needPaging && demoData.isNotEmpty()
        ) anchorPage + 1 else null
        if (demoData != null) {
            Log.e("TAG", "demoReqData.size: ${demoData.size}")
            Log.e("TAG", "nextPage: $nextPage")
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
     * With null here, a refresh always restarts at index 0.
     */
    override fun getRefreshKey(state: PagingState<Int, OrderList>): Int? {

        return null
    }
}
