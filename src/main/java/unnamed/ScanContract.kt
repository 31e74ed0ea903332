package unnamed

/**
 * The scanner page: what it does with each outcome of parsing a scanned code. It is the
 * [ScanCodeContract.View] its presenter talks to, under the page's own names.
 */
interface ScanContract {

    interface ScanView : ScanCodeContract.View {
        /** Parsing failed: hide the loading and scan again. */
        fun onScanRestart()

        /** Open the page the code leads to. */
        fun onUrlScanned(url: String)

        /** The code can't be used: show why. */
        fun onScanError(msg: String)

        override fun showWebUrl(url: String) = onUrlScanned(url)

        override fun showMessage(msg: String?) = onScanError(msg ?: "")

        override fun showError() = onScanRestart()
    }
}
