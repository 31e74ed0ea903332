/*
 * Empty private subclass of PathExtensionsKt; its private constructor blocks creation from outside
 * the class.
 */
package unnamed

private class DefaultsHolder private constructor() : PathExtensionsKt() {
}
