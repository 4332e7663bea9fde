/*
 * Small Fragment and LiveData helpers: a coroutine scope tied to the view, guarded dialog showing,
 * a one-shot observer and a write that skips equal values.
 */
package app.extensions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import co.meldelia.mojitto.util.AutoClearedValue

/**
 * 뷰가 파괴될 때 비워지는 프로퍼티 델리게이트
 */
fun <T : Any> Fragment.autoClearedValue() = AutoClearedValue<T>(this)

val Fragment.viewLifecycleScope: LifecycleCoroutineScope
    get() = viewLifecycleOwner.lifecycleScope

/**
 * 상태 저장 후이거나 같은 태그의 다이얼로그가 이미 있으면 아무것도 하지 않음
 */
fun Fragment.showDialogSafely(tag: String, factory: () -> Fragment) {
    val manager = parentFragmentManager
    // The factory is called only after this check passes, and it must return a DialogFragment or
    // the cast throws.
    if (manager.isStateSaved || manager.findFragmentByTag(tag) != null) return
    (factory() as DialogFragment).show(manager, tag)
}

/**
 * 같은 태그의 프래그먼트가 없을 때만 factory 로 만들어 띄움
 */
fun FragmentActivity.showFragmentIfAbsent(tag: String, factory: () -> DialogFragment) {
    if (supportFragmentManager.findFragmentByTag(tag) == null) {
        factory().show(supportFragmentManager, tag)
    }
}

/**
 * 첫 값을 받으면 옵저버를 제거함
 */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, callback: (T) -> Unit) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            // Removed before the callback runs, so a value set from inside the callback is not
            // delivered to it again.
            removeObserver(this)
            callback(value)
        }
    })
}

/**
 * Compares with equals, so an equal value wakes no observers. While no value is set yet, writing
 * null counts as unchanged.
 */
fun <T> MutableLiveData<T>.setIfChanged(newValue: T) {
    if (value != newValue) {
        value = newValue
    }
}
