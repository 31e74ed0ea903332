// Stand-in for SecVerify's OAuthPageEventCallback: lets the app register handlers for the login page's events (opened, login button clicked, closed).
package com.mob.secverify;

public interface OAuthPageEventCallback {

    /** Called once with the object on which the app registers its page event handlers. */
    void initCallback(OAuthPageEventResultCallback resultCallback);

    interface PageOpenedCallback {
        void handle();
    }

    interface LoginBtnClickedCallback {
        void handle();
    }

    interface PageClosedCallback {
        void handle();
    }

    /** The registered handlers, read by the login page. */
    class EventCallbacks {
        public PageOpenedCallback pageOpenedCallback;
        public LoginBtnClickedCallback loginBtnClickedCallback;
        public PageClosedCallback pageClosedCallback;
    }

    class OAuthPageEventResultCallback {
        private final EventCallbacks callbacks;

        public OAuthPageEventResultCallback(EventCallbacks callbacks) {
            this.callbacks = callbacks;
        }

        public void pageOpenCallback(PageOpenedCallback callback) {
            callbacks.pageOpenedCallback = callback;
        }

        public void loginBtnClickedCallback(LoginBtnClickedCallback callback) {
            callbacks.loginBtnClickedCallback = callback;
        }

        public void pageCloseCallback(PageClosedCallback callback) {
            callbacks.pageClosedCallback = callback;
        }
    }
}
