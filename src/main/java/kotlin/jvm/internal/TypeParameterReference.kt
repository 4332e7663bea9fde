/*
 * Holds a type parameter's name, variance, reified flag and upper bounds, and renders any
 * KTypeParameter as text. render writes only a variance keyword and the name, so bounds and
 * reification never appear in the output; for example, OUT with name T gives "out T".
 */
package kotlin.jvm.internal

import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVariance

/** A runtime implementation of [KTypeParameter].  */
internal class TypeParameterReference(
    override val name: String,
    override val variance: KVariance,
    override val isReified: Boolean,
    override val upperBounds: List<KType>,
) : KTypeParameter {

    companion object {

        internal fun render(typeParameter: KTypeParameter): String {
            val sb = StringBuilder()
            when (typeParameter.variance) {
                KVariance.IN -> sb.append("in ")
                KVariance.OUT -> sb.append("out ")
                // Invariant parameters get no prefix, so the output is just the name.
                KVariance.INVARIANT -> {}
            }
            sb.append(typeParameter.name)
            return sb.toString()
        }
    }

}
