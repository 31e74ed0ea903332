/*
 * Returns the current time in the default time zone as 17 digits: year, month, day, hour, minute,
 * second and millisecond.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimestampUtils {

    /**
     * 获取当前时间的时间戳：年月日时分秒毫秒
     */
    public static String currentTimestamp() {
        Date date = new Date(System.currentTimeMillis());
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(date);
        return time;
    }

}
