/*
 * Interface that adds nothing to RegistryBase, giving the same contract a separate type.
 */
package unnamed

interface Registry2 : RegistryBase
