/*
 * Maps download tasks to integer ids in both directions: a HashMap from a key string built from
 * the task to its id, and a SparseArray from the id back to that key. store writes both sides,
 * getId reads by task, and remove clears both sides by id.
 */
package unnamed;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadTask;

import java.util.HashMap;

public class TaskIdStore {
    public final HashMap<String, Integer> keyToId;
    public final SparseArray<String> idToKey;

    public TaskIdStore() {
        this(new HashMap<String, Integer>(), new SparseArray<String>());
    }

    public TaskIdStore(@NonNull HashMap<String, Integer> keyToId,
                @NonNull SparseArray<String> idToKey) {
        this.keyToId = keyToId;
        this.idToKey = idToKey;
    }

    public void store(DownloadTask task, int id) {
        final String key = buildKey(task);
        this.keyToId.put(key, id);
        this.idToKey.put(id, key);
    }

    public String buildKey(@NonNull DownloadTask task) {
        // Tasks with equal url, uri and filename produce the same key and so share one entry in
        // keyToId.
        return task.getUrl() + task.getUri() + task.getFilename();
    }

    public Integer getId(@NonNull DownloadTask task) {
        final String key = buildKey(task);
        // Null comes back when the task's key was never stored or has since been removed.
        final Integer id = keyToId.get(key);
        if (id != null) {
            return id;
        } else {
            return null;
        }
    }

    /**
     * @param id task id
     */
    public void remove(int id) {
        // An unknown id is ignored; otherwise the entries in both maps are cleared.
        final String key = this.idToKey.get(id);
        if (key != null) {
            this.keyToId.remove(key);
            this.idToKey.remove(id);
        }
    }
}
