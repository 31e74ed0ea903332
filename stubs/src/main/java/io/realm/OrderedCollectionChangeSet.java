// Stand-in for io.realm.OrderedCollectionChangeSet (realm-android-library): what changed in live results.
package io.realm;

public interface OrderedCollectionChangeSet {
    /** Positions, in the new results, of the objects that were not there before. */
    int[] getInsertions();

    /** Positions, in the old results, of the objects that are gone. */
    int[] getDeletions();
}
