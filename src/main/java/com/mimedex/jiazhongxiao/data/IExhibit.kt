/*
 * Exhibit contract whose id may be null and whose imgeUrl is untyped.
 */
package com.mimedex.jiazhongxiao.data

interface IExhibit {

    val id: String?
    val imgeUrl: Any
    val name:CharSequence
    val imageHeaderUrl: String
    val imageList: List<String>

}
