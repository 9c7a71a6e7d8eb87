package app.core

// 附加数据键名
object ExtraKeys {
    /**
     * JvmField vars, so Java callers can read and even reassign these keys.
     */
    @JvmField
    var titleKey = "tit"

    @JvmField
    var urlKey = "url"

    const val emptyValue = ""

    fun getEmptyValue(): String {
        return emptyValue
    }
}
