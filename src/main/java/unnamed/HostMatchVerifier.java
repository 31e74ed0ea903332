/*
 * HostnameVerifier bound to one fixed host: verify checks the session against that host using the
 * platform default verifier, and equals compares the stored hosts.
 */
package unnamed;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class HostMatchVerifier implements HostnameVerifier {
    public String host;

    public HostMatchVerifier(String host) {
        this.host = host;
    }

    @Override
    public boolean equals(Object obj) {
        // An empty or null host never equals anything, not even another verifier whose host is
        // also empty.
        if (TextUtils.isEmpty(host) || !(obj instanceof HostMatchVerifier)) {
            return false;
        }
        String host2 = ((HostMatchVerifier) obj).host;
        if (TextUtils.isEmpty(host2)) {
            return false;
        }
        return host.equals(host2);
    }

    // Verifies the session against the stored host, not the requested hostname.
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(this.host, session);
    }
}
