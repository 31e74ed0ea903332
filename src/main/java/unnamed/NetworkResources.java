/*
 * Gathers the network layer's string resource ids in one nested class, so code that uses these
 * nested names reads them from here while each value stays the app's own R.string id. Both classes
 * have private constructors and hold only constants, so neither is ever instantiated.
 */
package unnamed;

import com.fenlarex.R;

/**
 * The network layer's resource ids, under the nested names NetErrorMapper uses; each one is the
 * app's R value.
 */
public final class NetworkResources {

    private NetworkResources() {
    }

    /**
     * The lower-case name mirrors R.string, so a reference reads
     * NetworkResources.string.net_error.
     */
    public static final class string {
        private string() {
        }

        public static final int net_error = R.string.net_error;
        public static final int net_connection_error = R.string.net_connection_error;
        public static final int network_no_connected = R.string.network_no_connected;
        public static final int net_token_has_expires = R.string.net_token_has_expires;
        public static final int deivice_id_error = R.string.deivice_id_error;
        public static final int circuit_breaker_exception = R.string.circuit_breaker_exception;
        public static final int net_error_400 = R.string.net_error_400;
        public static final int net_error_401 = R.string.net_error_401;
        public static final int net_error_403 = R.string.net_error_403;
        public static final int net_error_404 = R.string.net_error_404;
        public static final int net_error_405 = R.string.net_error_405;
        public static final int net_error_413 = R.string.net_error_413;
        public static final int net_error_429 = R.string.net_error_429;
        public static final int net_error_500 = R.string.net_error_500;
        public static final int net_error_502 = R.string.net_error_502;
        public static final int net_error_503 = R.string.net_error_503;
        public static final int net_error_504 = R.string.net_error_504;
        public static final int net_error_other = R.string.net_error_other;
    }
}
