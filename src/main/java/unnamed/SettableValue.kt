/*
 * Value provider whose value can also be set, including to null.
 */
package unnamed

public interface SettableValue<T1> : ValueProvider<T1>, MutableStateHolder<T1> {
  public override fun `setValue`(`value`: `T1`?)
}
