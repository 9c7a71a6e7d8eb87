/*
 * Factory for the scholarship list adapter: each invoke creates one with the activity's context
 * and a new empty record list.
 */
package app.course.order

import com.mimedex.jiazhongxiao.data.AccountRecord
import com.mimedex.jiazhongxiao.ui.my.MyAccountActivity

class MyAccountAdapterProvider(val activity: MyAccountActivity) : () -> MyAccountActivity.ScholarshipAdapter {

    override fun invoke(): MyAccountActivity.ScholarshipAdapter {
        return MyAccountActivity.ScholarshipAdapter(activity.activityContext, ArrayList<AccountRecord>())
    }

}
