// Stand-in for ImmersionBar's BarHide (com.gyf.barlibrary): which bars to hide.
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_HIDE_BAR
}
