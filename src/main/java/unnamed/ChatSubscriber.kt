package unnamed

/**
 * A chat item that sent a request and waits for its answer (a feedback card, for one): the chat
 * page removes it once the answer has arrived.
 */
interface ChatSubscriber
