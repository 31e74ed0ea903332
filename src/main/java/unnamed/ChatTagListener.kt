package unnamed

/** The chat page as the quick tags under the chat see it: a tap sends the tag's chat through it. */
interface ChatTagListener : ChatListener
