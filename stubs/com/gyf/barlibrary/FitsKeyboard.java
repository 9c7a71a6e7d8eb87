// Stand-in for ImmersionBar's FitsKeyboard (com.gyf.barlibrary): the soft keyboard patch of one bar setup.
package com.gyf.barlibrary;

public class FitsKeyboard {
    public void cancel() {
    }
}
