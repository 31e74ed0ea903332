/*
 * Keeps a device id in memory, in shared preferences and in a file under the download directory,
 * and fetches a new one through a DeviceIdService. Reads go from cache to preferences to file;
 * saves write all three, the file encrypted by KeyStoreHelper under an MD5-hashed name or, if that
 * throws, in plain text under the key itself. The debug flag switches every key to a "debug_"
 * variant, so set it before ids are read or written.
 */
package unnamed

import android.text.TextUtils
import com.fenlarex.jalvitro.deviceid.KeyStoreHelper
import com.fenlarex.jalvitro.enctool.core.EncUtils
import com.fenlarex.jalvitro.utils.DeviceUtil
import com.fenlarex.jalvitro.utils.FileUtils
import com.fenlarex.jalvitro.utils.IOUtils
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.SpUtilsForGive
import com.fenlarex.jalvitro.utils.Utils
import io.reactivex.Observable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object DeviceIdManager {
    /**
     * Holds the time in milliseconds of the last fetch that returned a non-empty id; it is 0 when
     * never fetched or after clearDeviceId.
     */
    private const val UPDATE_DEVICE_INFO_TIME_KEY = "updateDeviceInfoTimeKey"
    /**
     * Empty means not loaded yet or no id known; resolveDeviceId fills it on demand.
     */
    private var cachedDeviceId: String = ""
    /**
     * Always null, so getStorageDir uses FileUtils.getDownloadDir and yields null if that throws.
     */
    private val downloadDirOverride: File? = null
    private var keyStoreHelper: KeyStoreHelper? = null
    private var deviceIdService: DeviceIdService? = null
    /**
     * Starts true, so the "debug_" keys are in use until setDebugMode(false) is called.
     */
    private var debugMode: Boolean = true

    // Refreshes the device id once the last update is more than a day old
    fun updateDeviceInfoIfStale() {
        // A missing timestamp reads as 0, so the first call always fetches; the result is
        // persisted inside createDeviceIdObservable's map and the subscription is not kept.
        if (System.currentTimeMillis() - SpUtilsForGive.getLong(Utils.app, UPDATE_DEVICE_INFO_TIME_KEY, 0L) > 86400000) {
            createDeviceIdObservable()
                .subscribeOn(SchedulerProvider.background())
                .unsubscribeOn(SchedulerProvider.background())
                .observeOn(MainScheduler.mainThread())
                .subscribe()
        }
    }

    private fun saveDeviceId(deviceId: String?) {
        logDebug(String.format("saveDeviceIdPersistence , and deviceId is %s", deviceId))
        cachedDeviceId = deviceId ?: ""
        writeDeviceIdToPrefs(deviceId)
        saveDeviceIdToDir(deviceId)
    }

    fun setDebugMode(isDebug: Boolean) {
        this.debugMode = isDebug
    }

    /**
     * Only the htp preference key is written here; getSpKey is only ever read, by
     * getStoredDeviceId.
     */
    private fun writeDeviceIdToPrefs(deviceId: String?) {
        logDebug("writeDeviceIdToSp: " + getHtpSpKey() + "," + deviceId)
        SpUtilsForGive.putString(Utils.app, getHtpSpKey(), deviceId)
    }

    private fun logDebug(message: String) {
        LogUtil.d(message)
    }

    private fun writeEncryptedFile(file: File, deviceId: String?) {
        ensureKeyStoreHelper()
        logDebug("writeEncryptFile " + file.getAbsolutePath() + ", and deviceId is " + deviceId)
        // Exceptions from encryptFile propagate, so saveDeviceIdToDir falls back to a plain file.
        keyStoreHelper!!.encryptFile(file.getAbsolutePath(), deviceId)
    }

    private fun writePlainFile(file: File, deviceId: String?) {
        logDebug("writeNormalFile " + file.getAbsolutePath() + ", and deviceId is " + deviceId)
        var outputStream: FileOutputStream? = null
        try {
            // FileOutputStream creates or truncates the file before the write; a null id then
            // throws inside the try and is only printed.
            outputStream = FileOutputStream(file)
            outputStream.write(deviceId!!.toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            IOUtils.close(outputStream)
        }
    }

    private fun ensureKeyStoreHelper() {
        if (keyStoreHelper == null) {
            keyStoreHelper = KeyStoreHelper(Utils.app)
        }
    }

    fun resolveDeviceId(): String {
        if (cachedDeviceId.length == 0) {
            cachedDeviceId = loadDeviceId() ?: ""
        }
        // The fallback is not cached: with nothing in preferences or the file, each call returns
        // "gat_" plus the DeviceUtil id, and hasValidDeviceId stays false.
        return if (cachedDeviceId.length == 0) "gat_" + DeviceUtil.getInstance().getDeviceId(Utils.app) else cachedDeviceId
    }

    private fun getHtpFileKey(): String {
        return if (debugMode) "debug_appDeviceIdOfHtp" else "appDeviceIdOfHtp"
    }

    private fun getFileKey(): String {
        return if (debugMode) "debug_appDeviceId" else "appDeviceId"
    }

    private fun getHtpSpKey(): String {
        return if (debugMode) "debug_app_device_id_of_htp" else "app_device_id_of_htp"
    }

    private fun getSpKey(): String {
        return if (debugMode) "debug_app_device_id" else "app_device_id"
    }

    private fun getStorageDir(): File? {
        try {
            val directory = downloadDirOverride ?: FileUtils.getDownloadDir()
            return directory
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return downloadDirOverride
    }

    fun getStoredDeviceId(): String {
        // Reads the non-htp keys: preferences first, then the file when the preference is empty.
        val preferredId = readDeviceIdFromSp(getSpKey())
        if (preferredId.length == 0) {
            return readDeviceIdFromFile(getFileKey())
        }
        return preferredId
    }

    fun hasValidDeviceId(): Boolean {
        // Checks only the cache, without loading, so resolveDeviceId must run first, as
        // getDeviceIdObservable does.
        return cachedDeviceId.length > 0 && !cachedDeviceId.startsWith("gat_")
    }

    private fun loadDeviceId(): String {
        var deviceId = readDeviceIdFromSp()
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId
        }
        deviceId = readDeviceIdFromFile()
        logDebug("readDeviceIdFromDir: $deviceId")
        // A non-empty id found only in the file is copied to preferences, so the next load stops
        // at preferences.
        if (!TextUtils.isEmpty(deviceId)) {
            writeDeviceIdToPrefs(deviceId)
        }
        return deviceId
    }

    private fun readDeviceIdFromFile(): String {
        return readDeviceIdFromFile(getHtpFileKey())
    }

    private fun readDeviceIdFromFile(fileName: String): String {
        val storageDir = getStorageDir()
        // Any exception from decrypting the MD5-named file, such as a missing file, falls back to
        // the plain file named by the raw key.
        return try {
            val encryptedFile = File(storageDir, EncUtils.input2Md5(fileName))
            readEncryptedFile(encryptedFile)
        } catch (e: Exception) {
            readPlainFile(File(storageDir, fileName))
        }
    }

    private fun readDeviceIdFromSp(): String {
        return readDeviceIdFromSp(getHtpSpKey())
    }

    private fun readDeviceIdFromSp(spName: String): String {
        val id = SpUtilsForGive.getString(Utils.app, spName, "")
        logDebug("readDeviceIdFromSp: $spName,$id")
        return id!!
    }

    private fun readEncryptedFile(file: File): String {
        ensureKeyStoreHelper()
        return keyStoreHelper!!.decryptFile(file.getAbsolutePath())
    }

    private fun readPlainFile(file: File?): String {
        if (file == null || !file.exists()) {
            return ""
        }
        var inputStream: FileInputStream? = null
        return try {
            inputStream = FileInputStream(file)
            val buffer = ByteArray(4096)
            val result = StringBuilder()
            while (true) {
                val bytesRead = inputStream.read(buffer)
                if (bytesRead < 0) {
                    break
                }
                result.append(String(buffer, 0, bytesRead))
            }
            result.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        } finally {
            IOUtils.close(inputStream)
        }
    }

    private fun saveDeviceIdToDir(deviceId: String?) {
        logDebug("saveDeviceIdToDir , and deviceId is $deviceId")
        val storageDir = getStorageDir()
        // A null directory short-circuits into the else branch, where File(null, name) is just the
        // relative name; only a failed mkdirs skips the write.
        if (storageDir != null && !storageDir.exists() && !storageDir.mkdirs()) {
            logDebug("saveDeviceIdToDir $storageDir not exists")
        } else {
            val key = getHtpFileKey()
            try {
                val encryptedFile = File(storageDir, EncUtils.input2Md5(key))
                writeEncryptedFile(encryptedFile, deviceId)
            } catch (e: Exception) {
                writePlainFile(File(storageDir, key), deviceId)
            }
        }
    }

    fun getDeviceIdObservable(): Observable<String> {
        val deviceId = resolveDeviceId()
        // A valid cached id is emitted at once; otherwise a fetch runs on the background scheduler
        // and delivers on the main thread.
        return if (hasValidDeviceId()) {
            Observable.just(deviceId)
        } else {
            createDeviceIdObservable()
                .subscribeOn(SchedulerProvider.background())
                .unsubscribeOn(SchedulerProvider.background())
                .observeOn(MainScheduler.mainThread())
        }
    }

    private fun createDeviceIdObservable(): Observable<String> {
        if (deviceIdService == null) {
            // Without a service no fetch happens and the current cache, possibly empty, is
            // emitted.
            return Observable.just(cachedDeviceId)
        }
        return deviceIdService!!.createObservable()
            .map { deviceId ->
                if (deviceId != null && deviceId.length != 0) {
                    SpUtilsForGive.putLong(Utils.app, UPDATE_DEVICE_INFO_TIME_KEY, System.currentTimeMillis())
                }
                saveDeviceId(deviceId)
                deviceId
            }
    }

    /**
     * Forgets the stored device id (cache, preferences, file) and its update time, so the next
     * request fetches a new one.
     */
    fun clearDeviceId() {
        cachedDeviceId = ""
        writeDeviceIdToPrefs("")
        SpUtilsForGive.putLong(Utils.app, UPDATE_DEVICE_INFO_TIME_KEY, 0L)
        getStorageDir()?.let {
            // Both the encrypted and the plain name are removed, since a save may have written
            // either.
            File(it, EncUtils.input2Md5(getHtpFileKey())).delete()
            File(it, getHtpFileKey()).delete()
        }
    }

    fun setDeviceIdService(deviceIdService: DeviceIdService) {
        this.deviceIdService = deviceIdService
    }
}
