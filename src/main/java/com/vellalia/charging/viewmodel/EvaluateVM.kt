/*
 * Supplies feedback entries (Appraise) as a paged Flow: a Pager loads pages of 100 from an
 * EvaluatePagingSource built with the map field, and cachedIn keeps loaded pages in viewModelScope
 * so later collectors reuse them.
 */
package com.vellalia.charging.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.vellalia.charging.base.BaseViewModel
import com.vellalia.charging.data.Appraise
import com.vellalia.charging.paging.EvaluatePagingSource
import kotlinx.coroutines.flow.Flow
import java.util.SortedMap

/**
 * EvaluateVM 全部回饋
 */
class EvaluateVM(context: Context) : BaseViewModel() {
    private val context: Context = context
    var map: SortedMap<String, Any> = sortedMapOf()
    val appraiseData: Flow<PagingData<Appraise>> = Pager(
        PagingConfig(
            pageSize = 100,
            initialLoadSize = 100
        )
    ) { EvaluatePagingSource(false, this.context, map) }.flow.cachedIn(viewModelScope)
}
