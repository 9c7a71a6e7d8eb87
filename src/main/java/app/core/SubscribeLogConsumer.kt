/*
 * doOnSubscribe hook for the school chain; logs when the chain is subscribed and ignores the
 * Disposable.
 */
package app.core

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class SubscribeLogConsumer(private val repo: CourseRepository) : Consumer<Disposable> {

    override fun accept(disposable: Disposable?) {
        Logger.debug(repo.TAG, "----------------------doOnSubscribe-------------")
    }
}
