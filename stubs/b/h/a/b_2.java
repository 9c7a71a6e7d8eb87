// Stand-in for ImmersionBar's BarHide (com.gyf.barlibrary), under the obfuscated name the code calls.
package b.h.a;

public enum b_2 {
    FLAG_HIDE_BAR
}
