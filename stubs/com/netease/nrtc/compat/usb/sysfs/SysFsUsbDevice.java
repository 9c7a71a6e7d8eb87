// Stand-in for the RTC SDK's sysfs USB device: the hex id texts read from one device folder.
package com.netease.nrtc.compat.usb.sysfs;

public class SysFsUsbDevice {
    private final String vendorIdHex;
    private final String productIdHex;

    public SysFsUsbDevice(String vendorIdHex, String productIdHex) {
        this.vendorIdHex = vendorIdHex;
        this.productIdHex = productIdHex;
    }

    public String getVendorId() {
        return vendorIdHex;
    }

    public String getProductId() {
        return productIdHex;
    }

    public String getVendorIdHex() {
        return vendorIdHex;
    }

    public String getProductIdHex() {
        return productIdHex;
    }
}
