// Stand-in for HMS's HuaweiIdAuthService (HMS Core is not on this device): silentSignIn fails with ApiException (status HMS not available); the sign-in intent opens HMS Core's sign-in page, which is not installed.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService {
    /** HMS Core's package, which would show the sign-in page. */
    public static final String HMS_PACKAGE = "com.huawei.hwid";

    private final HuaweiIdAuthParams params;

    public HuaweiIdAuthService(HuaweiIdAuthParams params) {
        this.params = params;
    }

    public Task<AuthHuaweiId> silentSignIn() {
        return Task.forFailure(new ApiException(new Status(Status.HMS_NOT_AVAILABLE, "HMS not available")));
    }

    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.signIn").setPackage(HMS_PACKAGE);
    }
}
