package unnamed

import com.fenlarex.jalvitro.assistant.entities.AiStyleEntity

/**
 * Carries one AiStyleEntity and no other state.
 */
class AiStyleHolder(val styleEntity: AiStyleEntity)
