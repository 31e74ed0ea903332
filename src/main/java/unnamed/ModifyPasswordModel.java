package unnamed;

import io.reactivex.Observable;

/**
 * Sets a new password (login or pay) once the identity verify session has passed; emits whether the
 * server accepted it.
 */
public interface ModifyPasswordModel {
    Observable<Boolean> changePassword(String password, String sessionCode);
}
