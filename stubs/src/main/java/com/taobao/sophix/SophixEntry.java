// Stand-in for the Aliyun Sophix hot-fix SDK (not available): marks the nested class that names the real Application.
package com.taobao.sophix;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Put on a nested class of a {@link SophixApplication} subclass; {@link #value()} is the real
 * application class that the host creates and runs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SophixEntry {
    Class<?> value();
}
