package unnamed

import java.lang.reflect.Modifier

/**
 * Marks a page's presenter field. [PresenterBinder.bind], run from the page's generated binding
 * (`QueryAnnotationBinding$$<page>`), fills it with a presenter built on the page: the field's
 * type, through its one-argument constructor that takes the page (its view).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class BindPresenter

object PresenterBinder {

    /**
     * Builds a presenter for every [BindPresenter] field of [page] (and its superclasses) that is
     * still null. A field whose type has no constructor taking the page is left null.
     */
    @JvmStatic
    fun bind(page: Any) {
        var type: Class<*>? = page.javaClass
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (Modifier.isStatic(field.modifiers) || !field.isAnnotationPresent(BindPresenter::class.java)) {
                    continue
                }
                field.isAccessible = true
                if (field.get(page) != null) {
                    continue
                }
                val constructor = field.type.constructors.firstOrNull {
                    it.parameterTypes.size == 1 && it.parameterTypes[0].isInstance(page)
                } ?: continue
                field.set(page, constructor.newInstance(page))
            }
            type = type.superclass
        }
    }
}
