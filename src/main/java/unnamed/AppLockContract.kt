package unnamed

interface AppLockContract {
    /**
     * The unlock page's presenter: re-fetching the lock status, and reporting how the page was
     * unlocked.
     */
    interface Listener {
        fun fetchLockStatus()

        fun updateBiometricUnlock(isBiometricUnlock: Boolean)
    }
    
    interface UpdateCallback: BaseView {
        fun onUpdate()
    }
}
