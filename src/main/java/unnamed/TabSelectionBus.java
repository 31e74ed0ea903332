/*
 * Process-wide bus for tab-selection events. postTabSelected turns a tab's TabWrapObject tag into
 * JSON under the key tabObject, in an event with fixed type and source names. Handlers wrapped by
 * wrapHandler listen on those same names, and parseTabObject turns the JSON back into a
 * TabWrapObject. Handlers must be registered on this instance to receive posts.
 */
package unnamed;

import androidx.collection.ArrayMap;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.Event;
import com.tmall.wireless.tangram.eventbus.EventHandlerWrapper;

public class TabSelectionBus {
    public static final TabSelectionBus INSTANCE = new TabSelectionBus();

    public static TabSelectionBus getInstance() {
        return INSTANCE;
    }

    public final BusSupport bus = new BusSupport();

    private TabSelectionBus() {
    }

    public EventHandlerWrapper wrapHandler(Object handler, String method) {
        return BusSupport.wrapEventHandler("onTabSelectedEvent", "onTabSelectedSource", handler, method);
    }

    public void postTabSelected(TabLayout.Tab tab) {
        Event event = new Event();
        event.sourceId = "onTabSelectedSource";
        event.type = "onTabSelectedEvent";
        ArrayMap<String, String> args = new ArrayMap<>();
        // A tag of any other type throws ClassCastException here, and each post serializes the tag
        // again.
        TabWrapObject tabWrapObject = (TabWrapObject) tab.getTag();
        Gson gson = new Gson();
        args.put("tabObject", gson.toJson(tabWrapObject));
        event.args = args;
        bus.post(event);
    }

    public static TabWrapObject parseTabObject(Event event) {
        try {
            Gson gson = new Gson();
            // Returns null when parsing fails; Gson also gives null when the tabObject entry is
            // missing.
            return gson.fromJson(event.args.get("tabObject"), TabWrapObject.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void register(EventHandlerWrapper wrapper) {
        bus.register(wrapper);
    }

    public void unregister(EventHandlerWrapper wrapper) {
        bus.unregister(wrapper);
    }
}
