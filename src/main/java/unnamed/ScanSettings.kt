package unnamed

import net.sourceforge.zbar.Symbol

/**
 * Settings of the ZBar scanner that reads codes out of images: which symbology it decodes (QR
 * codes, the codes pages and posters carry).
 */
class ScanSettings private constructor() {

    class Config(private val symbolType: Int) {
        fun symbolType(): Int = symbolType
    }

    private val config = Config(Symbol.QRCODE)

    fun config(): Config = config

    companion object {
        val instance = ScanSettings()
    }
}
