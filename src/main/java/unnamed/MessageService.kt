package unnamed

/** The home page's name for the AI service when it marks AI messages read or invalid. */
typealias MessageService = AiService
