/*
 * Gathers cell and Wi-Fi readings for a position and encodes them into a location result. One
 * lazily created instance owns the collectors, the encoder and a reused sample point. locate runs
 * both collectors, merges the request's sample into that point, then encodes. State from the last
 * accepted request gates the next one, so calls must go through the same instance.
 */
package unnamed;

import android.os.SystemClock;

import java.util.List;

public final class CollectorManager {
    public static volatile CollectorManager instance;
    public static Object lock = new Object();

    private CollectorManager() {
    }

    /**
     * Double-checked locking; the volatile field makes the second null check see a fully built
     * instance.
     */
    public static CollectorManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new CollectorManager();
                }
            }
        }
        return instance;
    }

    public CellCollector stationCollector = new CellCollector();
    public WifiCollector wifiCollector = new WifiCollector();
    public TrackEncoder resultBuilder = new TrackEncoder();

    /**
     * Reused across calls: it is passed to PointUpdater.update with the request's sample, then to
     * the encoder.
     */
    public SamplePoint sample = new SamplePoint();
    public long lastElapsed;
    public SamplePoint lastSample;

    /**
     * Request for location
     */
    public static final class LocationRequest {

        /**
         * Current sample position
         */
        public SamplePoint sample;

        public long timestamp;

        public long elapsedTime;

        public long lastTimestamp;

        public byte mode;

        /**
         * Network cell info
         */
        public String cellId;
        public List cellList;
        public boolean fromCache;

        /**
         * Wi-Fi info
         */
        public List wifiList;
        public boolean forceRefresh;
    }

    /**
     * Returns null for a null request, for a position too close to the last accepted one, or when
     * both collectors return null. A non-null result is built with 0 as its first argument.
     */
    public final LocationResult locate(LocationRequest request) {
        if (request == null) {
            return null;
        }

        LocationResult result = null;
        long realTimestamp = System.currentTimeMillis();
        long elapsed = SystemClock.elapsedRealtime();
        // only collect again once the position moved at least 10 units
        if (lastSample == null || request.sample.distanceTo(this.lastSample) >= 10) {
            CellCollector.CellResult stationResult = stationCollector.collect(request.sample, request.fromCache, request.mode, request.cellId, request.cellList);
            List wifiResult = wifiCollector.collect(request.sample, request.wifiList, request.forceRefresh, request.elapsedTime, realTimestamp);

            // Encoding needs at least one source; a null from the other collector is still passed
            // to the encoder.
            if (stationResult != null || wifiResult != null) {
                PointUpdater.update(sample, request.sample, request.lastTimestamp, realTimestamp);
                result = new LocationResult(0, resultBuilder.encode(sample, stationResult, request.timestamp, wifiResult));
            }

            // The sample and time are recorded whenever the distance check passes, even if nothing
            // was collected, so the next call measures from this point.
            this.lastSample = request.sample;
            this.lastElapsed = elapsed;
        }
        return result;
    }
}
