// Stands in for the photo picker's function settings (com.baijiahulian.common.cropperv2): mode, crop, limit and the selection.
package com.baijiahulian.common.cropperv2;

import com.baijiahulian.common.cropperv2.model.PhotoInfo;

import java.util.LinkedHashMap;

public class FunctionConfig {
    public boolean multiModel;
    public boolean enableCrop;
    public int maxSize = 9;
    private final LinkedHashMap<String, PhotoInfo> selectedList = new LinkedHashMap<>();

    public boolean isMultiModel() {
        return multiModel;
    }

    public boolean isEnableCrop() {
        return enableCrop;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public LinkedHashMap<String, PhotoInfo> getSelectedList() {
        return selectedList;
    }
}
