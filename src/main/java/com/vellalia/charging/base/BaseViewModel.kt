/*
 * Gives every subclassed view model a shared loadState LiveData for observers.
 */
package com.vellalia.charging.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.vellalia.charging.bean.LoadState

abstract class BaseViewModel : ViewModel() {
    val loadState = MutableLiveData<LoadState>()
}
