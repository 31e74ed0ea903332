package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * Copies a target's query parameters (intent extras) into its fields. One generated class per
 * target, `<target package>.QueryAnnotationBinding$$<target simple name>`, implements this.
 */
interface Injector {

    fun inject(target: Any)

    companion object {

        private const val BINDING_PREFIX = "QueryAnnotationBinding$$"

        /** Looked-up bindings by target class; a class without a binding maps to [NONE]. */
        private val bindings = ConcurrentHashMap<Class<*>, Injector>()

        private val NONE = object : Injector {
            override fun inject(target: Any) {}
        }

        /**
         * Fills [target]'s fields through its generated binding, which reads the values from the
         * [source] it is given (the activity itself for BaseActivity). A class without a binding is
         * left as it is.
         */
        @JvmStatic
        fun inject(target: Any, source: Any) {
            val binding = bindingFor(target.javaClass)
            if (binding !== NONE) {
                binding.inject(source)
            }
        }

        /** Same as `inject(target, target)`. */
        fun inject(target: Any) {
            inject(target, target)
        }

        private fun bindingFor(targetClass: Class<*>): Injector =
            bindings.getOrPut(targetClass) { load(targetClass) }

        private fun load(targetClass: Class<*>): Injector {
            val pkg = targetClass.`package`?.name
            val name = (if (pkg.isNullOrEmpty()) "" else "$pkg.") + BINDING_PREFIX + targetClass.simpleName
            return try {
                Class.forName(name, true, targetClass.classLoader).getDeclaredConstructor().newInstance() as Injector
            } catch (e: ClassNotFoundException) {
                NONE
            }
        }
    }
}

/** Binding of query parameters into an Activity's fields; the same role as [Injector]. */
interface QueryInjector : Injector

/** Binding of query parameters into an Activity's fields; the same role as [Injector]. */
interface QueryAnnotationInjector : Injector

/** The same role as [Injector], under the names some pages call it by: `ParamsInjector.inject(this)`. */
typealias ParamsInjector = Injector
typealias ParamInjector = Injector
typealias AutowiredInjector = Injector
typealias ExtraInjector = Injector
typealias RouteInjector = Injector
