package com.airbnb.mvrx

import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job

/**
 * Wraps a [Job] into a [Disposable].
 */
private class JobDisposable(job: Job) : AtomicReference<Job>(job), Disposable {

    init {
        // Remove the Job reference as soon as the Job completes.
        job.invokeOnCompletion { set(null) }
    }

    override fun dispose() {
        // getAndSet ensures cancel runs at most once, even with concurrent dispose calls.
        val job = getAndSet(null)
        job?.cancel()
    }

    override fun isDisposed(): Boolean {
        // Disposed once the reference is cleared by dispose or completion, or the job is inactive.
        return get()?.isActive != true
    }
}
