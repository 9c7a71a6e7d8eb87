// Stands in for the photo picker's PhotoFolderInfo (com.baijiahulian.common.cropperv2): a folder of photos.
package com.baijiahulian.common.cropperv2.model;

import java.util.ArrayList;
import java.util.List;

public class PhotoFolderInfo {
    public final String folderName;
    public final List<PhotoInfo> photoList = new ArrayList<>();

    public PhotoFolderInfo(String folderName) {
        this.folderName = folderName;
    }
}
