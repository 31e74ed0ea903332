// Stand-in for HMS's HuaweiIdAuthResult: the outcome of the Huawei ID sign-in page.
package com.huawei.hms.support.hwid.result;

import com.huawei.hms.support.api.client.Status;

public class HuaweiIdAuthResult {
    private final Status status;
    private final AuthHuaweiId huaweiId;

    public HuaweiIdAuthResult(Status status, AuthHuaweiId huaweiId) {
        this.status = status;
        this.huaweiId = huaweiId;
    }

    public Status getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return status != null && status.isSuccess();
    }

    public AuthHuaweiId getHuaweiId() {
        return huaweiId;
    }

    @Override
    public String toString() {
        return "HuaweiIdAuthResult{status=" + status + '}';
    }
}
