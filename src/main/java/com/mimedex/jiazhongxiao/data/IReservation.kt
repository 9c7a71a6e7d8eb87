/*
 * A course extended with an order id and an integer reservation status.
 */
package com.mimedex.jiazhongxiao.data

interface IReservation :ICourse{
    val orderOid: String
    val reservationStatus: Int



}
