/*
 * Saves the edited profile: on click, reads avatar, name, gender and birthday from the
 * MineFragment listener and sends them through one of two repository calls. Results go to the
 * fragment's save and error callbacks.
 */
package app.popup.listener

import android.view.View
import app.main.callbacks.MineFragment
import com.mimedex.jiazhongxiao.widget.PersonInfoPopupWindow

/**
 * 文件：PersonInfoUploadListener
 * 类型：Listener
 * 功能：提交个人信息修改。
 */
class PersonInfoUploadListener(private val personInfoWindow: PersonInfoPopupWindow) : View.OnClickListener {

    override fun onClick(view: View?) {
        personInfoWindow.listener?.let {
            (it as MineFragment).let {
                when {
                    // Any value starting with http, including https, takes the plain update;
                    // anything else, even an empty string, goes to updateUserWithAvatar.
                    it.selectedPhoto.startsWith("http") ->
                        // 选择的头像已是网络地址
                        it.apiRepository.updateUser(it.app.userOid, it.selectedPhoto, it.userName, it.userSex,
                                it.userBirthday, it.userInfoSaveCallback, it.userInfoErrorCallback)
                    else ->
                        it.apiRepository.updateUserWithAvatar(it.app.userOid, it.selectedPhoto, it.userName,
                                it.userSex, it.userBirthday, it.userInfoSaveCallback, it.userInfoErrorCallback)
                }
            }
        }
    }
}
