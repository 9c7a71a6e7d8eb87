package app.core

/**
 * Event names are read through these constants or their getters, so the code that posts an event
 * and the code that listens for it get the same string.
 */
object EventKeys {

    const val accountEvent = "account"
    const val changeEvent = "Change"
    const val orderListEvent = "ORDER_LIST"

    const val loginAutoEvent = "LOGIN_AUTO"

    const val updateUserInfoEvent = "UPDATE_USER_INFO"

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
