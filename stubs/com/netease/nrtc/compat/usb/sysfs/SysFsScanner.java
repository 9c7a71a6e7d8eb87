// Stand-in for the RTC SDK's sysfs USB scanner: reads idVendor/idProduct and bDeviceClass/bDeviceSubClass of each device folder under a root.
package com.netease.nrtc.compat.usb.sysfs;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class SysFsScanner {
    private final String root;

    public SysFsScanner(String root) {
        this.root = root;
    }

    public Map<String, SysFsUsbDevice> scanDevices() throws Exception {
        Map<String, SysFsUsbDevice> devices = new HashMap<>();
        File[] dirs = new File(root).listFiles();
        if (dirs == null) {
            return devices;
        }
        for (File dir : dirs) {
            File vid = new File(dir, "idVendor");
            File pid = new File(dir, "idProduct");
            File cls = new File(dir, "bDeviceClass");
            File sub = new File(dir, "bDeviceSubClass");
            if (vid.isFile() && pid.isFile() && cls.isFile() && sub.isFile()) {
                devices.put(dir.getName(), new SysFsUsbDevice(read(vid), read(pid), read(cls), read(sub)));
            }
        }
        return devices;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath())).trim();
    }
}
