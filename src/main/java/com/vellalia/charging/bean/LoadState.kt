package com.vellalia.charging.bean

/**
 * State of a view model's request, posted to BaseViewModel.loadState.
 */
sealed class LoadState {
    class Loading : LoadState()
    class Success : LoadState()
    class Fail : LoadState()
}
