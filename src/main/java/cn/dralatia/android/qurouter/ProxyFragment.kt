/*
 * Starts an activity for result from a retained fragment and exposes the result as an RxJava
 * Observable. delegateStartActivityForResult creates a fresh subject and launches the intent only
 * when something subscribes. onActivityResult then completes, errors or emits on that subject.
 * Only one request is tracked at a time, because each call replaces the subject.
 */
package cn.dralatia.android.qurouter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ProxyFragment : Fragment() {
    companion object {
        private const val REQUEST_CODE = 1
    }

    private var subject = PublishSubject.create<Intent>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked. A cancel completes with no value, even when data is null. A
        // result that is neither OK nor cancelled but carries data emits nothing and never
        // completes.
        if (resultCode == Activity.RESULT_CANCELED) {
            subject.onComplete()
        } else if (data == null) {
            subject.onError(Throwable("data is null"))
        } else if (resultCode == Activity.RESULT_OK) {
            subject.onNext(data)
            subject.onComplete()
        }
    }

    fun delegateStartActivityForResult(intent: Intent): Observable<Intent> {
        subject = PublishSubject.create()
        // doOnSubscribe runs once per subscriber, so subscribing twice launches the activity
        // twice.
        return subject.doOnSubscribe {
            startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
