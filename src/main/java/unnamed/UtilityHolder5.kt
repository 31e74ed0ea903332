package unnamed

/**
 * Empty private class that declares no members or behavior.
 */
private class UtilityHolder5 {
}
