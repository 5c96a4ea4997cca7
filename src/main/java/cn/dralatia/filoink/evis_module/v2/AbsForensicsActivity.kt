/*
 * Base screen for a forensics capture flow; subclasses supply the push stream URL and the evidence
 * type, and the screen stays awake while open. When the flow finishes, toComplete waits until this
 * activity is resumed and shows a progress dialog. It then waits 1.5 s on an IO thread, stops the
 * stream whose room id is cut from the push URL, and always opens the completion page afterwards.
 * Helpers also return to the main screen and add recorded files to the MediaStore off the main
 * thread.
 */
package cn.dralatia.filoink.evis_module.v2

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.android.utillib.observeOnMain
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.utils.MediaUtils
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import cn.dralatia.filoink.evis_module.content.BaseEvidenceRepo
import cn.dralatia.filoink.evis_module.v2.audio.DoOnResume
import cn.dralatia.filoink.evis_module.v2.preview.ForensicsMediaInfo
import cn.dralatia.filoink.main.MainActivity
import cn.dralatia.filoink.mvrx.BaseActivity

import com.blankj.utilcode.util.LogUtils

import io.reactivex.Observable

import java.io.File

/**
 * 取证流程基类
 */
abstract class AbsForensicsActivity : BaseActivity() {

    private val loadingDlg by lazy {
        createProgressDialog("等待中...")
    }

    /**
     * Created on first use, which also registers it as an observer of this activity's lifecycle.
     */
    private val toCompleteTask by lazy { DoOnResume(lifecycle) }

    protected var mMediaInfo = ForensicsMediaInfo()

    abstract fun getPusherUrl(): String

    abstract fun getEvidenceType(): CategoryType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun toHomePage() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    fun toComplete(isOverTime: Boolean) {
        // Clearing any pending task first means only the latest toComplete call's isOverTime
        // result is delivered.
        toCompleteTask.run = null
        toCompleteTask.doOnceOnResume {
            do2Complete(isOverTime)
        }
    }

    private fun do2Complete(isOverTime: Boolean) {
        loadingDlg.show()
        // Stays empty if parsing throws, and stopRtmp is still called with it.
        var roomId = ""
        try {
            roomId = getRoomIdFormRtmp(getPusherUrl())
        } catch (e: Throwable) {
            // the rtmp may be malformed, ignore it so it won't crash
        }
        val observable = Observable.just(1).doOnNext { Thread.sleep(1500) }
            .subscribeOnIO()
            .flatMap {
                BaseEvidenceRepo().stopRtmp(roomId)
            }

        observable.observeOnMain()
            .doFinally {
                loadingDlg.dismiss()
                EvisCompleteActivity.route(getEvidenceType(), isOverTime)
                    .go(this)
            }
            .subscribe()
    }

    fun getRoomIdFormRtmp(rtmp: String): String {
        val start = rtmp.indexOf("/live/")
        val end = rtmp.indexOfFirst {
            it.toString() == "?"
        }
        LogUtils.d("getRoomIdFormRtmp", start, end, rtmp.substring(start + 6, end), rtmp)
        return rtmp.substring(start + 6, end)
    }

    fun insertMP42MediaStore(file: File) {
        // A new thread per call keeps MediaStore insertion off the caller's thread; nothing
        // reports when it finishes.
        object : Thread() {
            override fun run() {
                super.run()
                MediaUtils.insertMP42MediaStore(file)
            }
        }.start()
    }

    fun insertMP32MediaStore(file: File) {
        object : Thread() {
            override fun run() {
                super.run()
                MediaUtils.insertMP32MediaStore(file)
            }
        }.start()
    }

    fun toPreviewPage(type: CategoryType, file: File) {
    }

    companion object {
        const val ARG_FORENSICS_INFO = "ARG_FORENSICS_INFO"
    }
}
