package unnamed

/**
 * Told when the CMS presenter starts and finishes rendering a loaded page.
 */
interface RenderCallback {
    fun onUiRenderStart()

    fun onUiRenderEnd()
}
