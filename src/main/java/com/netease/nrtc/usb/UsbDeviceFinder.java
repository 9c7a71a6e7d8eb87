/*
 * Looks for a USB video device and reports its vendor and product ids. It checks devices listed by
 * Android's UsbManager first and, if none qualifies, entries scanned from sysfs. Each finder
 * snapshots its device map in its constructor. findDevice returns the first qualifying entry in
 * that map's iteration order, or null.
 */
package com.netease.nrtc.usb;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.netease.nrtc.compat.usb.sysfs.SysFsScanner;
import com.netease.nrtc.compat.usb.sysfs.SysFsUsbDevice;

import java.util.HashMap;
import java.util.Map;

public abstract class UsbDeviceFinder {

    /**
     * Returns null when no device qualifies or none could be listed.
     */
    public abstract UsbId findDevice();

    public abstract int deviceCount();

    // a UVC camera seen by the USB service, else one found in sysfs
    public static UsbId find(Context context) {
        UsbId id = new ManagerDeviceFinder(context).findDevice();
        // The sysfs finder is built only when the manager finder returns null, so the sysfs scan
        // is skipped otherwise.
        return id != null ? id : new SysFsDeviceFinder().findDevice();
    }

    public static class ManagerDeviceFinder extends UsbDeviceFinder {
        public final HashMap<String, UsbDevice> devices;

        public ManagerDeviceFinder(Context context) {
            UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            // A missing USB service leaves devices null; deviceCount reports that as zero, so
            // findDevice returns null.
            devices = manager != null ? manager.getDeviceList() : null;
        }

        @Override
        public UsbId findDevice() {
            if (deviceCount() == 0)
                return null;
            for (UsbDevice device : devices.values()) {
                if (isTargetDevice(device))
                    return new UsbId(device);
            }
            return null;
        }

        @Override
        public int deviceCount() {
            return devices != null ? devices.size() : 0;
        }

        // a misc or video class device that exposes a video interface
        private boolean isTargetDevice(UsbDevice device) {
            int clazz = device.getDeviceClass();
            if (clazz != UsbConstants.USB_CLASS_MISC && clazz != UsbConstants.USB_CLASS_VIDEO) {
                return false;
            }
            for (int i = 0, count = device.getInterfaceCount(); i < count; i++) {
                UsbInterface itf = device.getInterface(i);
                if (itf.getInterfaceClass() == UsbConstants.USB_CLASS_VIDEO)
                    return true;
            }
            return false;
        }
    }

    public static class SysFsDeviceFinder extends UsbDeviceFinder {
        public final Map<String, SysFsUsbDevice> sysfsDevices;

        public SysFsDeviceFinder() {
            SysFsScanner scanner = new SysFsScanner("/sys/bus/usb/devices/");
            Map<String, SysFsUsbDevice> list = null;
            try {
                // A failed scan is printed and leaves sysfsDevices null, which deviceCount treats
                // as zero devices.
                list = scanner.scanDevices();
            } catch (Exception e) {
                e.printStackTrace();
            }
            sysfsDevices = list;
        }

        @Override
        public UsbId findDevice() {
            if (deviceCount() == 0)
                return null;
            for (SysFsUsbDevice device : sysfsDevices.values()) {
                if (isTargetDevice(device))
                    return new UsbId(device.getVendorId(), device.getProductId());
            }
            return null;
        }

        @Override
        public int deviceCount() {
            return sysfsDevices != null ? sysfsDevices.size() : 0;
        }


        // the hex values are parsed as device class and subclass
        private boolean isTargetDevice(SysFsUsbDevice device) {
            String classStr = device.getDeviceClassHex();
            String subClassStr = device.getDeviceSubClassHex();

            int clazz, subClass;

            try {
                // Both strings are read as base 16, so "0e" gives 14; null or non-hex text throws
                // and the device is rejected.
                clazz = Integer.parseInt(classStr, 16);
                subClass = Integer.parseInt(subClassStr, 16);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            if (clazz != UsbConstants.USB_CLASS_MISC && clazz != UsbConstants.USB_CLASS_VIDEO) {
                return false;
            }

            // Beyond the class check, the device subclass must equal 2.
            return subClass == 0x02;
        }
    }
}
