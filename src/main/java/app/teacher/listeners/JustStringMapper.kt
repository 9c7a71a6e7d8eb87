/*
 * Wraps a string in an Observable that emits just that value and then completes.
 */
package app.teacher.listeners

import io.reactivex.Observable
import io.reactivex.functions.Function

object JustStringMapper : Function<String, Observable<String>> {
    override fun apply(str: String): Observable<String> {
        return Observable.just(str)
    }
}
