/*
 * Supplies a fresh scholarship adapter for MyAccountActivity, built on the activity's context with
 * an empty AccountRecord list, and usable wherever a no-argument function is expected.
 */
package app.course.order

import android.content.Context
import com.mimedex.jiazhongxiao.data.AccountRecord
import com.mimedex.jiazhongxiao.ui.my.MyAccountActivity
import java.util.ArrayList

class AccountAdapterFactory(private val activity: MyAccountActivity) : () -> MyAccountActivity.ScholarshipAdapter {

    /**
     * Each call builds a new adapter with its own empty list, so calling it twice gives two
     * separate adapters.
     */
    override fun invoke(): MyAccountActivity.ScholarshipAdapter {
        val context: Context = activity.activityContext
        return MyAccountActivity.ScholarshipAdapter(context, ArrayList<AccountRecord>())
    }

}
