// Stand-in for the Aliyun Sophix hot-fix SDK (not available): patch load result callback.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
