/*
 * Empty package-private class that the @Keep annotation keeps through code shrinking.
 */
package com.fenlarex.jalvitro.assistant.entities.response;

import androidx.annotation.Keep;

@Keep
class MessageListCard {
    public MessageListCard() {
    }
}
