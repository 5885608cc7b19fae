/*
 * Exposes search results as a paged Flow of PlotInfo, loaded by SearchPagingSource from the
 * context and the sorted query map held here.
 */
package com.vellalia.charging.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.vellalia.charging.base.BaseViewModel
import com.vellalia.charging.data.PlotInfo
import com.vellalia.charging.paging.SearchPagingSource
import java.util.SortedMap
import kotlinx.coroutines.flow.Flow

class SearchVM(private val context: Context) : BaseViewModel() {

    /**
     * The factory reads this map each time it creates a source, so new entries apply on the next
     * refresh, not to pages already loaded.
     */
    var  map: SortedMap<String, Any> = sortedMapOf<String,Any>()

    /**
     * initialLoadSize equals pageSize, so the first load is 100 items instead of the default 300.
     * cachedIn keeps loaded pages in viewModelScope for later collectors.
     */
    val plotInfo: Flow<PagingData<PlotInfo>> = Pager(
        config = PagingConfig(
            pageSize = 100,
            initialLoadSize = 100
        ),
        pagingSourceFactory = { SearchPagingSource(false, context,map) }
    ).flow.cachedIn(viewModelScope)

}
