package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a static method that the action mapping registers under a path. Kept in class files but
 * not visible through reflection at runtime.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface RouteAction {
}
