// Stands in for the photo picker's PhotoInfo (com.baijiahulian.common.cropperv2): one photo on the device.
package com.baijiahulian.common.cropperv2.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {
    private final String photoPath;

    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
