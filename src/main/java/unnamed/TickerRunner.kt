package unnamed

import kotlinx.coroutines.channels.TickerMode

/**
 * 按照[TickerMode]在[ChannelSource]的通道上运行定时器
 * @param mode 间隔模式
 * @param initialDelay 初始延迟
 * @param period 周期
 */
internal suspend fun ChannelSource<Unit>.runTicker(
    mode: TickerMode,
    initialDelay: Long,
    period: Long
) {
    // Both modes emit into this source's channel; the mode only chooses how the period spaces
    // ticks.
    when (mode) {
        TickerMode.FIXED_PERIOD -> {
            fixedPeriodTicker(initialDelay, period, asChannel())
        }

        TickerMode.FIXED_DELAY -> {
            fixedDelayTicker(initialDelay, period, asChannel())
        }
    }
}
