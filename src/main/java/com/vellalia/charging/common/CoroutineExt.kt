package com.vellalia.charging.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs tryBlock in viewModelScope (main thread); any failure it throws goes to catchBlock.
 */
fun ViewModel.launch(
    tryBlock: suspend CoroutineScope.() -> Unit,
    catchBlock: suspend CoroutineScope.(Throwable) -> Unit = {}
): Job = viewModelScope.launch {
    try {
        tryBlock()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        catchBlock(e)
    }
}
