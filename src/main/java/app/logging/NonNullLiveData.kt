/*
 * LiveData of Event wrappers whose setters skip null input and leave the current value; the post
 * variant can be called off the main thread.
 */
package app.logging

import androidx.lifecycle.MutableLiveData

class NonNullLiveData<T> : MutableLiveData<Event<out T>>(){
    fun setValueIfNotNull(data: T?){
        if (data != null) {
            value = Event(data)
        }
    }

    fun postValueIfNotNull(data: T?){
        if (data != null) {
            postValue(Event(data))
        }
    }
}
