// Stand-in for HMS's HuaweiIdAuthParamsHelper: builds HuaweiIdAuthParams from a base.
package com.huawei.hms.support.hwid.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.ArrayList;
import java.util.List;

public class HuaweiIdAuthParamsHelper {
    private boolean idToken;
    private boolean accessToken;
    private final List<Scope> scopes = new ArrayList<>();

    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams base) {
        idToken = base.idToken;
        accessToken = base.accessToken;
        scopes.addAll(base.scopes);
    }

    public HuaweiIdAuthParamsHelper setIdToken() {
        idToken = true;
        return this;
    }

    public HuaweiIdAuthParamsHelper setAccessToken() {
        accessToken = true;
        return this;
    }

    public HuaweiIdAuthParamsHelper setScopeList(List<Scope> scopeList) {
        scopes.clear();
        if (scopeList != null) {
            scopes.addAll(scopeList);
        }
        return this;
    }

    public HuaweiIdAuthParams createParams() {
        return new HuaweiIdAuthParams(idToken, accessToken, new ArrayList<>(scopes));
    }
}
