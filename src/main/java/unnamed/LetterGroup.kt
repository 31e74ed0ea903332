package unnamed

/**
 * One initial's section of a contacts list: the letter, the position of its first row and its row
 * count.
 */
class LetterGroup(val word: Char, val position: Int, val count: Int)
