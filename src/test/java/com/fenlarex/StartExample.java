/*
 * Runs the app's launch path under Robolectric against a server on this machine and prints what
 * ends up on screen. start saves the server's host before anything is launched, so the first
 * screen already sees it. launch builds each Activity to its resumed state and drains the main
 * looper, and a loop follows started Activities for up to five further hops. printTexts and
 * collect walk the final window's views depth-first, gathering trimmed texts of shown TextViews.
 * The server is stopped in a finally block even if a launch throws.
 */
package com.fenlarex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlarex.server.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DomainConfigProvider;

/**
 * The start command's example, not a test of a job: it does the host's part. With the backend stand-in
 * running on this machine and saved as the app's custom host, it launches the manifest's launcher Activity
 * (Robolectric has created the manifest's Application), follows the Activities that the screens start, and
 * prints which Activity is on top and the texts that its screen and its dialog show.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        BackendStandIn server = BackendStandIn.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            DomainConfigProvider.saveUseCustom(app, true);
            DomainConfigProvider.saveCustomHost(app, server.hostAndPort());
            System.out.println("Application: " + app.getClass().getName() + ", backend stand-in at " + server.hostAndPort());
            // getLaunchIntentForPackage returns null when no Activity has the launcher category,
            // hence the early return.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                System.out.println("The manifest declares no launcher Activity yet.");
                return;
            }
            Activity top = launch(intent);
            // getNextStartedActivity takes the newest intent the current top started. A null
            // intent, or one without an explicit component, ends the walk. For example, if the
            // launcher starts A and A starts B, the loop makes two hops and B is printed as the
            // top.
            for (int hops = 0; hops < 5; hops++) {
                Intent next = shadowOf(top).getNextStartedActivity();
                if (next == null || next.getComponent() == null) {
                    break;
                }
                top = launch(next);
            }
            System.out.println("Top activity: " + top.getClass().getName());
            printTexts("Screen", top.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
                printTexts("Dialog", dialog.getWindow().getDecorView());
            }
        } finally {
            server.stop();
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the Activity through create, start, resume and becoming visible. Idling the
        // main looper then runs work those callbacks posted, so an Activity they start is recorded
        // before the caller checks.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void printTexts(String where, View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println(where + " texts:" + (texts.length() == 0 ? " (none)" : texts));
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is false if this view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.append("\n  ").append(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
