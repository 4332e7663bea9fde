/*
 * Builds the reflection object for a declaration descriptor, bound to the given container.
 * Functions become KFunctionImpl. Properties become one of six implementations, chosen by whether
 * they are var and by how many receivers they have. Descriptor kinds not overridden here are
 * handled by the empty-bodies base visitor.
 */
package reflect.impl

import reflect.descriptors.FunctionDescriptor
import reflect.descriptors.PropertyDescriptor
import reflect.descriptors.impl.DeclarationDescriptorVisitorEmptyBodies

internal open class DescriptorVisitor(
    private val container: KDeclarationContainerImpl,
) : DeclarationDescriptorVisitorEmptyBodies<KCallableImpl<*>, Unit>() {

    override fun visitFunctionDescriptor(
        descriptor: FunctionDescriptor,
        data: Unit
    ): KCallableImpl<*> =
        KFunctionImpl(container, descriptor)

    override fun visitPropertyDescriptor(
        descriptor: PropertyDescriptor,
        data: Unit
    ): KCallableImpl<*> {
        // The number of receivers decides which property implementation is created
        val receivers =
            ((if (descriptor.dispatchReceiverParameter != null) 1 else 0) +
                    (if (descriptor.extensionReceiverParameter != null) 1 else 0))
        // Example: a var extension property declared inside a class has both receivers, so
        // receivers is 2 and KMutableProperty2Impl is built.
        return if (descriptor.isVar)
            when (receivers) {
                0 -> KMutableProperty0Impl<Any?>(container, descriptor)
                1 -> KMutableProperty1Impl<Any?, Any?>(container, descriptor)
                2 -> KMutableProperty2Impl<Any?, Any?, Any?>(container, descriptor)
                else -> throw ReflectionInternalError("Unsupported property: $descriptor")
            }
        else
            when (receivers) {
                // A val with neither receiver, such as a top-level val, gives 0 and yields
                // KProperty0Impl.
                0 -> KProperty0Impl<Any?>(container, descriptor)
                1 -> KProperty1Impl<Any?, Any?>(container, descriptor)
                2 -> KProperty2Impl<Any?, Any?, Any?>(container, descriptor)
                else -> throw ReflectionInternalError("Unsupported property: $descriptor")
            }
    }
}
