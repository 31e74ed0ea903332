package unnamed;

import com.fenlarex.jalvitro.route.annotation.model.ActionField;

import java.util.Map;

/**
 * A module's action loader (route/loader/ActionClassLoader$$&lt;module&gt;), found by name in
 * ActionManager: init() collects the module's action mapping classes, loadAll() fills the action
 * table.
 */
public interface ActionLoader {
    void init();

    void loadAll(Map<String, ActionField> actionFields);
}
