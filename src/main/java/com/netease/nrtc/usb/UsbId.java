/*
 * Holds a USB device's vendor and product ids as strings, taken from a UsbDevice or given
 * directly.
 */
package com.netease.nrtc.usb;

import android.hardware.usb.UsbDevice;

public class UsbId {
    public String vendorId;
    public String productId;

    public UsbId(UsbDevice device) {
        // Ids become four-digit, zero-padded lowercase hex, for example 1133 gives "046d". The
        // string constructor stores its values unchanged.
        vendorId = String.format("%04x", device.getVendorId());
        productId = String.format("%04x", device.getProductId());
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "Device{" +
                "vid='" + vendorId + '\'' +
                ", pid='" + productId + '\'' +
                '}';
    }

    public UsbId(String vendorId, String productId) {
        this.vendorId = vendorId;
        this.productId = productId;
    }
}
