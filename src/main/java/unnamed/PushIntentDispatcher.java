package unnamed;

import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;

import java.util.List;

/**
 * Parses message intents and hands the messages to the registered processors.
 */
public class PushIntentDispatcher {

    /***
     * Parses the intent on a worker thread and passes every message to each processor.
     *
     * @param context:  context  of the user's application.
     *
     * @param intent:  the intent includes relative message's data.
     *
     * @param callBackService:  the callback handed to every processor.
     */
    public static void parseIntent2(final Context context,
            final Intent intent,
            final IDataMessageCallBackService callBackService) {

        // Each null argument is logged and the call returns without scheduling any work.
        if (context == null) {
            PushLogger.error("context is null , please check param of parseIntent()");
            return;
        }

        if (intent == null) {
            PushLogger.error("intent is null , please check param of parseIntent()");
            return;
        }

        if (callBackService == null) {
            PushLogger.error("callback is null , please check param of parseIntent()");
            return;
        }

        // Parsing and dispatch run on PushExecutor, so processors are called off the caller's
        // thread.
        PushExecutor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        List messageList = MessageParser.parse(context, intent);
                        // A null message list means nothing is dispatched.
                        if (messageList == null) {
                            return;
                        }

                        // Every non-null message goes to every non-null processor; list elements
                        // must be BaseMode and MessageProcessor or the casts throw.
                        for (Object message : messageList) {
                            BaseMode baseMode = (BaseMode) message;
                            if (baseMode != null) {
                                for (Object listener : PushClient.getInstance().getProcessors()) {
                                    MessageProcessor theListener = (MessageProcessor) listener;
                                    if (theListener != null) {
                                        theListener.process(context, baseMode, callBackService);
                                    }
                                }
                            }
                        }
                    }
                });
    }
}
