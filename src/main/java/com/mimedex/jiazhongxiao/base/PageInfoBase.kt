package com.mimedex.jiazhongxiao.base

/**
 * One page of a paged list, with the number of the last page.
 */
class PageInfoBase<T>(val datas: List<T>, val maxPageNumber: Int)
