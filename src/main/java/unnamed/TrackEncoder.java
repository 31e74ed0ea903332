/*
 * Builds one binary track record per encodeRecord call, in the buffer inherited from
 * BufferEncoder. The record holds a header, an optional block of cell entries plus age deltas, and
 * an optional list of timed locations. Each encode method writes its parts and returns an int
 * offset that encodeRecord adds to the record. Before encoding, fillKeys and fillSlots replace
 * fields g and slot with short indices looked up through LocationCache. They use the same keys
 * that LocationCache.storeAll and storeTimestamps store.
 */
package unnamed;

import android.os.SystemClock;

import com.amap.api.col._3sl.nm;
import com.amap.api.col._3sl.nn;
import com.amap.api.col._3sl.no;
import com.amap.api.col._3sl.np;
import com.amap.api.col._3sl.nq;

import java.util.List;

/**
 * 轨迹Encoder
 */
public final class TrackEncoder extends BufferEncoder {

    public TrackEncoder() {
        super(2048);
    }

    /**
     * 填充key值
     *
     * @param simuInfos 数据列表
     */
    public static void fillKeys(List<nm> simuInfos) {
        // Null or empty lists are left alone. Each element of the four known types gets g set to
        // the index stored for its packed pair; others keep their g.
        if (null == simuInfos || simuInfos.size() == 0) { return; }
        for (nm info : simuInfos) {
            if (info instanceof no) {
                no gpsInfo = (no) info;
                long key = LocationCache.pack(gpsInfo.j, gpsInfo.k);
                short idx = LocationCache.lookupShort(key);
                info.g = idx;
            } else if (info instanceof np) {
                np glInfo = (np) info;
                long key = LocationCache.pack(glInfo.j, glInfo.k);
                short idx = LocationCache.lookupShort(key);
                info.g = idx;
            } else if (info instanceof nq) {
                nq bInfo = (nq) info;
                long key = LocationCache.pack(bInfo.j, bInfo.k);
                short idx = LocationCache.lookupShort(key);
                info.g = idx;
            } else if (info instanceof nn) {
                nn ntInfo = (nn) info;
                long key = LocationCache.pack(ntInfo.k, ntInfo.l);
                short idx = LocationCache.lookupShort(key);
                info.g = idx;
            }
        }
    }

    /**
     * 填充Slots
     *
     * @param tmList 定位数据列表
     */
    public static void fillSlots(List<TimedLocation> tmList) {
        // The list must be non-null, since it is iterated without a check. Each slot is
        // overwritten with the index stored for that time.
        for (TimedLocation tm : tmList) {
            tm.slot = LocationCache.getShortByTime(tm.time);
        }
    }

    /**
     * 编码定位上报数据
     *
     * @param minute 时间戳
     * @param list   定位数据列表
     * @return 编码数据
     */
    public final int encodeLocations(long minute, List<TimedLocation> list) {
        // Stays -1 when the list is empty, and encodeRecord adds locations only for a positive
        // offset.
        int encodeRec = -1;
        // 填充Slots
        fillSlots(list);
        // 开始编码
        int count = list.size();
        if (count > 0) {
            int[] encodes = new int[count];
            int idx = 0;
            for (TimedLocation tm : list) {
                // Each label string is written first, so its offset can be passed to
                // LocationTable.create.
                int loc = buffer.createString(tm.label);
                // Marks the entry whose time equals minute, unless that time is -1. Minute 5 and
                // time 5 give true; minute -1 and time -1 give false.
                boolean f = tm.time == minute && tm.time != -1;
                encodes[idx++] = LocationTable.create(buffer, f, tm.time, (short) tm.index,
                        loc, tm.slot, (short) tm.level);
            }
            // Entries are written first, then their vector, then the list table that points to it.
            int encodeLocs = LocationListTable.createLocationsVector(buffer, encodes);
            encodeRec = LocationListTable.create(buffer, encodeLocs);
        }
        return encodeRec;
    }

