/*
 * Turns kotlin.jvm.internal callable reference objects into this package's reflection
 * implementations. Each one is resolved against its owner's container through getKotlinContainer,
 * which falls back to LocalDeclarationContainer. Classes and packages come from
 * getOrCreateKotlinClass and KPackageImpl. Lambdas are rendered from their function descriptor
 * when one can be found.
 */
package reflect.impl

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty0
import kotlin.reflect.KProperty1
import kotlin.reflect.KProperty2
import reflect.jvm.asKFunction

internal open class ReflectionFactoryImpl : ReflectionFactory() {
    override fun function(f: FunctionReference): KFunction<*> =
        KFunctionImpl(getKotlinContainer(f), f.name, f.signature, f.boundReceiver)

    override fun getOrCreateKotlinClass(javaClass: Class<*>): KClass<*> =
        javaClass.getOrCreateKotlinClass()

    override fun getOrCreateKotlinPackage(javaClass: Class<*>, moduleName: String) =
        KPackageImpl(javaClass, moduleName)

    override fun property0(p: PropertyReference0): KProperty0<*> =
        KProperty0Impl<Any?>(getKotlinContainer(p), p.name, p.signature, p.boundReceiver)

    override fun property1(p: PropertyReference1): KProperty1<*, *> =
        KProperty1Impl<Any?, Any?>(getKotlinContainer(p), p.name, p.signature, p.boundReceiver)

    /**
     * Unlike the other property factories, no bound receiver is passed here.
     */
    override fun property2(p: PropertyReference2): KProperty2<*, *, *> =
        KProperty2Impl<Any?, Any?, Any?>(getKotlinContainer(p), p.name, p.signature)

    override fun mutableProperty1(p: MutablePropertyReference1): KMutableProperty1<*, *> =
        KMutableProperty1Impl<Any?, Any?>(getKotlinContainer(p), p.name, p.signature, p.boundReceiver)

    /**
     * Falls back to the base class rendering when asKFunction or asKFunctionImpl yields null.
     */
    override fun renderLambdaToString(function: FunctionBase<*>): String =
        function.asKFunction()?.asKFunctionImpl()
            ?.let { ReflectionObjectRenderer.renderFunction(it.descriptor) }
            ?: super.renderLambdaToString(function)

    /**
     * The cast selects the FunctionBase overload above instead of calling this overload again.
     */
    override fun renderLambdaToString(lambda: Lambda<*>) =
        renderLambdaToString(lambda as FunctionBase<*>)

    private companion object {
        // Any owner that is not a KDeclarationContainerImpl, including null, maps to
        // LocalDeclarationContainer, whose member lookups mostly throw ReflectionInternalError.
        private fun getKotlinContainer(c: CallableReference): KDeclarationContainerImpl =
            c.owner as? KDeclarationContainerImpl ?: LocalDeclarationContainer
    }
}
