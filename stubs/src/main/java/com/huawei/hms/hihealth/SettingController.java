// Stand-in for HiHealth's SettingController (HMS Core is not on this device): the health-app authorization query fails with "HMS not available".
package com.huawei.hms.hihealth;

import com.huawei.hmf.tasks.Task;

public class SettingController {
    SettingController() {
    }

    public Task<Boolean> getHealthAppAuthorization() {
        return Task.forFailure(new Exception("HMS not available"));
    }
}
