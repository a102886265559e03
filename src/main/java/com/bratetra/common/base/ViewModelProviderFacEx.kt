/*
 * Creates ViewModels through the wrapped factory and also puts each one into the given store under
 * one fixed key, returning that stored instance.
 */
package com.bratetra.common.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

class  ViewModelProviderFacEx(
    private  val store:ViewModelStore, private val factory:ViewModelProvider.Factory,private  val key:String
) :ViewModelProvider.Factory{

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
            store.put(key,factory.create(modelClass))
            return store[key] as T
    }

}
