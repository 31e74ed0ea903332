/*
 * Declares AppConfig, a DefaultContactsHolder that only its own code can construct.
 */
package unnamed

class AppConfig private constructor() : DefaultContactsHolder()
