/*
 * Creates task posters that run work through the Android main Looper, and checks whether the
 * calling thread is the main thread.
 */
package unnamed;

import android.os.Looper;

public class AndroidSchedulerProvider implements MainThreadPosterFactory
{
    @Override
    public TaskPoster createPoster(final TaskExecutors taskExecutors) {
        return new LooperTaskPoster(taskExecutors, Looper.getMainLooper(), 10);
    }
    
    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
