package cn.dralatia.filoink.media.recording

import android.content.ComponentName
import android.view.View
import android.widget.TextView
import cn.dralatia.filoink.R
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnProfile
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.v2.uploadcentre.ForensicsUploadCentreActivity
import cn.dralatia.filoink.evis_module.v2.uploadcentre.dto.ForensicsTaskListener
import cn.dralatia.filoink.evis_module.v2.uploadcentre.service.ForensicsUploadTaskService
import com.didi.drouter.api.DRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * The upload centre, opened by its route: it lists the service's tasks with their state, and a
 * failed task's retry button uploads it again.
 */
@RunWith(AppTestRunner::class)
class UploadCentreJobTest {

    @Test
    fun theCentreListsTasksByStateAndRetriesAFailedOne() {
        SpfDelight.INSTANCE.dispatch(OnProfile(ProfileResponse(phone = "13822223333")))
        val binder = ForensicsUploadTaskService.MyBinder()
        shadowOf(AppDriver.app).setComponentNameAndServiceForBindService(
            ComponentName(AppDriver.app, ForensicsUploadTaskService::class.java), binder)
        val ossFails = AtomicInteger()
        binder.addUploadListener(object : ForensicsTaskListener {
            override fun onOssProgress(state: Int, key: String, currentSize: Long, totalSize: Long) {}
            override fun onOssUploadFail(forensicsId: String, err: Throwable) { ossFails.incrementAndGet() }
            override fun onSubmitSuccess(forensicsId: String) {}
            override fun onSubmitFail(forensicsId: String, err: Throwable?) {}
        })
        // a recording whose file is gone fails at the OSS upload
        val gone = File(AppDriver.app.filesDir, "gone.mp4").absolutePath
        binder.addTask("C1", "录屏一", "1", "2", gone, CategoryType.Screen.type, false)
        AppDriver.idleUntil(20_000) { ossFails.get() == 1 }

        DRouter.build(ForensicsUploadCentreActivity.PATH).start(AppDriver.app)
        val centre = AppDriver.follow()!!
        AppDriver.idleUntil { AppDriver.texts(centre).contains("录屏一") }
        assertTrue(AppDriver.texts(centre).contains("正在上传（1）"))
        // one row only: the ids below are its views
        val row = centre.window.decorView
        assertEquals("录屏一", row.findViewById<TextView>(R.id.tvTaskName).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.retryContainer).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.progressContainer).visibility)

        row.findViewById<View>(R.id.retryBtn).performClick()
        AppDriver.idleUntil(20_000) { ossFails.get() == 2 }
        assertEquals(2, ossFails.get())
        binder.release()
    }
}
