// Stand-in for SecVerify's OneKeyLoginListener: what the one-key login page asks its Activity to do.
package com.mob.secverify.login;

public interface OneKeyLoginListener {
    void cancelLogin();

    void customizeLogin();

    void doOtherLogin();

    /** The masked phone number the carrier gave. */
    String getFakeNumber();
}
