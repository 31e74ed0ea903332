package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeLibraryLoader {

    public static AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * 加载系统的so库
     *
     * @param libraryName 库名称
     */
    public static synchronized void load(String libraryName) {
        // A call made while another load is in progress waits for it to finish, then loads its own library.
        loading.set(true);
        try {
            System.loadLibrary(libraryName);
        } finally {
            loading.set(false);
        }
    }
}
