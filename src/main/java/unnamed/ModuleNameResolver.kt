/*
 * Reads the Java module name of a coroutine continuation's class by reflection. It looks up
 * Class.getModule, Module.getDescriptor and ModuleDescriptor.name once and caches them. When that
 * lookup throws, a shared empty marker is cached instead, so later calls return null at once.
 */
package unnamed

import java.lang.reflect.Method
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

internal object ModuleNameResolver {

    /**
     * Null until the first lookup; after it, this holds either the found methods or NO_METHODS.
     */
    private var cachedMethods: ReflectionMethods? = null

    private val NO_METHODS = ReflectionMethods(null, null, null)

    fun findReflectionMethods(continuation: BaseContinuationImpl): ReflectionMethods {
        return try {
            val moduleGetter = Class::class.java.getDeclaredMethod("getModule")
            val moduleClass = continuation.javaClass.classLoader.loadClass("java.lang.Module")
            val descriptorGetter = moduleClass.getDeclaredMethod("getDescriptor")
            val descriptorClass = continuation.javaClass.classLoader.loadClass("java.lang.module.ModuleDescriptor")
            val nameGetter = descriptorClass.getDeclaredMethod("name")
            val methods = ReflectionMethods(moduleGetter, descriptorGetter, nameGetter)
            cachedMethods = methods
            methods
        } catch (e: Exception) {
            // Caching the marker means the failed reflection lookup is not retried on every call.
            cachedMethods = NO_METHODS
            NO_METHODS
        }
    }

    fun getModuleName(continuation: BaseContinuationImpl): String? {
        val methods = cachedMethods ?: findReflectionMethods(continuation)
        if (methods === NO_METHODS) return null

        val moduleInstance = methods.getModuleMethod?.invoke(continuation.javaClass)
        if (moduleInstance == null) return null

        val descriptorInstance = methods.getDescriptorMethod?.invoke(moduleInstance)
        if (descriptorInstance == null) return null

        // A non-String result, or a null at any step above, gives null.
        return methods.nameMethod?.invoke(descriptorInstance) as? String
    }

    class ReflectionMethods(
        @JvmField
        val getModuleMethod: Method?,
        @JvmField
        val getDescriptorMethod: Method?,
        @JvmField
        val nameMethod: Method?
    )
}
