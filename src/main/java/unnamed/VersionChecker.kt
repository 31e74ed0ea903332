/*
 * Checks a dotted version string against a constraint. satisfiesRange reads either one leading
 * operator or two bounds separated by a single space, and decides using compareVersions, which
 * compares up to three integer parts from left to right. A constraint without an operator must
 * match exactly. Two-bound forms accept only a lower bound of >= or > together with an upper bound
 * of <= or <.
 */
package unnamed

object VersionChecker {
    @JvmStatic
    fun satisfiesRange(currentVersion: String, version: String): Boolean {
        // Two-character operators are listed before their one-character prefixes, so >= is not
        // read as >.
        val versionOps = listOf(">=", "<=", ">", "<", "=")
        val opIndex = versionOps.indexOfFirst { version.startsWith(it) }

        if (opIndex == -1) {
            // 如果没有操作符，直接比较版本
            return compareVersions(currentVersion, version) == 0
        }

        val op = versionOps[opIndex]
        // A space marks a two-bound constraint such as >=1.2.0 <2.0.0.
        val versionRangeEndIndex = version.indexOf(" ")
        if (versionRangeEndIndex == -1) {
            // For example, >=1.2.0 gives the target 1.2.0; with current version 1.10.0,
            // compareVersions returns 1 and the check passes.
            val targetVersion = version.substring(op.length)
            when (op) {
                ">=" -> return compareVersions(currentVersion, targetVersion) >= 0
                ">" -> return compareVersions(currentVersion, targetVersion) > 0
                "<=" -> return compareVersions(currentVersion, targetVersion) <= 0
                "<" -> return compareVersions(currentVersion, targetVersion) < 0
                "=" -> return compareVersions(currentVersion, targetVersion) == 0
            }
        }

        val targetVersion1 = version.substring(op.length, versionRangeEndIndex)
        val version2 = version.substring(versionRangeEndIndex + 1)
        // The second operator is found with contains rather than startsWith, taking the first list
        // entry that appears anywhere in the part; if none appears, the index is -1 and the lookup
        // below throws.
        val op2Index = versionOps.indexOfFirst { version2.contains(it) }
        val op2 = versionOps[op2Index]

        println("op: $op op2: $op2")

        // This removes op2.length characters from the front, so the second operator is expected at
        // the start of its part.
        val targetVersion2 = version2.substring(op2.length)

        println("targetVersion1: $targetVersion1")
        println("targetVersion2: $targetVersion2")

        // For example, >=1.2.0 <2.0.0 with current version 1.5 gives 1 and -1, so the result is
        // true. Any other operator pair, such as <= as the first bound, returns false.
        return when {
            op == ">=" && op2 == "<=" -> compareVersions(currentVersion, targetVersion1) >= 0 && compareVersions(currentVersion, targetVersion2) <= 0
            op == ">=" && op2 == "<" -> compareVersions(currentVersion, targetVersion1) >= 0 && compareVersions(currentVersion, targetVersion2) < 0
            op == ">" && op2 == "<=" -> compareVersions(currentVersion, targetVersion1) > 0 && compareVersions(currentVersion, targetVersion2) <= 0
            op == ">" && op2 == "<" -> compareVersions(currentVersion, targetVersion1) > 0 && compareVersions(currentVersion, targetVersion2) < 0
            else -> false
        }
    }

    @JvmStatic
    fun compareVersions(version1: String, version2: String): Int {
        val parts1 = version1.split(".").take(3).map { it.toInt() }
        val parts2 = version2.split(".").take(3).map { it.toInt() }

        for (i in 0 until minOf(parts1.size, parts2.size)) {
            if (parts1[i] > parts2[i]) return 1
            if (parts1[i] < parts2[i]) return -1
        }

        // When all shared parts are equal, the longer list is greater: 1.2 against 1.2.0 gives -1,
        // not 0.
        return when {
            parts1.size > parts2.size -> 1
            parts1.size < parts2.size -> -1
            else -> 0
        }
    }
}
