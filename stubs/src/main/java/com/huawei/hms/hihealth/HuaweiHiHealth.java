// Stand-in for HiHealth's HuaweiHiHealth: hands out the setting and data controllers (which answer with failures here).
package com.huawei.hms.hihealth;

import android.content.Context;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public final class HuaweiHiHealth {
    private HuaweiHiHealth() {
    }

    public static SettingController getSettingController(Context context, AuthHuaweiId huaweiId) {
        return new SettingController();
    }

    public static DataController getDataController(Context context, AuthHuaweiId huaweiId) {
        return new DataController();
    }
}
