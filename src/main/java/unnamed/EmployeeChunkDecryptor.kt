package unnamed

import android.content.Context
import com.fenlarex.jalvitro.contacts.core.entities.Chunk
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import com.fenlarex.jalvitro.enctool.core.EncUtils
import com.fenlarex.jalvitro.utils.LogUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import java.net.URL

/**
 * Fetches one employee chunk of the contacts sync: the AES-encrypted file at the chunk's oss_path,
 * decrypted by the app's native EncUtils into a JSON array of employees. Those replace the chunk's
 * uid range in the local database, the chunk is stored with its timestamp, and ChunkSyncManager is told
 * it is synced. A failed chunk is logged and stays unsynced.
 */
class EmployeeChunkDecryptor {

    fun downloadChunk(context: Context, chunk: Chunk) {
        Observable.fromCallable { URL(chunk.ossPath).readBytes() }
            .map { bytes -> parseEmployees(EncUtils.decryptByAES(bytes)) }
            .doOnNext { emps ->
                RealmSearchIndexer.replaceEmpChunk(emps, chunk)
                RealmHelper.getRealm { realm -> realm.executeTransaction { it.insertOrUpdate(chunk) } }
            }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(
                { ChunkSyncManager.markChunkSynced(chunk) },
                { e -> LogUtil.e("chunk ${chunk.id} of ${context.packageName} failed: ${e.message}") }
            )
    }

    private fun parseEmployees(json: ByteArray): List<Employee> =
        Gson().fromJson(String(json, Charsets.UTF_8), object : TypeToken<List<Employee>>() {}.type)
}
