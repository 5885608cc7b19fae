/*
 * Loads comments page by page. Each load writes the page number, counted from 1, and the requested
 * load size into the shared map, then calls Repository.getCommentList. Paging continues while
 * needPaging is set and the last page had items.
 */
package com.vellalia.charging.paging

import android.content.Context
import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.vellalia.charging.data.Appraise
import com.vellalia.charging.net.Repository
import java.util.SortedMap

class EvaluatePagingSource(private var needPaging: Boolean, private val context: Context? = null, private var map: SortedMap<String, Any>) :
    PagingSource<Int, Appraise>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Appraise> = try {

        // Numbering starts at 1 here, while the search_page sources start at 0.
        val anchorPage = params.key ?: 1
        // Paging can ask for a different loadSize on the first load than on later ones, so
        // pageSize may change between requests.
        val pageSize = params.loadSize

        map["pageNo"] = anchorPage
        map["pageSize"] = pageSize
        val demoReqData = Repository.getCommentList(context, map)

        val demoData = demoReqData.result

        // If needPaging is false, the first page is the last one.
        val nextPage = if (needPaging && demoData.isNotEmpty()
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
     * A null refresh key makes a refresh begin again from the first page.
     */
    override fun getRefreshKey(state: PagingState<Int, Appraise>): Int? {

        return null
    }
}
