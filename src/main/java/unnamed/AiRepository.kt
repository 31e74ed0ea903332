package unnamed

/** The assistant pages' name for the AI service. */
typealias AiRepository = AiService
