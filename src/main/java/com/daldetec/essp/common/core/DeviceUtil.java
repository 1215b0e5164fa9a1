/*
 * Reads the device maker and builds a short text naming the Android release and the vendor system
 * layer. getDeviceOS switches on the upper-cased manufacturer and appends a label plus
 * vendor-specific system properties; for HONOR and HUAWEI it first asks isHarmonyOS, which probes
 * a vendor class by reflection. Each method catches its own exceptions and returns a fallback
 * value instead of throwing, so callers never need a try block.
 */
package com.daldetec.essp.common.core;

import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

public class DeviceUtil {

    /**
     * Returns the manufacturer in lower case, or an empty string if reading it throws; note the
     * case differs from the upper-case constants in DeviceManufacturer, so its result cannot be
     * compared to them directly.
     */
    public static String getDeviceManufacturer(){
        String Manufacturer = "";
        try {
            Manufacturer = android.os.Build.MANUFACTURER.toLowerCase();
        } catch (Exception e) {
            Log.w("DeviceUtil","getDeviceManufacturer exception");
        }
        return Manufacturer;
    }

    public static String getDeviceOS(){
        // The prefix is built before the try, so a failure later on still returns at least the
        // bare prefix, e.g. RELEASE "12" gives "android 12-" with nothing after the dash.
        String androidOS = "android " + android.os.Build.VERSION.RELEASE +"-";

        try {
            // Upper-casing lets the constants match, e.g. a manufacturer of "Xiaomi" becomes
            // "XIAOMI" and takes the miui branch.
            switch (android.os.Build.MANUFACTURER.toUpperCase()){
                case DeviceManufacturer.HONOR:
                    // HONOR checks Harmony first, then the magic property; only when that property
                    // is empty does it fall back to the emui property.
                    if(isHarmonyOS()){
                        androidOS = androidOS + "harmony  "  + SystemProperties.get("hw_sc.build.platform.version");
                    }else if(!TextUtils.isEmpty(SystemProperties.get("ro.build.version.magic"))){
                        androidOS = androidOS + "magicUI " + SystemProperties.get("ro.build.version.magic");
                    }else{
                        androidOS = androidOS + "emui " + SystemProperties.get("ro.build.version.emui");
                    }
                    break;
                case DeviceManufacturer.HUAWEI:
                    if(isHarmonyOS()){
                        androidOS = androidOS + "harmony  "  + SystemProperties.get("hw_sc.build.platform.version");
                    }else{
                        androidOS = androidOS + "emui " + SystemProperties.get("ro.build.version.emui");
                    }
                    break;
                case DeviceManufacturer.OPPO:
                    androidOS = androidOS + "colorOs " + SystemProperties.get("ro.build.version.opporom");
                    break;
                case DeviceManufacturer.VIVO:
                    androidOS = androidOS + "funtouch " + SystemProperties.get("ro.vivo.os.name");
                    break;
                case DeviceManufacturer.XIAOMI:
                // REDMI falls through to the XIAOMI branch, so both read the same property.
                case DeviceManufacturer.REDMI:
                    androidOS = androidOS + "miui " + SystemProperties.get("ro.miui.ui.version.name");
                    break;
                case DeviceManufacturer.MEIZU:
                    androidOS = androidOS + "flyme " + SystemProperties.get("ro.build.display.id");
                    break;
                case DeviceManufacturer.ONEPLUS:
                    androidOS = androidOS + "hydrogenOS " + SystemProperties.get("ro.rom.version");
                    break;
                // Makers without a case, such as SAMSUNG, return just the prefix.
                default:
                    break;
            }

        }catch (Exception e){
            Log.w("DeviceUtil","getDeviceOS exception");
        }
        return androidOS;
    }

    public static boolean isHarmonyOS(){
        try {
            // Looks up the class by name and calls its getOsBrand method reflectively; any
            // exception, whether the class or method is absent or the result is not a String,
            // yields false.
            final Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            final Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            // True only for a non-empty brand string; null or empty gives false.
            return !TextUtils.isEmpty((String)osBrand);
        }catch (Exception e){
            return false;
        }
    }
}
