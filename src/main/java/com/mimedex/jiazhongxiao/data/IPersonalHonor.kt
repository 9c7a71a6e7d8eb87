/*
 * Honor display contract: an untyped image source paired with CharSequence text.
 */
package com.mimedex.jiazhongxiao.data

interface IPersonalHonor {
    val honorImage: Any
    val honorText:CharSequence
}
