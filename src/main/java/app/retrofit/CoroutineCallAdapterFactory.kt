/*
 * A Retrofit call adapter factory that accepts only service return types Call<Response<T>> or
 * r0_2<Response<T>>. It pulls out T and hands it, with the injected coroutine scope, to
 * BodyCallAdapter or FlowCallAdapter respectively. Instances come only from create, which uses
 * CoroutineScopeProvider.defaultScope() unless a scope is given.
 */
package app.retrofit

import app.network.CoroutineScopeProvider
import app.network.Response
import app.retrofit.adapter.BodyCallAdapter
import app.retrofit.adapter.FlowCallAdapter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import app.continuation.r0_2
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class CoroutineCallAdapterFactory private constructor(private val coroutineScope: kotlinx.coroutines.CoroutineScope) : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null tells Retrofit that this factory does not handle the type, so it moves on
        // to the next registered factory. That happens for any other raw type, or when the type
        // argument is not Response.
        return when (getRawType(returnType)) {
            Call::class.java -> {
                val callType = getParameterUpperBound(0, returnType as ParameterizedType)
                if (getRawType(callType) != Response::class.java) {
                    null
                } else {
                    // Example: Call<Response<User>> gives callType Response<User> and responseType
                    // User.
                    val responseType = getParameterUpperBound(0, callType as ParameterizedType)!!
                    BodyCallAdapter<Any>(responseType, coroutineScope)
                }
            }
            r0_2::class.java -> {
                val callType = getParameterUpperBound(0, returnType as ParameterizedType)
                if (getRawType(callType) != Response::class.java) {
                    null
                } else {
                    val responseType = getParameterUpperBound(0, callType as ParameterizedType)!!
                    FlowCallAdapter<Any>(responseType, coroutineScope)
                }
            }
            else -> null
        }
    }
    companion object {
        fun create(coroutineScope: kotlinx.coroutines.CoroutineScope = CoroutineScopeProvider.defaultScope()): CoroutineCallAdapterFactory {
            return CoroutineCallAdapterFactory(coroutineScope)
        }
    }
}
