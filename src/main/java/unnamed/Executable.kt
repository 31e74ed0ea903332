package unnamed

/**
 * 可执行
 *
 */
interface Executable {

    /**
     * 执行
     */
    fun execute()
}
