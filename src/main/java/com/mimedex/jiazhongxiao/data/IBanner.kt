/*
 * Banner contract: a bookOid plus an untyped display source from displayUrl.
 */
package com.mimedex.jiazhongxiao.data

interface IBanner {
    val bookOid: String

    fun displayUrl(): Any
}
