/*
 * Declares one hook that receives a Context and RouterParams and returns a boolean.
 */
package unnamed;

import android.content.Context;

/**
 * link拦截器，可以处理特殊需求操作
 */
public interface LinkInterceptor {
    boolean intercept(Context context, RouterParams params);
}
