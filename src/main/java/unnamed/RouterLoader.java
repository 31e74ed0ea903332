package unnamed;

import com.fenlarex.jalvitro.route.annotation.model.RouterParamsField;

import java.util.Map;

/**
 * A module's router loader (route/loader/RouterClassLoader$$&lt;module&gt;), found by name in
 * RouterManager: init() collects the module's group classes, loadAll() fills the route table.
 */
public interface RouterLoader {
    void init();

    void loadAll(Map<String, RouterParamsField> routerFields);
}
