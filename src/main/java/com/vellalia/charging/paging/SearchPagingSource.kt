/*
 * Loads plot info as a single page. Repository.getPlotInfo is called with the map exactly as
 * given, and the whole result becomes one page with no next key, so the list never asks for more.
 */
package com.vellalia.charging.paging

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.vellalia.charging.data.PlotInfo
import com.vellalia.charging.net.Repository
import java.util.SortedMap

class SearchPagingSource(private var needPaging: Boolean, private val context: Context? = null, private var map: SortedMap<String, Any>) :
    PagingSource<Int, PlotInfo>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PlotInfo> = try {
        val demoReqData = Repository.getPlotInfo(context, map)

        val demoData = demoReqData.result


        // A null result becomes a load error with no message, and the list shows no data.
        if (demoData != null) {
            LoadResult.Page(
                data = demoData,
                prevKey = null, // Only paging forward.
                nextKey = null
            )
        } else {
            LoadResult.Error(Throwable())
        }
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    /**
     * Each refresh repeats the same single request.
     */
    override fun getRefreshKey(state: PagingState<Int, PlotInfo>): Int? {

        return null
    }
}
