// Stand-in for SecVerify's PreVerifyCallback: the result of pre-fetching the phone number.
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;

public interface PreVerifyCallback {
    void onComplete(Void data);

    void onFailure(VerifyException e);
}
