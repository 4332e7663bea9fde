/*
 * Serves as the container for callable references whose owner is not a KDeclarationContainerImpl
 * (see getKotlinContainer in ReflectionFactoryImpl). Every member that needs a real declaration
 * throws ReflectionInternalError, except getPropertyDescriptor.
 */
package reflect.impl

import reflect.descriptors.ConstructorDescriptor
import reflect.descriptors.FunctionDescriptor
import reflect.descriptors.PropertyDescriptor
import reflect.name.Name

internal object LocalDeclarationContainer : KDeclarationContainerImpl() {
    override val jClass: Class<*>
        get() = unsupportedLocalDeclaration()

    /**
     * Returns null instead of throwing, so an index lookup here simply finds nothing.
     */
    override fun getPropertyDescriptor(index: Int): PropertyDescriptor? =
        null

    override val constructors: Collection<ConstructorDescriptor>
        get() = unsupportedLocalDeclaration()

    override fun getProperties(name: Name): Collection<PropertyDescriptor> =
        unsupportedLocalDeclaration()

    override fun getFunctions(name: Name): Collection<FunctionDescriptor> =
        unsupportedLocalDeclaration()

    /**
     * The Nothing return type lets each getter and override use this call as a value of its
     * declared type.
     */
    private fun unsupportedLocalDeclaration(): Nothing {
        throw ReflectionInternalError("Introspecting local functions, lambdas, anonymous functions, " +
                "local variables and typealiases is not yet fully supported in Kotlin reflection")
    }
}
