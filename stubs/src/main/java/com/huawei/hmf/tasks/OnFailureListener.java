// Stand-in for Huawei's hmf OnFailureListener: told why a task failed.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
