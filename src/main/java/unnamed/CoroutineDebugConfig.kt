package unnamed

import android.annotation.SuppressLint
import java.lang.instrument.ClassFileTransformer
import kotlinx.coroutines.debug.internal.DebugProbesImpl
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

/**
 * Suppressions apply to the whole object, including the nested transformer.
 */
@SuppressLint("all")
@IgnoreJRERequirement
object CoroutineDebugConfig {

    // The system property wins; without it (or if it cannot be read) the debug probes' own setting is used.
    @JvmField
    val isDebugEnabled: Boolean =
        runCatching { System.getProperty("kotlinx.coroutines.debug.enable.creation.stack.trace")?.toBoolean() }
            .getOrNull() ?: DebugProbesImpl.enableCreationStackTraces

    /**
     * Declares no methods of its own, so it relies only on the interface's default transform
     * behaviour.
     */
    object DebugAgentTransformer : ClassFileTransformer
}
