package unnamed;

/**
 * Registered on AiRouteHub (addActionCallback); hears each action run through executeAction.
 */
public interface ActionCallback {
    /**
     * The action ran; result is what its method returned (null for void).
     */
    void onActionFinished(ActionRequest request, Object result);

    /**
     * No action is registered under the request's path; nothing ran.
     */
    void onActionLost(ActionRequest request);
}
