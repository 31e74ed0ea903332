/*
 * A shared symbol that prepareOp returns after a successful resume and that execute passes to
 * completeResumeToken.
 */
package unnamed

@JvmField
val RESUME_TOKEN = SymbolWrapper("RESUME_TOKEN")
