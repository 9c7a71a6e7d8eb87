package app.core

// 附加数据键名
object ExtraKeys {
    /**
     * JvmStatic vars, so Java callers can read and even reassign these keys.
     */
    @JvmStatic
    var titleKey = "tit"

    @JvmStatic
    var urlKey = "url"

    private const val emptyValue = ""

    fun getEmptyValue(): String {
        return emptyValue
    }
}
