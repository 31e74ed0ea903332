/*
 * Robolectric tests that load the routetest fixtures by module name and then drive AiRouteHub.
 * Route strings either start an activity or return a fragment instance, and unknown routes reach
 * the open callback's onLost. Action URIs and action paths call the static greet method. setUp
 * loads the fixtures and adds the shared actionCallback to the singleton hub before each test, and
 * tearDown takes it off again.
 */
package com.fenlarex.jalvitro.route.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fenlarex.jalvitro.unirouter.callback.SimpleRouterOpenCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActionCallback;
import unnamed.ActionRequest;
import unnamed.NativeRouteChecker;
import unnamed.RouterParams;

/**
 * Routes and actions loaded by module name through RouterManager/ActionManager and the loader,
 * group-index and group classes, then opened and run through AiRouteHub.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AiRouteHubTest {

    private Application app;
    /**
     * Holds the paths of action requests the hub reports as lost. JUnit builds a new test instance
     * for each test, so the list starts empty every time.
     */
    private final List<String> lostActions = new ArrayList<>();
    private final ActionCallback actionCallback = new ActionCallback() {
        @Override
        public void onActionFinished(ActionRequest request, Object result) {
        }

        @Override
        public void onActionLost(ActionRequest request) {
            lostActions.add(request.getPath());
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both sets name the single module routetest, which is the suffix the loader fixtures
        // carry.
        AiRouteHub.loadClasses(Collections.singleton("routetest"), Collections.singleton("routetest"));
        AiRouteHub.getInstance().addActionCallback(actionCallback);
    }

    @After
    public void tearDown() {
        // The hub is a singleton that outlives this test instance. Without this removal, every
        // test would leave one more callback behind, and old test instances would keep collecting
        // lost paths.
        AiRouteHub.getInstance().getActionCallbacks().remove(actionCallback);
    }

    @Test
    public void routePathOpensItsTargetWithTypedQueryExtras() {
        // The query values arrive as typed extras: "7" becomes the int 7 under id, and title stays
        // the string "abc".
        Object result = AiRouteHub.instance.getRoute("/routetest/detail?id=7&title=abc").navigate(app);

        // An activity route returns null from navigate, so the started intent is read from the
        // shadow application instead.
        assertNull(result);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RouteTestTargetActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(7, intent.getIntExtra("id", -1));
        assertEquals("abc", intent.getStringExtra("title"));
        // Starting an activity from the application rather than from an activity needs
        // FLAG_ACTIVITY_NEW_TASK, which the hub is expected to add.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void nativeAliasAndHttpUrlResolveToTheSameEntry() {
        // The native alias carries the route's name in its name parameter. The page is still found
        // when further query parameters such as id=8 follow it.
        AiRouteHub.getInstance().build("gatgive://page.gat/native?name=routetest_detail&id=8").navigate(app);

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RouteTestTargetActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(8, intent.getIntExtra("id", -1));
        // The name parameter only selects the route; it is not passed on to the target as an
        // extra.
        assertFalse(intent.hasExtra("name"));
        // An https address is matched by its path, /routetest/detail here, against the same route
        // table.
        assertTrue(NativeRouteChecker.hasNativeRoute("https://m.route-host.example/routetest/detail?id=1"));
    }

    @Test
    public void fragmentRouteGivesAFragmentWithArguments() {
        Object result = AiRouteHub.getInstance().getRoute("/routetest/tab").withString("from", "home").navigate(app);

        assertTrue(result instanceof RouteTestTargetFragment);
        assertEquals("home", ((Fragment) result).requireArguments().getString("from"));
    }

    @Test
    public void unknownRouteIsReportedLostAndOpensNothing() {
        List<String> lost = new ArrayList<>();
        Object result = AiRouteHub.getInstance().getRoute("/no/such/page").navigate(app, new SimpleRouterOpenCallback() {
            @Override
            public void onLost(RouterParams routerParams) {
                lost.add(routerParams.getSource());
            }
        });

        assertNull(result);
        // onLost is called exactly once, with the source string exactly as given to getRoute.
        assertEquals(Collections.singletonList("/no/such/page"), lost);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(AiRouteHub.getInstance().hasRoute("/no/such/page"));
        assertFalse(NativeRouteChecker.hasNativeRoute("https://m.route-host.example/no/such/page"));
    }

    @Test
    public void actionUriInvokesItsMethodWithContextAndQueryParameters() {
        Object result = AiRouteHub.getInstance().executeAction(app, "gatgive://action.gat/routetest_greet?msg=ab&times=3");

        // greet appends msg times times, so "ab" three times gives "ababab". The app itself is
        // passed in as the context parameter.
        assertEquals("ababab", result);
        assertSame(app, RouteTestActions.lastContext);
        // invokeAction takes the arguments after the path positionally, so greet(app, "x", 2)
        // returns "xx".
        assertEquals("xx", AiRouteHub.getInstance().invokeAction("/routetest_greet", app, "x", 2));
    }

    @Test
    public void unknownActionRunsNothingAndIsReportedLost() {
        assertNull(AiRouteHub.getInstance().executeAction(app, "gatgive://action.gat/no_such_action"));
        assertNull(AiRouteHub.getInstance().invokeAction("/no_such_action"));
        // Exactly one lost report is expected for the two lookups above, and its path has a
        // leading slash.
        assertEquals(Collections.singletonList("/no_such_action"), lostActions);
    }
}
