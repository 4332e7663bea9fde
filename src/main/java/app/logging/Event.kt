package app.logging

/**
 * [LiveData] Used for events that will be processed only once due to screen rotation and other factors. (e.g. navigation, showing information in snack bars)
 */
open class Event<out T>(private val content: T) {

    /**
     * This flag is public, so setting it from outside also stops delivery.
     */
    var handled = false

    /**
     * The first call returns the content and marks it handled; later calls get null.
     */
    fun getContentIfNotHandled(): T? = if (handled) {
        null
    }else{
        handled = true
        content
    }

}
