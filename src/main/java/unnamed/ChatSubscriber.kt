package unnamed

/**
 * A chat row that sent a request through [ChatListener.sendChatMessage]; the chat page gets it
 * back with the answer (a feedback card is removed once its feedback went through).
 */
interface ChatSubscriber
