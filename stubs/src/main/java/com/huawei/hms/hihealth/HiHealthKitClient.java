// Stand-in for HiHealth's HiHealthKitClient (HMS Core is not on this device): connecting through the transparent Activity finds no HMS, so that Activity is closed.
package com.huawei.hms.hihealth;

import android.app.Activity;
import android.util.Log;

public final class HiHealthKitClient {
    private static final HiHealthKitClient INSTANCE = new HiHealthKitClient();

    private HiHealthKitClient() {
    }

    public static HiHealthKitClient getInstance() {
        return INSTANCE;
    }

    public void connectHmsWithTransActivity(Activity activity) {
        Log.i("HiHealthKitClient", "HMS not available");
        activity.finish();
    }
}
