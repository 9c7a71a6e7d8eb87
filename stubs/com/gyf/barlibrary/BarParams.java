// Stand-in for ImmersionBar's BarParams (com.gyf.barlibrary): the settings of one bar setup.
package com.gyf.barlibrary;

public class BarParams {
    public int statusBarColor;
    public boolean fullScreen;
    public boolean keyboardEnable;
    /** A soft input mode, used when keyboardEnable is set. */
    public int keyboardMode;
}
