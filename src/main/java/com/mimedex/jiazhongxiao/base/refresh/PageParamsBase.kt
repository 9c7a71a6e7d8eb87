/*
 * Defaults ask for ten rows; both fields are nullable and open to subclasses.
 */
package com.mimedex.jiazhongxiao.base.refresh

/**
 * Paging parameters sent with each page request; pages count from 1.
 */
open class PageParamsBase {
    var pageNum: Int? = 1
    var pageSize: Int? = 10
}
