package unnamed

/**
 * A page holding a CMS child: the child reports whether its UI loaded (false means the page falls
 * back to its native content).
 */
interface CMSUILoadListener {
    fun onCMSUILoaded(hasLoaded: Boolean)
}
