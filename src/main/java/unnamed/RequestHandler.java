/*
 * Contract for a command handler found by its key; it processes an argument map, writes to the
 * given result and output, and may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

/**
 * 具体指令处理类，所有的请求都必须实现这个接口
 *
 */

public interface RequestHandler {

    String getKey();

    void handle(JsonResult result, JsonResult.Output output, Map args) throws IOException;
}
