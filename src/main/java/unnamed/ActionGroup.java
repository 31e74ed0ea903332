package unnamed;

import com.fenlarex.jalvitro.route.annotation.model.ActionField;

import java.util.Map;

/**
 * The actions of one class (ActionMapping$$&lt;class&gt;): puts "/action_path" -> ActionField
 * entries into the action table.
 */
public interface ActionGroup {
    void loadAction(Map<String, ActionField> actions);
}
