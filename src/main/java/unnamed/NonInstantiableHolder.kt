/*
 * Subclass of UtilityBase2 with a private constructor, so no code outside it can create instances.
 */
package unnamed

internal class NonInstantiableHolder private constructor() : UtilityBase2()
