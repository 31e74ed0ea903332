// Stand-in for Flutter's BinaryMessenger (no Flutter engine here): where method channels register their handlers by channel name.
package io.flutter.plugin.common;

import androidx.annotation.Nullable;

public interface BinaryMessenger {
    /** Registers (or with null, removes) the handler of calls arriving on the channel. */
    void setMessageHandler(String channel, @Nullable MethodChannel.MethodCallHandler handler);
}
