/*
 * Loads recharge records for the Paging library. Each load writes the requested page index into
 * the shared request map and fetches that page through Repository.rechargeRecord. A response code
 * of 0 becomes a page whose next key is based on the reported total page count.
 */
package com.vellalia.charging.paging

import android.content.Context
import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.vellalia.charging.data.Record
import com.vellalia.charging.net.Repository
import java.util.SortedMap

class BalancePagingSource(private var needPaging: Boolean, private val context: Context? = null, private var map: SortedMap<String, Any>) :
    PagingSource<Int, Record>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Record> = try {
        val anchorPage = params.key ?: 0

        // The map object is the one passed to the constructor, changed in place, so search_page
        // keeps the last requested index after each load.
        map["search_page"] = anchorPage
        val demoReqData = Repository.rechargeRecord(context, map)
        Log.e("load: ",demoReqData.code.toString() )
        // Any nonzero code gives an empty page with no next key instead of an error, so paging
        // ends without showing a failure.
        if (demoReqData.code == 0) {

            val demoData = demoReqData.result.data

            // With totalPages 3, keys 0, 1 and 2 are fetched; at key 2 the check 2 + 1 >= 3 gives
            // no next key.
            val totalPages = demoReqData.result.totalPages

            // Stop once the last page has been reached (also when there are no pages at all)
            val nextPage = if (anchorPage + 1 >= totalPages) null else anchorPage + 1
            LoadResult.Page(
                data = demoData,
                prevKey = null, // Only paging forward.
                nextKey = nextPage
            )
        } else LoadResult.Page(
            data = listOf(),
            prevKey = null, // Only paging forward.
            nextKey = null
        )


    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    /**
     * Returning null means a refresh does not resume near the visible position; a refresh with no
     * key starts from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Record>): Int? {
        return null
    }
}
