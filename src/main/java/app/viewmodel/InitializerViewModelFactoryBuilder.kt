package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * A builder that creates a factory from a given set of initializers.
 */
class InitializerViewModelFactoryBuilder {
    private val initializers: MutableList<Initializer<*>> = mutableListOf()

    /**
     * Several initializers for one class are all kept, and the factory uses the last one added.
     */
    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: CreationExtras.() -> T) {
        initializers.add(Initializer(clazz.java, initializer))
    }

    fun build(): ViewModelProvider.Factory {
        // Copies the list, so additions after build do not reach the built factory.
        return InitializerViewModelFactory(*initializers.toTypedArray())
    }
}
