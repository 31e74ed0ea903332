// Stand-in for HiHealth's SettingController (HMS Core is not on this device): the health-app authorization query fails with ApiException (status HMS not available).
package com.huawei.hms.hihealth;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public class SettingController {
    SettingController() {
    }

    public Task<Boolean> getHealthAppAuthorization() {
        return Task.forFailure(new ApiException(new Status(Status.HMS_NOT_AVAILABLE, "HMS not available")));
    }
}
