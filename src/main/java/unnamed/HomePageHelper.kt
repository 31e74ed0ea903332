package unnamed

/** What the container home page builds its floors with: the home floor factory. */
typealias HomePageHelper = HomeFloorFactory
