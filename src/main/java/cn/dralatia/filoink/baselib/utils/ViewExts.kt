/*
 * Adds View helpers: throttleFirstClick passes the first click and drops further clicks for the
 * next duration milliseconds, 500 by default; createChildView inflates a layout with this
 * ViewGroup as parent, unattached by default.
 */
package cn.dralatia.filoink.baselib.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.utillib.observeOnMain
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

fun View.throttleFirstClick(duration: Long = 500, clickListener: () -> Unit): Disposable {
    return clicks().throttleFirst(duration, TimeUnit.MILLISECONDS).observeOnMain()
        .subscribe {
            clickListener()
        }
}

fun ViewGroup.createChildView(res: Int, attach: Boolean = false): View = LayoutInflater.from(context).inflate(res, this, attach)
