// Stand-in for HiHealth's SampleSet: the sample points a read returns.
package com.huawei.hms.hihealth.data;

import java.util.List;

public final class SampleSet {
    private final List<SamplePoint> samplePoints;

    public SampleSet(List<SamplePoint> samplePoints) {
        this.samplePoints = samplePoints;
    }

    public List<SamplePoint> getSamplePoints() {
        return samplePoints;
    }
}
