// Stand-in for MobTech's MobSDK (the host SDK is not here): keeps the user's answer to the privacy policy.
package com.mob;

public final class MobSDK {
    private static volatile Boolean policyGranted;

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    /** The answer given to submitPolicyGrantResult, or null before any. */
    public static Boolean getPolicyGrantResult() {
        return policyGranted;
    }
}