    /**
     * 编码区块
     *
     * @param block 区块
     * @return 编码数据
     */
    public final int encodeBlock(TrackCollector.Block block) {
        // 填充key
        fillKeys(block.cellInfos);

        // 开始编码
        int icount = block.cellInfos.size();
        // Cells become CellEntryTable entries tagged 1 for no, 2 for nn, 3 for np and 4 for nq.
        int[] datas = new int[icount];
        for (int i = 0; i < icount; i++) {
            int position = -1;
            int bt = 0;
            nm info = (nm) block.cellInfos.get(i);
            if (info instanceof no) {
                no gpsInfo = (no) info;
                // Field i picks the short createBasic form or the createFull form, which adds b()
                // and c().
                if (!gpsInfo.i) {
                    position = GpsCellTable.createBasic(buffer, gpsInfo.j, gpsInfo.k, gpsInfo.c, gpsInfo.l);
                } else {
                    position = GpsCellTable.createFull(buffer, gpsInfo.b(), gpsInfo.c(),
                            gpsInfo.j, gpsInfo.k, gpsInfo.c,
                            gpsInfo.m, gpsInfo.n, gpsInfo.d, gpsInfo.l);
                }
                bt = 1;
            } else if (info instanceof np) {
                np glInfo = (np) info;
                position = GlCellTable.create(buffer, glInfo.b(), glInfo.c(),
                        glInfo.j, glInfo.k, glInfo.l, glInfo.c, glInfo.m, glInfo.d);
                bt = 3;
            } else if (info instanceof nn) {
                nn ntInfo = (nn) info;
                if (!ntInfo.i) {
                    position = NtCellTable.createBasic(buffer, ntInfo.j, ntInfo.k, ntInfo.l, ntInfo.m, ntInfo.n, ntInfo.c);
                } else {
                    position = NtCellTable.createFull(buffer, ntInfo.j, ntInfo.k, ntInfo.l, ntInfo.m, ntInfo.n, ntInfo.c, ntInfo.d);
                }
                bt = 2;
            } else if (info instanceof nq) {
                nq bInfo = (nq) info;
                position = BCellTable.create(buffer, bInfo.b(), bInfo.c(),
                        bInfo.j, bInfo.k, bInfo.l, bInfo.c, bInfo.m, bInfo.d);
                bt = 4;
            }
            // An element of none of the four types leaves position at -1. The whole block then
            // returns -1 and encodeRecord leaves it out.
            if (position == -1) {
                return -1;
            } else {
                boolean wf = info.h;
                boolean wt = info.i;
                // Fields h and i become 0 or 1 bytes, and g is the index fillKeys set earlier.
                byte flag1 = wf ? (byte) 1 : (byte) 0;
                byte flag2 = wt ? (byte) 1 : (byte) 0;
                datas[i] = CellEntryTable.create(buffer, flag1, flag2, (short) info.g, (byte) bt, position);
            }
        }
        int locType = buffer.createString(block.label);
        int locBlock = BlockTable.createCellsVector(buffer, datas);

        // 开始编码deltaTime
        int iDeltaCount = block.deltaInfos.size();
        int[] deltaTimes = new int[iDeltaCount];
        for (int i = 0; i < iDeltaCount; i++) {
            nm locItemInfo = (nm) block.deltaInfos.get(i);

            // Age is elapsedRealtime minus e, divided by 1000, and set to 32767 when larger than
            // that or negative. 125000 minus 5000 gives 120, while a difference of 40000000 gives
            // 40000 and becomes 32767.
            long delta = (SystemClock.elapsedRealtime() - locItemInfo.e) / 1000;
            if (delta > 32767 || delta < 0) {
                delta = 32767;
            }
            // Deltas are tagged 1 for no, np and nq, which share CellDeltaTable, and 2 for nn. An
            // unknown type keeps position 0 and tag 0.
            int position = 0;
            int bt = 0;
            if (locItemInfo instanceof no) {
                no gpsInfo = (no) locItemInfo;
                position = CellDeltaTable.create(buffer, gpsInfo.j, gpsInfo.k, (short) delta);
                bt = 1;
            } else if (locItemInfo instanceof np) {
                np glInfo = (np) locItemInfo;
                position = CellDeltaTable.create(buffer, glInfo.j, glInfo.k, (short) delta);
                bt = 1;
            } else if (locItemInfo instanceof nn) {
                nn ntInfo = (nn) locItemInfo;
                position = NtCellDeltaTable.create(buffer, ntInfo.j, ntInfo.k, ntInfo.l, (short) delta);
                bt = 2;
            } else if (locItemInfo instanceof nq) {
                nq bInfo = (nq) locItemInfo;
                position = CellDeltaTable.create(buffer, bInfo.j, bInfo.k, (short) delta);
                bt = 1;
            }
            deltaTimes[i] = DeltaEntryTable.create(buffer, (byte) bt, position);
        }
        int locDeltaTimes = BlockTable.createDeltaTimesVector(buffer, deltaTimes);
        // The block references the label string, sequence, cell vector and delta vector, all
        // written above.
        return BlockTable.create(buffer, locType, block.sequence, locBlock, locDeltaTimes);
    }

    /**
     * 编码头部
     *
     * @param head 头部数据封装
     * @return 编码数据
     */
    public final int encodeHeader(TrackHeader head) {
        long timestamp = head.timestamp;
        long time = head.time;

        // Degrees become integer millionths, truncated toward zero, e.g. 39.9087654 gives
        // 39908765. Accuracy, altitude and bearing also lose their fraction.
        int lat = (int) (head.latitude * 1E6);
        int lon = (int) (head.longitude * 1E6);
        int acc = (int) head.accuracy;
        int altitude = (int) head.altitude;
        int bearing = (int) head.bearing;
        short sensorStatus = (short) head.sensorStatus;

        byte channel = head.channel;

        return HeaderTable.create(buffer, time, timestamp, lat, lon, acc, altitude, bearing, sensorStatus, channel);
    }

    /**
     * 编码轨迹记录数据
     *
     * @param head     头部数据
     * @param block    区块数据
     * @param minute   时间戳
     * @param tmpBleed 定位数据列表
     * @return 编码数据
     */
    public final byte[] encodeRecord(TrackHeader head, TrackCollector.Block block, long minute, List<TimedLocation> tmpBleed) {
        // Clearing the shared buffer first means each call produces only this record's bytes.
        super.reset();

        byte[] result;
        try {
            int locHeader = encodeHeader(head);

            int locBlock = -1;
            // A block needs non-empty cellInfos. encodeBlock then also reads deltaInfos, which
            // must be non-null.
            if (block != null && null != block.cellInfos && block.cellInfos.size() > 0) {
                locBlock = encodeBlock(block);
            }
            int locLocations = -1;
            if (tmpBleed != null && tmpBleed.size() > 0) {
                locLocations = encodeLocations(minute, tmpBleed);
            }

            // 开始编码轨迹记录
            RecordTable.start(this.buffer);
            RecordTable.addHeader(this.buffer, locHeader);

            // An offset of -1 means the part was skipped or failed, so it is left out of the
            // record.
            if (locBlock > 0) {
                RecordTable.addBlock(this.buffer, locBlock);
            }
            if (locLocations > 0) {
                RecordTable.addLocations(this.buffer, locLocations);
            }
            int locRec = RecordTable.end(this.buffer);

            this.buffer.finish(locRec);
            result = this.buffer.sizedByteArray();
        } catch (Throwable e) {
            TrackErrorLog.log(e);
            result = null;
        }
        return result;
    }
}
