// Stands in for the photo picker's entry point (com.baijiahulian.common.cropperv2): the settings of the current pick.
package com.baijiahulian.common.cropperv2;

public class ImageCropProxy {
    public static FunctionConfig mFunctionConfig = new FunctionConfig();
}
