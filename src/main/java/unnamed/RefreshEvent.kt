package unnamed

/** Bus event: data changed (a transfer was made, a new AI entry arrived); listening pages reload. */
class RefreshEvent
