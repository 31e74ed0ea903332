// Stand-in for HiHealth's DataController (HMS Core is not on this device): reads fail with "HMS not available".
package com.huawei.hms.hihealth;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.SampleSet;

public class DataController {
    DataController() {
    }

    public Task<SampleSet> readTodaySummation(DataType dataType) {
        return Task.forFailure(new Exception("HMS not available"));
    }
}
