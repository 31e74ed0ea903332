package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets this marker be read from parameters by reflection. encoded is false
 * unless set.
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Encoded {

    /**
     * Specifies whether the arguments denote pre-encoded values.
     *
     * @return whether the arguments denote pre-encoded values.
     */
    boolean encoded() default false;
}
