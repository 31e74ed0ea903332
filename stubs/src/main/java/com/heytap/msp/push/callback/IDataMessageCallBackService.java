// Stand-in for OPPO (heytap msp) push's IDataMessageCallBackService: handed each pass-through message.
package com.heytap.msp.push.callback;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;

public interface IDataMessageCallBackService {
    void processMessage(Context context, DataMessage message);
}
