/*
 * Sends every Kotlin reflection request through a single factory object, chosen once when
 * ReflectionBridge is initialized. It first tries to create kotlin-reflect's ReflectionFactoryImpl
 * by name and cast it to ni5. If that fails, it falls back to a plain ni5 instance. Every public
 * method forwards to the factory, and toKType first goes through toKClass to get the classifier.
 */
package unnamed

import java.util.Collections
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.MutablePropertyReference2
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2

/**
 * All reflection on Kotlin declarations is obtained through [factory],
 * either loaded by reflection or falling back to the default implementation.
 */
internal object ReflectionBridge {
    /**
     * This is assigned once during object initialization, so the choice of factory holds for the
     * rest of the process.
     */
    private val factory: ni5 = loadReflectionFactory()

    fun functionOf(reference: FunctionReference): FunctionFlags = factory.functionReference(reference)
    fun toKClass(c: Class<*>): Selectable = factory.getOrCreateKotlinClass(c)
    fun toDeclarationContainer(c: Class<*>):ListSource = factory.getOrCreateKotlinPackage(c, "")
    fun mutableProperty0(reference: MutablePropertyReference0): SettableProperty = factory.mutablePropertyReference0(reference)
    fun mutableProperty1(reference: MutablePropertyReference1): MutableProperty = factory.mutablePropertyReference1(reference)
    fun mutableProperty2(reference: MutablePropertyReference2): MutableProperty2 = factory.mutablePropertyReference2(reference)
    /**
     * The type is built from the class's KClass with an empty argument list.
     */
    fun toKType(c: Class<*>): TypeHandle = factory.createTypeReference(toKClass(c), Collections.emptyList(), true)
    fun property0(reference: PropertyReference0): y53 = factory.propertyReference0(reference)
    fun property1(reference: PropertyReference1): PropertyDelegate2 = factory.propertyReference1(reference)
    fun property2(reference: PropertyReference2): PropertyReference3 = factory.propertyReference2(reference)
    fun renderCallable(function: ArityFunction): String = factory.renderLambdaType(function)
    fun renderLambda(lambda: Lambda<*>): String = factory.renderLambda(lambda)

    private fun loadReflectionFactory(): ni5 {
        val REFLECTION_FACTORY = try {
            // The class is loaded by name and created with its no-argument constructor, and the
            // cast checks that it is an ni5.
            Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance() as ni5
        } catch (e: ClassCastException) {
            // A failed cast, a missing class, or an instantiation or access failure each become
            // null and fall through to the default ni5. Any other throwable propagates out of
            // object initialization.
            null
        } catch (e: ClassNotFoundException) {
            null
        } catch (e: InstantiationException) {
            null
        } catch (e: IllegalAccessException) {
            null
        } ?: ni5()

        return REFLECTION_FACTORY
    }

    private val emptyKClasses = emptyArray<Selectable>()
}
