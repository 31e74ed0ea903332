// Stand-in for HMS's HuaweiIdAuthAPIManager: parses the sign-in page's answer (with no HMS, a failed status).
package com.huawei.hms.support.hwid;

import android.content.Intent;

import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;

public final class HuaweiIdAuthAPIManager {
    private HuaweiIdAuthAPIManager() {
    }

    public static final class HuaweiIdAuthAPIService {
        private HuaweiIdAuthAPIService() {
        }

        public static HuaweiIdAuthResult parseHuaweiIdFromIntent(Intent data) {
            return new HuaweiIdAuthResult(new Status(Status.HMS_NOT_AVAILABLE, "HMS not available"), null);
        }
    }
}
