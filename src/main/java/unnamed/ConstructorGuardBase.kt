/*
 * Abstract public class whose only constructor is private.
 */
package unnamed

public abstract class ConstructorGuardBase private constructor()
