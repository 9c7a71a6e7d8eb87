/*
 * Key names for the values CourseRepository keeps in SharedPreferences; callers use the getters so
 * reads and writes share one string per setting.
 */
package app.core

// SharedPreferences 键名
object PrefKeys {
    private const val isLoginKey = "is_login"

    private const val loginUserInfoKey = "pref_login_user_info"

    private const val showPrivacyAgreementKey = "showPrivacyAgreement"

    fun getIsLoginKey(): String {
        return isLoginKey
    }

    fun getLoginUserInfoKey(): String {
        return loginUserInfoKey
    }

    fun getShowPrivacyAgreementKey(): String {
        return showPrivacyAgreementKey
    }
}
