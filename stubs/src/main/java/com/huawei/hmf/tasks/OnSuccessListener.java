// Stand-in for Huawei's hmf OnSuccessListener: told a task's result.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
