/*
 * Builds view models by reflection: a public constructor taking exactly one Context receives the
 * factory's context, otherwise the no-argument constructor is used.
 */
package com.vellalia.charging.base

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CoreViewModelFactory(private val context: Context) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        try {
            // 反射，遍历构造函数，若构造函数中有这个context则传进去
            for (constructor in modelClass.constructors) {
                val types = constructor.parameterTypes
                if (types.contentEquals(arrayOf(Context::class.java))) {
                    return constructor.newInstance(context) as T
                }
            }
            // Instantiation and access failures are rethrown as RuntimeException naming the class;
            // other reflection errors propagate unchanged.
            return modelClass.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }
}
