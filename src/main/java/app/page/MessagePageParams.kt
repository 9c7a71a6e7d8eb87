package app.page

import com.mimedex.jiazhongxiao.base.refresh.PageParamsBase

/**
 * @Desc: 消息列表
 *
 */
class MessagePageParams : PageParamsBase() {
}
