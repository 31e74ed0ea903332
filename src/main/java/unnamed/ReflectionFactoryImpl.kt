/*
 * Builds reflection objects. It wraps a Java class into a class or package reference, makes type
 * references, and renders a lambda's function type as text. Property and function references are
 * handed back unchanged, only typed as their interfaces. Every method is open, so a subclass can
 * replace any single step.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.MutablePropertyReference2
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2
import kotlin.jvm.internal.PropertyReference

open class ReflectionFactoryImpl {
    open fun createKotlinClass(javaClass: Class<*>): Selectable = ClassRef(javaClass)
    open fun getOrCreateKotlinPackage(javaClass: Class<*>, moduleName: String): PackageContainer =
        PackageRef(javaClass, moduleName)

   
    open fun renderLambdaType(sy: ArityFunction): String {
        val javaClass = sy.javaClass
        // The first generic interface is taken as the function type, and its text keeps the type
        // arguments: kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit> becomes
        // Function1<java.lang.String, kotlin.Unit>.
        val t = javaClass.genericInterfaces[0]
        val s = t.toString()

        // strip the package prefix of the function interface
        return if (s.startsWith("kotlin.jvm.functions."))
            s.substring("kotlin.jvm.functions.".length)        else        s
    }

    /**
     * The lambda is passed on unchanged, so the text is the same as renderLambdaType's.
     */
    open fun renderLambda(lambda: Lambda<*>): String =
        renderLambdaType(lambda)

    open fun createTypeReference(
        clazz: ClassifierRef,
        arguments: List<*>,
        isMarkedNullable: Boolean
    ): ListSource = TypeRef(
        clazz,
        arguments,
        isMarkedNullable
    )

    /**
     * Each of these returns its argument itself, only widened to the declared type.
     */
    open fun propertyReference0(f: PropertyReference0): PropertyView0 = f
  open fun mutablePropertyReference0(f: MutablePropertyReference0): SettableProperty = f
   open fun propertyReference1(f: PropertyReference1): PropertyDelegate2 = f
    open fun mutablePropertyReference1(f: MutablePropertyReference1): MutableProperty = f

   open fun mutablePropertyReference2(f: MutablePropertyReference2): PropertyReference = f
    open fun propertyReference2(f: PropertyReference2): PropertyReference3 = f
   open fun functionReference(f: FunctionReference): FunctionFlags = f
}
