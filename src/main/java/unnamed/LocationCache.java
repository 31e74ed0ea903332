/*
 * Static, process-wide store with two parts: one kept location fix, and bridges to the
 * KeyIndexStore singleton, which records and looks up short indices keyed by packed coordinates or
 * by timestamps. Every method except pack locks LocationCache.class, so saves, reads and store
 * calls never interleave. TrackEncoder reads back the indices written by storeAll and
 * storeTimestamps, packing the same fields, so its lookup keys line up with the stored ones.
 */
package unnamed;

import com.amap.api.col._3sl.nm;
import com.amap.api.col._3sl.nn;
import com.amap.api.col._3sl.no;
import com.amap.api.col._3sl.np;
import com.amap.api.col._3sl.nq;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * 位置缓存
 */
public final class LocationCache {

    /**
     * The last location fix kept for this process (longitude, latitude, city code, city name);
     * the longitude is null until one is saved.
     */
    private static Double lastLongitude;
    /**
     * Meaningful only once lastLongitude is non-null.
     */
    private static double lastLatitude;
    private static String lastCityCode;
    private static String lastCity;

    /** Keeps a location fix, so later pages can skip locating. */
    public synchronized static void save(double longitude, double latitude, String cityCode, String city) {
        lastLongitude = longitude;
        lastLatitude = latitude;
        lastCityCode = cityCode;
        lastCity = city;
    }

    /** Whether a location fix has been kept. */
    public synchronized static boolean hasLocation() {
        return lastLongitude != null;
    }

    /** Hands the kept fix to the block; does nothing while none is kept. */
    public static void withLocation(Function4<? super Double, ? super Double, ? super String, ? super String, Unit> block) {
        final Double longitude;
        final double latitude;
        final String cityCode;
        final String city;
        // All four fields are copied under the lock, so the block sees one consistent fix even if
        // save runs meanwhile. The block itself runs outside the lock, so it cannot hold up other
        // threads.
        synchronized (LocationCache.class) {
            longitude = lastLongitude;
            latitude = lastLatitude;
            cityCode = lastCityCode;
            city = lastCity;
        }
        if (longitude != null) {
            block.invoke(longitude, latitude, cityCode, city);
        }
    }

    /**
     * 将两个integer数据合并成long数据
     * @param high 高位值
     * @param low  低位值
     * @return long值
     */
    public static long pack(int high, int low) {
        // The upper 32 bits hold high and the lower 32 hold low. Masking low stops sign extension,
        // e.g. pack(1, -1) = 0x00000001FFFFFFFF rather than -1.
        return (long) low & 0xFFFFFFFFL | ((long) high & 0xFFFFFFFFL) << 32;
    }

    /**
     * 根据locationKey值获取索引
     * @param locationKey 位置键
     * @return short值
     */
    public synchronized static short lookupShort(long locationKey) {
        return KeyIndexStore.getInstance().lookupLocation(locationKey);
    }

    /**
     * 保存各基站信息的位置键
     * @param simuInfos 数据列表
     */
    public synchronized static void storeAll(List<nm> simuInfos) {
        // Null or empty input leaves the store untouched.
        if (null == simuInfos || simuInfos.isEmpty()){
            return;
        }
        List<KeyEntry> keyEntries = new ArrayList<KeyEntry>(simuInfos.size());
        // Elements of other types are skipped. For nn the key comes from k and l instead of j and
        // k, matching TrackEncoder.fillKeys. Each entry's value is field c.
        for (nm info : simuInfos) {
            if (info instanceof no) {
                no gpsInfo = (no) info;
                keyEntries.add(new KeyEntry(gpsInfo.j, gpsInfo.k, gpsInfo.c));
            } else if (info instanceof np) {
                np glInfo = (np) info;
                keyEntries.add(new KeyEntry(glInfo.j, glInfo.k, glInfo.c));
            } else if (info instanceof nq) {
                nq bInfo = (nq) info;
                keyEntries.add(new KeyEntry(bInfo.j, bInfo.k, bInfo.c));
            } else if (info instanceof nn) {
                nn ntInfo = (nn) info;
                keyEntries.add(new KeyEntry(ntInfo.k, ntInfo.l, ntInfo.c));
            }
        }
        KeyIndexStore.getInstance().storeLocations(keyEntries);
    }

    /**
     * 根据时间戳获取索引
     * @param timestamp 时间戳
     * @return short值
     */
    public synchronized static short getShortByTime(long timestamp) {
        return KeyIndexStore.getInstance().lookupTime(timestamp);
    }

    /**
     * 保存定位数据的时间戳
     * @param tmList 定位数据列表
     */
    public synchronized static void storeTimestamps(List<TimedLocation> tmList) {
        if (null == tmList || tmList.isEmpty()){
            return;
        }
        List<TimestampEntry> timestampEntries = new ArrayList<TimestampEntry>(tmList.size());
        for (TimedLocation tmInfo : tmList) {
            // Each TimedLocation contributes its time as key and its index as value.
            // TrackEncoder.fillSlots looks these up by time through getShortByTime.
            timestampEntries.add(new TimestampEntry(tmInfo.time, tmInfo.index));
        }
        KeyIndexStore.getInstance().storeTimes(timestampEntries);
    }

    /**
     * Entry whose key is pack(latE6, lngE6), with latitude in the upper half, and whose value is
     * the accuracy.
     */
    public static final class KeyEntry implements KeyedValue {
        public int latE6;
        public int lngE6;
        public int accuracy;

        public KeyEntry(int latE6, int lngE6, int accuracy) {
            this.latE6 = latE6;
            this.lngE6 = lngE6;
            this.accuracy = accuracy;
        }

        @Override
        public final long getKey() {
            return LocationCache.pack(latE6, lngE6);
        }

        @Override
        public final int getValue() {
            return accuracy;
        }
    }

    /**
     * Entry keyed directly by the timestamp, with the index as its value.
     */
    public static final class TimestampEntry implements KeyedValue {
        public long timestamp;
        public int index;

        public TimestampEntry(long timestamp, int index) {
            this.timestamp = timestamp;
            this.index = index;
        }

        @Override
        public final long getKey() {
            return timestamp;
        }

        @Override
        public final int getValue() {
            return index;
        }
    }

}
