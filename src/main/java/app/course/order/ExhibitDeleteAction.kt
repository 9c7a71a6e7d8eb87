/*
 * Deletes one exhibit for the app's current userOid through the activity's repository; as a () ->
 * Unit it can be passed where a plain callback is expected.
 */
package app.course.order

import com.mimedex.jiazhongxiao.ui.my.MyExhibitActivity

class ExhibitDeleteAction(val activity: MyExhibitActivity, val id: String) : () -> Unit {

    override fun invoke() {
        deleteExhibit()
    }

    fun deleteExhibit() {
        val studentOid = activity.app.userOid
        // Sends the student oid and this exhibit id with the activity's result and error callbacks.
        activity.apiRepository.deleteExhibits(studentOid, this.id, activity.resultCallback, activity.requestCallback)
    }

}
