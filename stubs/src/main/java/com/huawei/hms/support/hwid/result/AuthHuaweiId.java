// Stand-in for HMS's AuthHuaweiId: a signed-in Huawei ID (none can be signed in here).
package com.huawei.hms.support.hwid.result;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.Collections;
import java.util.Set;

public class AuthHuaweiId {
    private final Set<Scope> grantedScopes;

    public AuthHuaweiId(Set<Scope> grantedScopes) {
        this.grantedScopes = grantedScopes;
    }

    public Set<Scope> getAuthorizedScopes() {
        return grantedScopes == null ? Collections.emptySet() : grantedScopes;
    }
}
