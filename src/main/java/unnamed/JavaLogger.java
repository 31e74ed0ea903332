/*
 * Implements LoggerFacade over a java.util.logging Logger fetched by name. finer calls map to
 * FINER, and warn maps to WARNING with the throwable attached.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

class JavaLogger implements LoggerFacade {

    public final Logger logger;

    public JavaLogger(final String name) {
        // Logger.getLogger returns the same Logger for the same name, so instances built with one
        // name share its level and handlers.
        this.logger = Logger.getLogger(name);
    }

    @Override
    public boolean isFinerEnabled() {
        return isLoggable(Level.FINER);
    }

    @Override
    public void warn(final String msg, final Throwable t) {
        logThrowable(Level.WARNING, msg, t);
    }

    @Override
    public void finer(final String str) {
        logMessage(Level.FINER, str);
    }

    public final boolean isLoggable(final Level level) {
        return logger.isLoggable(level);
    }

    public final void logMessage(final Level level, final String msg) {
        logger.log(level, msg);
    }

    public void logThrowable(final Level level, final String msg, final Throwable t) {
        logger.log(level, msg, t);
    }
}
