/*
 * Contract for factories that build a MainDispatcher from the full list of factories passed in;
 * each may give a name and must give an integer priority.
 */
package unnamed

import java.lang.reflect.InvocationTargetException

/**
 * 组件工厂
 */
@ExperimentalMarker
interface ComponentFactory {

    /**
     * 创建实例。
     *
     * @param allFactories 全部工厂列表
     */
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createFactory(allFactories: List<ComponentFactory>): MainDispatcher

    /**
     * 名称，默认为 null。
     */
    fun getName(): String? = null

    /**
     * 优先级。
     */
    fun getPriority(): Int
}
