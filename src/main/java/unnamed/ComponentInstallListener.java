/*
 * Bundles a deferred component manager, a module name and a request id into one success-listener
 * object, with all three fixed by the constructor.
 */
package unnamed;

import com.google.android.play.core.tasks.OnSuccessListener;

import io.flutter.embedding.engine.deferredcomponents.PlayStoreDeferredComponentManager;

public final class ComponentInstallListener implements OnSuccessListener {
    public final PlayStoreDeferredComponentManager manager;
    public final String moduleName;
    public final int requestId;

    public ComponentInstallListener(PlayStoreDeferredComponentManager manager, String str, int i) {
        this.manager = manager;
        this.moduleName = str;
        this.requestId = i;
    }
}
