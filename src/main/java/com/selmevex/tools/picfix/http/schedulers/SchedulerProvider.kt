/*
 * One shared instance supplies a transformer that is composed onto request observables to switch
 * their threads in one place.
 */
package com.selmevex.tools.picfix.http.schedulers

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Requests run on the io pool; their answers arrive on the main thread, where callers touch views.
 */
class SchedulerProvider private constructor() {
    fun <T> applySchedulers(): ObservableTransformer<T, T> = ObservableTransformer {
        // subscribeOn picks where the upstream work starts; observeOn moves every later emission
        // to the main thread.
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        private val instance = SchedulerProvider()

        @JvmStatic
        fun getInstance(): SchedulerProvider = instance
    }
}
