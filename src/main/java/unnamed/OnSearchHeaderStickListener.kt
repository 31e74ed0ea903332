package unnamed

/** Listener a home page keeps for its search header sticking to the top (the home page only stores it). */
interface OnSearchHeaderStickListener
