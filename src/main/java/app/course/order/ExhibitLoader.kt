package app.course.order

import com.mimedex.jiazhongxiao.ui.my.MyExhibitActivity

class ExhibitLoader(val activity: MyExhibitActivity, val id: String) : () -> Unit {

    override fun invoke() {
        fetchExhibitById()
    }

    fun fetchExhibitById() {
        val server = activity.app.userOid
        // Sends the course info and this id, along with the activity's result and error callbacks.
        activity.apiRepository.deleteExhibits(server, this.id, activity.resultCallback, activity.requestCallback)
    }

}
