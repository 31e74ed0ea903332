/*
 * Shows a fullscreen splash screen while a background task installs the secondary dex files and
 * records completion through MultidexUtil.installFinish. It then ends the process it runs in with
 * System.exit. MultidexUtil.waitForDexopt starts this screen and polls until the digest written by
 * installFinish appears. Back presses are ignored, so the screen stays until the task ends.
 */
package com.fenlarex.common.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.fenlarex.R;
import com.fenlarex.util.MultidexUtil;

public class LoadMultiDexResActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // In each lifecycle method, the onTrace calls surround the super call, passing true on
        // entry and false on exit.
        ActivityAgent.onTrace("com.fenlarex.common.activity.LoadMultiDexResActivity", "onCreate", true);
        // Window features must be requested before any content is added, so this call precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.pushup_in, R.anim.pushup_in);
        setContentView(R.layout.splash);

        // The task starts only after the splash layout is set, so the screen is visible for the
        // whole install.
        new InstallDexTask().execute();
        ActivityAgent.onTrace("com.fenlarex.common.activity.LoadMultiDexResActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.fenlarex.common.activity.LoadMultiDexResActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.fenlarex.common.activity.LoadMultiDexResActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.fenlarex.common.activity.LoadMultiDexResActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.fenlarex.common.activity.LoadMultiDexResActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.fenlarex.common.activity.LoadMultiDexResActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.fenlarex.common.activity.LoadMultiDexResActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.fenlarex.common.activity.LoadMultiDexResActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * An inner rather than static class, so it can reach the activity's getApplication and finish
     * the activity when done.
     */
    class InstallDexTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // If install or installFinish throws, the catch only logs and the digest is not
                // stored. A waiting MultidexUtil.waitForDexopt then ends only at its time limit.
                MultiDex.install(getApplication());
                Log.d("LoadMultiDex", "loadDex=install finish");
                MultidexUtil.installFinish(getApplication());
            } catch (Exception e) {
                Log.e("LoadMultiDex", "loadDex is error");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {

            // Runs on the main thread after doInBackground returns, whether or not the install
            // succeeded.
            Log.d("LoadMultiDex", "loadDex=get install finish");
            LoadMultiDexResActivity.this.finish();
            // Terminates the process right after finishing the activity, so nothing in it keeps
            // running once the install step is over.
            System.exit(0);
        }
    }

    /**
     * Left empty so Back cannot close the splash while the install task is still running.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }
}
