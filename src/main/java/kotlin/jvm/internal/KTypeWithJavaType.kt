package kotlin.jvm.internal

import java.lang.reflect.Type
import kotlin.reflect.KType

/**
 * A Kotlin type whose Java reflection type is provided.
 */
interface KTypeWithJavaType : KType {
    /**
     * Returns the [java.lang.reflect.Type] corresponding to this type.
     */
    val javaType: Type
}
