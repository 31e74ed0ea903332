package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeLibraryLoader {

    public static AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * 加载系统的so库
     *
     * @param libraryName 库名称
     */
    public static void load(String libraryName) {
        // A call made while another load is in progress returns at once without loading anything.
        if (loading.compareAndSet(false,true)){
            System.loadLibrary(libraryName);
            loading.set(false);
        }
    }
}
