/*
 * Shared static state: a list of pending contacts and a contact queue bounded at ten entries.
 */
package unnamed

import java.util.concurrent.ArrayBlockingQueue

object ContactsManager {

    @JvmField
    val pendingContacts = ArrayList<String>()

    @JvmField
    val TAG = "ContactsManager"

    @JvmField
    val contactQueue = ArrayBlockingQueue<String>(10)
}
