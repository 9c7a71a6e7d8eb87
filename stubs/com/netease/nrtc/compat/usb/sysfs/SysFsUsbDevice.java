// Stand-in for the RTC SDK's sysfs USB device: the hex id and class texts read from one device folder.
package com.netease.nrtc.compat.usb.sysfs;

public class SysFsUsbDevice {
    private final String vendorIdHex;
    private final String productIdHex;
    private final String deviceClassHex;
    private final String deviceSubClassHex;

    public SysFsUsbDevice(String vendorIdHex, String productIdHex, String deviceClassHex, String deviceSubClassHex) {
        this.vendorIdHex = vendorIdHex;
        this.productIdHex = productIdHex;
        this.deviceClassHex = deviceClassHex;
        this.deviceSubClassHex = deviceSubClassHex;
    }

    public String getVendorId() {
        return vendorIdHex;
    }

    public String getProductId() {
        return productIdHex;
    }

    public String getDeviceClassHex() {
        return deviceClassHex;
    }

    public String getDeviceSubClassHex() {
        return deviceSubClassHex;
    }
}
