// Stand-in for io.realm.exceptions.RealmPrimaryKeyConstraintException (realm-android-library): a second object with a stored primary key.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
