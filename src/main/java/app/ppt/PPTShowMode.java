/*
 * Plain enum of the two PPT show modes, STATIC and ANIM.
 */
package app.ppt;

public enum PPTShowMode {
    STATIC, ANIM
}
