// Stand-in for the Kotlin synthetic views of activity_my_account: the views MyAccountActivity uses.
package kotlinx.android.synthetic.main.activity_my_account

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.mimedex.jiazhongxiao.R

/**
 * Looked up on every read, unlike synthetic properties, which cache.
 */
val Activity.back: ImageView get() = findViewById(R.id.back)
val Activity.exchange: TextView get() = findViewById(R.id.exchange)
val Activity.recharge: TextView get() = findViewById(R.id.recharge)
val Activity.scholarshipDetailsList: RecyclerView get() = findViewById(R.id.scholarshipDetailsList)
val Activity.balanceDetailsList: RecyclerView get() = findViewById(R.id.balanceDetailsList)
