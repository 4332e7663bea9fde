package kotlin.jvm.internal

import kotlin.reflect.KDeclarationContainer

/**
 * A declaration container backed by a JVM class.
 */
interface ClassBasedDeclarationContainer : KDeclarationContainer {
    /** The [Class] which represents this declaration container at runtime.  */
    val jClass: Class<*>
}
