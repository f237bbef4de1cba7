/*
 * Gathers device, system and app facts from Android services, build constants and kernel files,
 * and formats them as plain strings or numbers for reporting. getPublicInfo and getBIPublicInfo
 * fill shared cached beans, and userUsageLog and userBehaviorLog join many of the probes into
 * "||"-separated records. Both log builders read the channel field of publicDevicesBean directly,
 * so getPublicInfo must have run first or they throw a NullPointerException. Most probes turn a
 * failed lookup into a default value such as "", "Unknown", 0 or -1 instead of throwing.
 */
package com.elmelio.colorful.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.elmelio.colorful.bean.BIDevicesBean;
import com.elmelio.colorful.bean.DevicesBean;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Random;

public class AppUtils {

    static String gaid;
    /**
     * One cached instance, shared by every caller; it is created lazily by getPublicInfo, and its
     * channel value is read by both log builders.
     */
    public static DevicesBean publicDevicesBean;
    public static BIDevicesBean publicBIDevicesBean;

    /**
     * Creates the shared bean on first use, then refreshes its version, package, fixed product id
     * and stored unique id on each call, so callers all get the same object with current values.
     * The uid falls back to "" when the preference is absent.
     */
    public static BIDevicesBean getBIPublicInfo(Context context) {
        if (publicBIDevicesBean == null) {
            publicBIDevicesBean = new BIDevicesBean();
        }
        publicBIDevicesBean.setAppVersionName(getAppVersionName(context));
        publicBIDevicesBean.setPackageName(getPackageName(context));
        publicBIDevicesBean.setProductId("37053");
        publicBIDevicesBean.setUid(SPUtils.get(context, "SP_UNIQUE_ID", ""));
        return publicBIDevicesBean;
    }
    /**
     * Each call resets net, ch and zch to empty strings, so a channel set on the bean earlier is
     * overwritten here and must be set again afterwards if the logs should carry it.
     */
    public static DevicesBean getPublicInfo(Context context) {
        if (publicDevicesBean == null) {
            publicDevicesBean = new DevicesBean();
        }
        publicDevicesBean.setMarket("国内");
        publicDevicesBean.setNet("");
        publicDevicesBean.setCh("");
        publicDevicesBean.setZch("");
        publicDevicesBean.setAppVersionName(getAppVersionName(context));
        return publicDevicesBean;
    }

    public static String getVender() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Gives "Android_" plus the release string when the JVM reports Linux, and "Unknown_Unknown"
     * otherwise.
     */
    public static String getOperaOS() {
        String system = "Unknown";
        String systemVersion = "Unknown";
        if ((System.getProperty("os.name").equals("Linux"))) {
            systemVersion = Build.VERSION.RELEASE;
            system = "Android";
        }
        return system + "_" + systemVersion;
    }

