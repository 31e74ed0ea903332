// Stand-in for WeWork's WWAuthMessage: its Resp carries WeCom's answer code (0 success, 1 cancelled, 2 failed).
package com.tencent.wework.api.model;

public final class WWAuthMessage {
    public static final int ERR_OK = 0;
    public static final int ERR_CANCEL = 1;
    public static final int ERR_FAIL = 2;

    private WWAuthMessage() {
    }

    public static class Resp extends BaseMessage {
        public int errCode;
        public String code;
    }
}
