/*
 * Collects the identity used to choose compatibility settings: the manufacturer, board and model
 * from Build, plus the vendor and product ids of a USB device looked up at construction. Compat
 * uses it to build tag groups and the remote query string. The getters combine these values into
 * '#'-joined names.
 */
package com.netease.nrtc.compat;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.netease.nrtc.base.StringUtil;
import com.netease.nrtc.usb.UsbDeviceFinder;
import com.netease.nrtc.usb.UsbId;

public class DeviceInfo {

    /**
     * The three Build values are static, so every instance reports the same manufacturer, board
     * and model; only the USB ids are per instance.
     */
    public static String manufacturer = Build.MANUFACTURER;
    public static String board = Build.BOARD;
    public static String model = Build.MODEL;
    public String uvcVendor;
    public String uvcProduct;

    /**
     * When no USB id is found, both ids are set to empty strings, and getUvcId then returns null.
     */
    public DeviceInfo(Context context) {
        UsbId usbId = UsbDeviceFinder.find(context);
        uvcVendor = usbId != null ? usbId.getVendorId() : "";
        uvcProduct = usbId != null ? usbId.getProductId() : "";
    }

    public static DeviceInfo create(Context context) {
        return new DeviceInfo(context);
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getBoard() {
        return board;
    }

    public String getModel() {
        return model;
    }

    /**
     * Both ids must be non-empty. For vendor V and product P the result is "V:P".
     */
    public String getUvcId() {
        if (TextUtils.isEmpty(uvcVendor) || TextUtils.isEmpty(uvcProduct)) {
            return null;
        }
        return uvcVendor + ":" + uvcProduct;
    }

    /**
     * Unlike toString, this never includes the camera id.
     */
    public String getSummary() {
        return getManufacturer() + "#" + getBoard() + "#" + getModel();
    }

    @Override
    public String toString() {

        // For example this gives "M#B#D", or "M#B#D#V:P" when both camera ids are set.
        String fullName = getManufacturer() + "#" + getBoard() + "#" + getModel();
        String uvcId = getUvcId();
        if (!StringUtil.isEmpty(uvcId)) {
            fullName += ("#" + uvcId);
        }
        return fullName;
    }
}
