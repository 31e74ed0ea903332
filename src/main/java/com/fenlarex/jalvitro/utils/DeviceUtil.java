package com.fenlarex.jalvitro.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 设备信息：标识、型号与系统、屏幕、存储、root / 模拟器 / 调试检测
 */
public final class DeviceUtil {

    private static final String KEY_INSTALL_ID = "device_install_id";
    private static final DeviceUtil INSTANCE = new DeviceUtil();

    private DeviceUtil() {
    }

    public static DeviceUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 设备标识：ANDROID_ID；取不到时用本次安装的 id
     */
    @SuppressLint("HardwareIds")
    public String getDeviceId(Context context) {
        String androidId = getAndroidID(context);
        return TextUtils.isEmpty(androidId) ? getInstallId(context) : androidId;
    }

    /**
     * 本次安装的 id：首次取用时生成的 UUID，存在 SharedPreferences 里，卸载后重新生成
     */
    public synchronized String getInstallId(Context context) {
        String id = SpUtilsForGive.getString(context, KEY_INSTALL_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            SpUtilsForGive.putString(context, KEY_INSTALL_ID, id);
        }
        return id;
    }

    /** 系统版本，如 "14" */
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    /** 厂商 + 型号 */
    public String getDeviceManufacturerInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** 设备名：用户在系统里设的名字，没有时为型号 */
    public static String getDeviceName(Context context) {
        String name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        return TextUtils.isEmpty(name) ? Build.MODEL : name;
    }

    /** 品牌、型号、系统和应用版本，一行 */
    public static String getBuildInfo(Context context) {
        return Build.BRAND + "/" + Build.MODEL + "; Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + "); " + context.getPackageName() + " "
                + PackageUtil.getVersionName(context);
    }

    public static String getOSName() {
        return "Android";
    }

    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static int getSDKVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    public static String getABIsText() {
        return TextUtils.join(",", Build.SUPPORTED_ABIS);
    }

    /** 屏幕高度（px） */
    public static int getAdapterHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** 屏幕宽度（px） */
    public static int getCurrentWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** 内部存储可用字节数 */
    public static long getAvailableInternalMemorySize() {
        return availableBytes(Environment.getDataDirectory());
    }

    /** 外部存储可用字节数；未挂载时为 0 */
    public static long getAvailableExternalMemorySize() {
        if (!FileUtils.isStorageEnable()) {
            return 0L;
        }
        return availableBytes(Environment.getExternalStorageDirectory());
    }

    private static long availableBytes(File path) {
        try {
            return new StatFs(path.getPath()).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0L;
        }
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return false;
        }
        int state = manager.getSimState();
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
    }

    /** USB 调试是否打开 */
    public static boolean isAdbEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
    }

    /** su 是否存在于常见路径 */
    public static boolean isRootOfDevice() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** 按 Build 的指纹、型号、硬件判断是否模拟器 */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /** 同 isEmulator()，另外运营商名为 Android（模拟器的默认值）的也看作模拟器 */
    public static boolean isEmulator(Context context) {
        if (isEmulator()) {
            return true;
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null && "android".equalsIgnoreCase(manager.getNetworkOperatorName());
    }

    /** wlan0 的 MAC 地址；取不到时为 "" */
    public static String getMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    builder.append(String.format("%02X", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
