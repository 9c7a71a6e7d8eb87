/*
 * A PageParamsBase subclass with no members of its own; CommentPageSource uses it as its params.
 */
package app.page

import com.mimedex.jiazhongxiao.base.refresh.PageParamsBase

class CommentPageParams : PageParamsBase() {
}
