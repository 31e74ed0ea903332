package unnamed;

import io.reactivex.Observable;

/**
 * Payment verification settings: which check (SMS or pay password) a payment asks for.
 */
public interface PayVerificationApi {

    /** Saves the verification type; the observable gives true when the server accepted it. */
    Observable<Boolean> submitPayVerification(int payVerification, String sessionCode);
}
