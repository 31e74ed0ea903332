package unnamed

/** The home tab's name for AiGuideStore (AI entry, AI floor flag, style/tags shown flags). */
typealias AiAssistantHelper = AiGuideStore
