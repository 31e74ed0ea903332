/*
 * Empty private subclass of NoOpHolder with a private constructor.
 */
package unnamed

private class PrivateHolder private constructor() : NoOpHolder() {
}
