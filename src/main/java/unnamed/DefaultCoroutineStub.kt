/*
 * Open internal subclass of SourceSetMethod that adds no members.
 */
package unnamed

internal open class DefaultCoroutineStub : SourceSetMethod()
