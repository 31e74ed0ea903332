/*
 * Library-restricted callback reporting data bound to a ResultBox holder and property changes on a
 * BindingObservable.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface BindingCallback {
  void notifyBound(Object data, ResultBox viewHolder);

  void notifyChanged(BindingObservable observable, int propertyId, List additionalObservableArgs, BindingObservable receiver);
}
