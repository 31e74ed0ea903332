package unnamed;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fans every callback out to each listener in array order. An exception from one listener stops
 * delivery to the listeners after it.
 */
public class DownloadListenerGroup implements q61 {

    public final q61[] listeners;

    /**
     * Keeps the given array as is, so later writes to that array change who is notified. Use
     * Builder to get a private copy.
     */
    public DownloadListenerGroup(@NonNull q61[] listeners) {
        this.listeners = listeners;
    }

    @Override
    public void a(@NonNull com.liulishuo.okdownload.b task) {
        // With an empty array every callback does nothing.
        for (q61 listener : listeners) {
            listener.a(task);
        }
    }

    @Override
    public void b(@NonNull com.liulishuo.okdownload.b task, @NonNull EndCause cause,
                  Exception exception) {
        for (q61 listener : listeners) {
            listener.b(task, cause, exception);
        }
    }

    @Override
    public void e(@NonNull com.liulishuo.okdownload.b task, int blockIndex,
                  long contentLength) {
        for (q61 listener : listeners) {
            listener.e(task, blockIndex, contentLength);
        }
    }

    @Override
    public void f(@NonNull com.liulishuo.okdownload.b task, int blockIndex,
                  long increaseBytes) {
        for (q61 listener : listeners) {
            listener.f(task, blockIndex, increaseBytes);
        }
    }

    @Override
    public void h(@NonNull com.liulishuo.okdownload.b task, int blockIndex, long contentLength) {
        for (q61 listener : listeners) {
            listener.h(task, blockIndex, contentLength);
        }
    }

    @Override
    public void j(@NonNull com.liulishuo.okdownload.b task,
                  @NonNull lu info,
                  @NonNull ResumeFailedCause cause) {
        for (q61 listener : listeners) {
            listener.j(task, info, cause);
        }
    }

    @Override
    public void o(@NonNull com.liulishuo.okdownload.b task,
                  @NonNull Map requestHeaderFields) {
        for (q61 listener : listeners) {
            listener.o(task, requestHeaderFields);
        }
    }

    @Override
    public void q(@NonNull com.liulishuo.okdownload.b task, int blockIndex, int responseCode, @NonNull Map responseHeaderFields) {
        for (q61 listener : listeners) {
            listener.q(task, blockIndex, responseCode, responseHeaderFields);
        }
    }

    @Override
    public void r(@NonNull com.liulishuo.okdownload.b task,
                  @NonNull lu info) {
        for (q61 listener : listeners) {
            listener.r(task, info);
        }
    }

    @Override
    public void s(@NonNull com.liulishuo.okdownload.b task, int blockIndex, @NonNull Map requestHeaderFields) {
        for (q61 listener : listeners) {
            listener.s(task, blockIndex, requestHeaderFields);
        }
    }

    @Override
    public void u(@NonNull com.liulishuo.okdownload.b task, int responseCode, @NonNull Map responseHeaderFields) {
        for (q61 listener : listeners) {
            listener.u(task, responseCode, responseHeaderFields);
        }
    }

    /**
     * Collects listeners in the order added and skips null and duplicates, as judged by equals.
     */
    public static class Builder {
        public List listeners = new ArrayList();

        public Builder add(q61 listener) {
            // A listener added twice stays at its first position and is called once per event.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
            return this;
        }

        /**
         * Copies the list into a new array, so adding to this builder afterwards does not change
         * groups already built.
         */
        public DownloadListenerGroup build() {
            q61[] result = (q61[]) listeners.toArray(
                    new q61[listeners.size()]);
            return new DownloadListenerGroup(result);
        }
    }
}
