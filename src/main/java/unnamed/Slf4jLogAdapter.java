/*
 * Adapts the TraceLogger interface to a named SLF4J logger, forwarding the trace-level check,
 * trace messages, and warnings together with their throwable.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 基于 slf4j 的日志实现
 */
class Slf4jLogAdapter implements TraceLogger {

    public final Logger logger;

    public Slf4jLogAdapter(String name) {
        // The logger is looked up once, by name, when the adapter is constructed.
        logger = LoggerFactory.getLogger(name);
    }

    @Override
    public boolean isTraceEnabled() {
        return logger.isTraceEnabled();
    }

    @Override
    public void logWarning(String msg, Throwable e) {
        logger.warn(msg, e);
    }

    @Override
    public void logTrace(String msg) {
        logger.trace(msg);
    }

}
