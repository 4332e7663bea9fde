/*
 * Builds Intents with extras and flags, registers activity-result launchers, and launches screens
 * or shows toasts. The Kotlin extension forms do the work, and the @JvmName wrappers only forward
 * to them for Java callers.
 */
package app.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle

/**
 * 대상 컴포넌트 인텐트 생성, pairs 는 엑스트라로 들어감
 */
inline fun <reified T : Any> Context.createIntent(vararg pairs: Pair<String, Any?>): Intent =
    createIntent(T::class.java, *pairs)

/**
 * Pairs go through bundleOf, which throws for value types a Bundle cannot hold. With no pairs, the
 * Intent gets an empty extras bundle.
 */
fun Context.createIntent(target: Class<*>, vararg pairs: Pair<String, Any?>): Intent =
    Intent(this, target).putExtras(bundleOf(*pairs))

/**
 * On the JVM a vararg is an array, so this function and the next would share one signature; the
 * distinct JvmNames keep them apart.
 */
@JvmName("createIntentFor")
fun createIntent(context: Context, target: Class<*>, vararg keys: Pair<String, Any?>): Intent =
    context.createIntent(target, *keys)

@JvmName("createIntentWithKeys")
fun createIntent(context: Context, target: Class<*>, keys: Array<out Pair<String, Any?>>): Intent =
    context.createIntent(target, *keys)

/**
 * Each flag helper adds to the existing flags and returns the same Intent, so calls can be
 * chained.
 */
fun Intent.singleTop(): Intent = addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

fun Intent.clearTop(): Intent = addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

fun Intent.newTask(): Intent = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

fun Intent.noHistory(): Intent = addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)

/**
 * RESULT_OK 로 돌아왔을 때만 콜백 실행
 */
fun ActivityResultCaller.registerForSuccessResult(
    callback: (ActivityResult) -> Unit
): ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) callback(result)
    }

@JvmName("registerForSuccessResultOf")
fun registerForSuccessResult(caller: ActivityResultCaller, callback: (ActivityResult) -> Unit) =
    caller.registerForSuccessResult(callback)

/**
 * 결과 코드와 상관없이 콜백 실행
 */
fun ActivityResultCaller.registerForAlwaysResult(
    callback: (ActivityResult) -> Unit
): ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { callback(it) }

/**
 * Java-facing alias of registerForAlwaysResult: the callback runs for every result code, a cancel
 * included.
 */
fun registerForFinishResult(caller: ActivityResultCaller, callback: (ActivityResult) -> Unit) =
    caller.registerForAlwaysResult(callback)

/**
 * Skips the launch only once the lifecycle is DESTROYED; every other state, INITIALIZED included,
 * launches.
 */
fun <I> launchIfNotDestroyed(launcher: ActivityResultLauncher<I>, lifecycle: Lifecycle, input: I) {
    if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
        launcher.launch(input)
    }
}

fun showToast(context: Context, @StringRes resId: Int, duration: Int) {
    Toast.makeText(context, resId, duration).show()
}
