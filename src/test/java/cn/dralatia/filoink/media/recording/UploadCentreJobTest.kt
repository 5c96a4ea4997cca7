/*
 * Drives the upload centre screen against a service binder that the test owns. Each test hands
 * Robolectric the binder to return for the service's component, so the centre's bindService
 * reaches the same task list the test fills. The first test makes a task fail by pointing it at a
 * missing file, then checks that the centre's row shows it as failed and that the row's retry
 * button runs the upload again. The second test reloads a task that exists only in the database
 * when the main page starts, then delivers the logout's service command by hand and checks that
 * the list empties.
 */
package cn.dralatia.filoink.media.recording

import android.content.ComponentName
import android.content.Intent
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
import cn.dralatia.filoink.evis_module.v2.uploadcentre.service.ForensicsDBWorker
import cn.dralatia.filoink.evis_module.v2.uploadcentre.service.ForensicsUploadTaskService
import cn.dralatia.filoink.main.MainActivity
import cn.dralatia.filoink.media.MediaTestEnv
import cn.dralatia.filoink.network.FLResponseHandlerExt
import com.didi.drouter.api.DRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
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
        // Without this mapping, binding from the centre would not reach the binder the test holds.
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
        // The path names a file that was never written, so the OSS step has nothing to upload.
        binder.addTask("C1", "录屏一", "1", "2", gone, CategoryType.Screen.type, false)
        AppDriver.idleUntil(20_000) { ossFails.get() == 1 }

        // Opening by route checks that the route resolves to the centre. follow returns the
        // activity that the route started.
        DRouter.build(ForensicsUploadCentreActivity.PATH).start(AppDriver.app)
        val centre = AppDriver.follow()!!
        AppDriver.idleUntil { AppDriver.texts(centre).contains("录屏一") }
        // The section header counts the failed task among the uploading ones.
        assertTrue(AppDriver.texts(centre).contains("正在上传（1）"))
        // one row only: the ids below are its views
        val row = centre.window.decorView
        assertEquals("录屏一", row.findViewById<TextView>(R.id.tvTaskName).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.retryContainer).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.progressContainer).visibility)
        assertEquals(R.id.retryBtn, (AppDriver.find(centre, "重试")!!.parent as View).id)

        // The same button the retry label sits in; a second OSS failure proves the task ran again.
        row.findViewById<View>(R.id.retryBtn).performClick()
        AppDriver.idleUntil(20_000) { ossFails.get() == 2 }
        assertEquals(2, ossFails.get())
        binder.release()
    }

    @Test
    fun unfinishedTasksComeBackWhenTheMainPageStartsAndGoAtLogout() {
        MediaTestEnv.evidenceUser()
        // a fresh process: nothing loaded yet; the task an earlier run left unfinished is in the database
        val service = Robolectric.buildService(ForensicsUploadTaskService::class.java).create()
        // The binder comes from a service that was really created, so the later start command
        // reaches the same instance.
        val binder = service.get().onBind(Intent()) as ForensicsUploadTaskService.MyBinder
        shadowOf(AppDriver.app).setComponentNameAndServiceForBindService(
            ComponentName(AppDriver.app, ForensicsUploadTaskService::class.java), binder)
        // Releasing empties what the binder holds, so the task can only come back from the
        // database.
        binder.release()
        val saved = CountDownLatch(1)
        val owner = SpfDelight.INSTANCE.state.profileState.profile.phone!!
        val left = MediaTestEnv.recorded(File(AppDriver.app.filesDir, "left.mp3"))
        // The row is written under the current profile's phone, which appears to be how rows are
        // tied to the logged-in user. The latch waits up to 10 seconds for the write's callback.
        ForensicsDBWorker().insertForensicsDbAsync("C9", "录音九", "1", "2", left.absolutePath,
            CategoryType.Audio.type, owner, false) { saved.countDown() }
        assertTrue(saved.await(10, TimeUnit.SECONDS))

        // Starting the main page is what brings the unfinished task back into the service.
        AppDriver.start(Intent(AppDriver.app, MainActivity::class.java))
        DRouter.build(ForensicsUploadCentreActivity.PATH).start(AppDriver.app)
        val centre = MediaTestEnv.follow(ForensicsUploadCentreActivity::class.java)
        assertTrue(AppDriver.idleUntil { AppDriver.texts(centre).contains("录音九") })

        FLResponseHandlerExt.logout(false)
        // the release command reaches the service as the system delivers it
        val release = generateSequence { shadowOf(AppDriver.app).nextStartedService }.first { it.getStringExtra("ARG_KEY_CMD") != null }
        // generateSequence stops at the first null, and first throws if no started intent carries
        // the command extra. The found intent is then delivered as the system would deliver it.
        service.withIntent(release).startCommand(0, 1)
        assertTrue(AppDriver.idleUntil { !AppDriver.texts(centre).contains("录音九") })
    }
}
