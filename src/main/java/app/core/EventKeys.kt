package app.core

/**
 * Event names are read only through these getters, so the code that posts an event and the code
 * that listens for it get the same string.
 */
object EventKeys {

    private const val accountEvent = "account"
    private const val changeEvent = "Change"
    private const val orderListEvent = "ORDER_LIST"

    private const val loginAutoEvent = "LOGIN_AUTO"

    private const val updateUserInfoEvent = "UPDATE_USER_INFO"

    fun getAccountEvent(): String {
        return accountEvent
    }

    fun getChangeEvent(): String {
        return changeEvent
    }

    fun getOrderListEvent(): String {
        return orderListEvent
    }

    fun getUpdateUserInfoEvent(): String {
        return updateUserInfoEvent
    }

    fun getLoginAutoEvent(): String {
        return loginAutoEvent
    }
}
