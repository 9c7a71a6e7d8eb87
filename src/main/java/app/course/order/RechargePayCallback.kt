/*
 * Pay callback that RechargeOrderCallback attaches to the payment manager before the payment
 * thread starts.
 */
package app.course.order

import app.pay.PayManager

class RechargePayCallback(val parent: RechargeOrderCallback) : PayManager.PayCallback {

    override fun onPayComplete() {
    }

}
