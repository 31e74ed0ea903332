// Stand-in for HiHealth's DataController (HMS Core is not on this device): reads fail with ApiException (status HMS not available).
package com.huawei.hms.hihealth;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.SampleSet;
import com.huawei.hms.support.api.client.Status;

public class DataController {
    DataController() {
    }

    public Task<SampleSet> readTodaySummation(DataType dataType) {
        return Task.forFailure(new ApiException(new Status(Status.HMS_NOT_AVAILABLE, "HMS not available")));
    }
}
