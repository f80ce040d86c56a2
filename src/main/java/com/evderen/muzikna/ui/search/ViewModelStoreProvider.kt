/*
 * Supplies a ViewModelStore by casting the producer's result to ViewModelStoreOwner, throwing
 * ClassCastException otherwise.
 */
package com.evderen.muzikna.ui.search

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
        private val ownerProducer: () -> Any
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
