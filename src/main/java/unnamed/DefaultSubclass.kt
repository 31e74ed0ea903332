/*
 * Declares a file-private subclass of DefaultBase that adds no members.
 */
package unnamed

private class DefaultSubclass : DefaultBase()
