/*
 * Builds view models by scanning its initializers for one whose class exactly equals the requested
 * class, then running that initializer's lambda with the given extras. Subclass and superclass
 * matches are ignored, and a request with no match throws IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerViewModelFactory(vararg val initializers: Initializer<*>): ViewModelProvider.Factory {

    override fun <T: ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        // every matching initializer runs; the last one wins
        for (initializerFactory in initializers) {
            if (initializerFactory.clazz == modelClass) {
                viewModel = initializerFactory.initializer(extras) as? T
            }
        }
        return viewModel
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
