/*
 * Exposes a paged order list, ten items per load, cached in viewModelScope so collectors share one
 * stream.
 */
package com.vellalia.charging.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.vellalia.charging.base.BaseViewModel
import com.vellalia.charging.data.OrderList
import com.vellalia.charging.paging.OrderPagingSource

class OrderManagementVM(private val context: Context) : BaseViewModel() {
    /**
     * Each new OrderPagingSource gets whatever map this property holds when created, so changes
     * apply after the next refresh.
     */
    var map = sortedMapOf<String, Any?>()
    val orderListData = Pager(config = PagingConfig(pageSize = 10, initialLoadSize = 10),
        pagingSourceFactory = { OrderPagingSource(true, context, map as java.util.SortedMap<String, Any>) }
    ).flow.cachedIn(viewModelScope)

}
