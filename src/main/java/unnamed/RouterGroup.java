package unnamed;

import com.fenlarex.jalvitro.route.annotation.model.RouterParamsField;

import java.util.Map;

/**
 * One route group (route/routers/RouterMapping$$Group$$&lt;module&gt;$$&lt;group&gt;): puts its
 * "path or gatgive alias" -> RouterParamsField entries into the route table.
 */
public interface RouterGroup {
    void loadInto(Map<String, RouterParamsField> routeItem);
}