    public static String getSystemVersionCode() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns "Unknown" if the package manager cannot find this app's own package.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "Unknown";
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns -1 when the package lookup fails.
     */
    public static int getAppVersionCode(Context context) {
        int versionCode = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Answers in "code:label" form. No active network, or a connected type that is neither Wi-Fi
     * nor mobile, gives "0:0"; a mobile subtype not listed below gives "9:other".
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            int type = activeNetworkInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                return "1:wifi";
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                int subtype = activeNetworkInfo.getSubtype();
                switch (subtype) {
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return "5:5G";
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return "3:3G";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return "4:4G";
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return "2:2G";
                    default:
                        return "9:other";
                }
            }
        }
        return "0:0";
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }


    /**
     * Masks each byte to 0..255 and left-pads values below 16, so every byte becomes exactly two
     * digits: byte -1 becomes 255, written "FF", and byte 10 becomes "0A". Hex digits carry no
     * locale-specific case, so the locale only affects the call form.
     */
    private static String bytesToHex(byte[] md5Bytes) {
        StringBuilder hexValue = new StringBuilder();
        for (int i = 0; i < md5Bytes.length; i++) {
            int val = md5Bytes[i] & 0xff;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString().toUpperCase(Locale.CHINA);
    }

    /**
     * Any failure, such as the digest algorithm being unavailable, returns an empty byte array
     * instead of throwing.
     */
    private static byte[] getHashByString(String info) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA1");
            sha1.reset();
            sha1.update(info.getBytes("UTF-8"));
            return sha1.digest();
        } catch (Exception e) {
            return "".getBytes();
        }
    }

    /**
     * Example: model "Pixel" with brand "google" yields "Pixel#GOOGLE"; the brand is upper-cased
     * with the root locale so the result does not depend on the device language.
     */
    public static String getPhoneModelAndBrand() {
        String model = Build.MODEL != null ? Build.MODEL : "Unknown";
        String brand = Build.BRAND != null ? Build.BRAND.toUpperCase(Locale.ROOT) : "Unknown";
        return model + "#" + brand;
    }

    /**
     * Prefers the network operator's ISO country code and falls back to the lower-cased country of
     * the configured locale when the network reports none.
     */
    public static String getCountryCode(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCodeValue = telephonyManager.getNetworkCountryIso();
        if (countryCodeValue == null || countryCodeValue.isEmpty()) {
            return context.getResources().getConfiguration().locale.getCountry().toLowerCase();
        } else {
            return countryCodeValue;
        }
    }

    /**
     * Screen size buckets large and xlarge compare at or above SCREENLAYOUT_SIZE_LARGE and map to
     * 2; small, normal and undefined map to 1.
     */
    public static int getDeviceType(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        int screenLayout = configuration.screenLayout;
        return (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 2 : 1;
    }

    /**
     * The ABI string is lower-cased, and a null value becomes "".
     */
    public static String getCpuArch() {
        String arch = "";
        try {
            arch = Build.CPU_ABI;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (arch == null ? "" : arch).toLowerCase();
    }

    /**
     * Reports the default display's pixel width before height, e.g. "1080x2340".
     */
    public static String getScreenResolution(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        return width + "x" + height;
    }

    /**
     * From API 24 the first entry of the locale list is used; older releases expose only the
     * single configuration locale. Only the language code, such as "en", is returned.
     */
    public static String getDeviceLanguage(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale currentLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentLocale = configuration.getLocales().get(0);
        } else {
            currentLocale = configuration.locale;
        }
        return currentLocale.getLanguage();
    }

    /**
     * Returns densityDpi, e.g. 480, not the scale factor.
     */
    public static int getScreenDensity(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.densityDpi;
    }

    /**
     * Takes the text after the first colon on the first line starting with "Hardware". If no such
     * line exists the result stays "", and a matching line without a colon throws inside the try,
     * which also leaves "".
     */
    public static String getCpuModel() {
        String cpuModel = "";
        try {
            // Read CPU model from /proc/cpuinfo
            Process process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware")) {
                    cpuModel = line.split(":")[1].trim();
                    break;
                }
            }
            reader.close();
            process.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cpuModel;
    }

    /**
     * The file holds the maximum frequency of cpu0 in kHz; integer division truncates to MHz, so
     * "2841600" gives "2841MHz". Non-numeric content throws NumberFormatException, which is caught
     * and leaves "".
     */
    public static String getCpuFrequency() {
        String cpuFrequency = "";
        try {
            // Read CPU frequency from /sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq
            Process process = Runtime.getRuntime().exec("cat /sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = reader.readLine();
            if (line != null) {
                long freq = Long.parseLong(line) / 1000;
                cpuFrequency = freq + "MHz";
            }
            reader.close();
            process.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cpuFrequency;
    }

    /**
     * The file holds a range of possible CPU indices such as "0-7"; the upper bound plus one gives
     * 8. A single index such as "0", with no dash, leaves the count at 0.
     */
    public static int getCpuCoreCount() {
        int cpuCoreCount = 0;
        try {
            // Read CPU core count from /sys/devices/system/cpu/possible
            Process process = Runtime.getRuntime().exec("cat /sys/devices/system/cpu/possible");
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = reader.readLine();
            if (line != null) {
                String[] cores = line.split("-");
                if (cores.length > 1) {
                    cpuCoreCount = Integer.parseInt(cores[1]) + 1;
                }
            }
            reader.close();
            process.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cpuCoreCount;
    }

    /**
     * Converts bytes to whole MiB with truncation and returns "total,available"; e.g.
     * 3,758,096,384 total bytes gives 3584.
     */
    public static String getRamInfo(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long totalMemory = memoryInfo.totalMem / (1024 * 1024);
        long availableMemory = memoryInfo.availMem / (1024 * 1024);
        return totalMemory + "," + availableMemory;
    }

    /**
     * Measures the data partition. Blocks are multiplied by block size before dividing so the
     * product stays in long range; 1,000,000 blocks of 4096 bytes is 4,096,000,000 bytes, which
     * truncates to 3906 MiB.
     */
    public static String getRomMemoryInfo() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        long totalBlocks = statFs.getBlockCountLong();
        long availableBlocks = statFs.getAvailableBlocksLong();
        long totalMemory = totalBlocks * blockSize / 1024 / 1024;
        long availableMemory = availableBlocks * blockSize / 1024 / 1024;
        return totalMemory + "," + availableMemory;
    }

    /**
     * Uses "0" instead of an empty field when no SIM country is available, and lower-cases
     * otherwise.
     */
    public static String getSimCountryCode(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = telephonyManager.getSimCountryIso();
        if (countryCode == null || countryCode.isEmpty()) {
            return "0";
        } else {
            return countryCode.toLowerCase();
        }
    }

    /**
     * Builds a positional record whose fields are separated by "||" and which starts with type
     * "1", so adding or removing any append shifts every later field for whatever parses it.
     * Several fields are fixed empty strings or constants, the package name appears twice, one
     * field is a random number from 0 to 99, and the kernel file probes spawn processes, so this
     * should not run on the main thread.
     */
    public static String userUsageLog(Context context) {
        StringBuffer usageLog = new StringBuffer();
        usageLog.append("1||");
        usageLog.append(getPackageName(context)).append("||");
        usageLog.append(DateUtils.formatDate()).append("||");
        usageLog.append(AppUtils.getSystemVersionCode()).append("||");
        usageLog.append(AppUtils.getPhoneModelAndBrand()).append("||");
        usageLog.append(AppUtils.getCountryCode(context)).append("||");
        usageLog.append(AppUtils.publicDevicesBean.getCh()).append("||");
        usageLog.append(AppUtils.getAppVersionCode(context)).append("||");
        usageLog.append(AppUtils.getAppVersionName(context)).append("||");
        usageLog.append(AppUtils.getDeviceType(context)).append("||");
        // After the device type field, three empty fields and then a constant "1".
        usageLog.append("||||||1||");
        usageLog.append(AppUtils.getCpuArch()).append("||");
        usageLog.append(AppUtils.getPackageName(context)).append("||");
        usageLog.append(AppUtils.getScreenResolution(context)).append("||");
        usageLog.append(AppUtils.getDeviceLanguage(context)).append("||");
        usageLog.append(new Random().nextInt(100)).append("||");
        usageLog.append(AppUtils.getScreenDensity(context)).append("||");
        usageLog.append(AppUtils.getCpuModel()).append("||");
        usageLog.append(AppUtils.getCpuFrequency()).append("||");
        usageLog.append(AppUtils.getCpuCoreCount()).append("||");
        usageLog.append(AppUtils.getRamInfo(context)).append("||");
        usageLog.append(AppUtils.getRomMemoryInfo()).append("||");
        // Ends with a constant "0" field followed by empty trailing fields.
        usageLog.append(AppUtils.getSimCountryCode(context)).append("||").append("0||||");

        return usageLog.toString();
    }

    /**
     * Shorter positional record with type "103": date, country, channel and both version fields,
     * then a run of eight separators producing empty trailing fields.
     */
    public static String userBehaviorLog(Context context) {
        StringBuffer behaviorLog = new StringBuffer();
        behaviorLog.append("103||");
        behaviorLog.append(DateUtils.formatDate()).append("||");
        behaviorLog.append(AppUtils.getCountryCode(context)).append("||");
        behaviorLog.append(AppUtils.publicDevicesBean.getCh()).append("||");
        behaviorLog.append(AppUtils.getAppVersionCode(context)).append("||");
        behaviorLog.append(AppUtils.getAppVersionName(context)).append("||||||||||||||||");

        return behaviorLog.toString();
    }
}
