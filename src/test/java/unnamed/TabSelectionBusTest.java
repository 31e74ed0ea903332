/*
 * Checks the tab-selection bus in both directions. A TabLayout tab tagged with a TabWrapObject is
 * posted, and a subscriber registered through wrapHandler receives it as one Event. parseTabObject
 * then turns that event back into a TabWrapObject with the same fields. A hand-built event whose
 * tabObject argument is not valid JSON parses to null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ContextThemeWrapper;

import androidx.collection.ArrayMap;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;
import com.tmall.wireless.tangram.eventbus.Event;
import com.tmall.wireless.tangram.eventbus.EventHandlerWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabSelectionBusTest {

    /**
     * Records every Event it is handed. wrapHandler is given the name of its onTabSelected method
     * as a string.
     */
    public static class Subscriber {
        final List<Event> received = new ArrayList<>();

        public void onTabSelected(Event event) {
            received.add(event);
        }
    }

    @Test
    public void selectedTabReachesTheSubscriberAsItsTabObject() {
        // TabLayout is a Material Components widget and needs a Material theme on its context,
        // hence the theme wrapper around the application.
        TabLayout tabLayout = new TabLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light));
        TabWrapObject tabObject = new TabWrapObject();
        tabObject.setTabId("tab-2");
        tabObject.setPageName("home");
        tabObject.setTabIndex(2);
        TabLayout.Tab tab = tabLayout.newTab().setTag(tabObject);

        Subscriber subscriber = new Subscriber();
        EventHandlerWrapper handler = TabSelectionBus.getInstance().wrapHandler(subscriber, "onTabSelected");
        TabSelectionBus.getInstance().register(handler);
        try {
            TabSelectionBus.getInstance().postTabSelected(tab);
        } finally {
            // Unregistering in finally keeps the handler off the shared bus even when posting
            // throws, so later tests do not deliver to this subscriber.
            TabSelectionBus.getInstance().unregister(handler);
        }

        // This is checked straight after posting, with no looper idling, so delivery is expected
        // to be complete when postTabSelected returns.
        assertEquals(1, subscriber.received.size());
        TabWrapObject parsed = TabSelectionBus.parseTabObject(subscriber.received.get(0));
        assertEquals("tab-2", parsed.getTabId());
        assertEquals("home", parsed.getPageName());
        assertEquals(2, parsed.getTabIndex());
    }

    @Test
    public void unparsableTabObjectGivesNull() {
        Event event = new Event();
        event.args = new ArrayMap<>();
        event.args.put("tabObject", "{not json");
        assertNull(TabSelectionBus.parseTabObject(event));
    }
}
