/*
 * Tests the rules at the view-model and task-manager level; only the content-length check builds a
 * screen. @Before sets the location privacy flags and saves a config whose fee rules set file
 * maxSize to 1 and content maxSize to 20. The tests below read both limits through ConfigRepo.
 * waitUntil idles the main looper while polling, because the view models deliver their results
 * there.
 */
package cn.dralatia.filoink.capture

import android.net.Uri
import android.os.Looper
import android.widget.EditText
import cn.dralatia.filoink.R
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.baselib.dto.config.AppConfig
import cn.dralatia.filoink.baselib.http.network.NetworkError
import cn.dralatia.filoink.config.ConfigRepo
import cn.dralatia.filoink.evis_module.content.EvidenceContentActivity
import cn.dralatia.filoink.evis_module.copyright.CopyrightUploadManager
import cn.dralatia.filoink.evis_module.copyright.CopyrightUploadTask
import cn.dralatia.filoink.evis_module.copyright.CopyrightState
import cn.dralatia.filoink.evis_module.copyright.CopyrightVM
import cn.dralatia.filoink.evis_module.copyright.task.ITask
import cn.dralatia.filoink.evis_module.copyright.task.TaskManager
import cn.dralatia.filoink.evis_module.file.EvidenceFileState
import cn.dralatia.filoink.evis_module.file.EvidenceFileVM
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.withState
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The rules the file, content and copyright jobs rest on, in the app against the stand-in server:
 * the copyright name of 1-20 characters, three uploads at once, the file size limit and the content length
 * from the config.
 */
@RunWith(AppTestRunner::class)
class CaptureRulesTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // what the app's privacy consent does before any location request
        com.amap.api.location.AMapLocationClient.updatePrivacyShow(app, true, true)
        com.amap.api.location.AMapLocationClient.updatePrivacyAgree(app, true)
        // The JSON names are unquoted, which Gson's default lenient parsing accepts. File maxSize
        // 1 gives the "1.0M" message below, and content maxSize 20 gives the 20-character cut.
        ConfigRepo.saveConfig(Gson().fromJson("{feeRules:{file:{maxSize:1},content:{maxSize:20}}}", AppConfig::class.java))
    }

    /**
     * Polls every 20 ms for up to 10 seconds, idling the main looper each time; a last check after
     * the deadline still counts.
     */
    private fun waitUntil(cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return true
            Thread.sleep(20)
        }
        return cond()
    }

    @Test
    fun copyrightNameMustHaveOneToTwentyCharacters() {
        val vm = CopyrightVM(CopyrightState())
        val hints = mutableListOf<String>()
        // Three submits: the empty name gives the first hint and 21 characters the second; 20
        // characters pass the name check, so the third hint concerns the work type, which shows
        // that 20 is allowed.
        vm.submit { hints += it }
        assertTrue(waitUntil { hints.size == 1 })
        vm.onNameChange("作".repeat(21))
        vm.submit { hints += it }
        assertTrue(waitUntil { hints.size == 2 })
        vm.onNameChange("作".repeat(20))
        vm.submit { hints += it }
        assertTrue(waitUntil { hints.size == 3 })
        assertEquals(listOf("存证名称不能为空", "存证名称长度为1-20个字符", "作品类型不能为空"), hints)
    }

    @Test
    fun atMostThreeCopyrightUploadsRunAtOnceAndAFinishedOrRemovedOneLetsAWaitingOneStart() {
        val started = mutableListOf<ITask>()
        val manager = object : TaskManager() {
            override fun getMaxRunningSize() = CopyrightUploadManager().getMaxRunningSize()
            override fun doStartTask(task: ITask) { synchronized(started) { started += task } }
            fun finish(task: ITask) = onSuccess(task)
        }
        val tasks = (1..5).map { CopyrightUploadTask("content://docs/$it", "NO1", 0) }
        tasks.forEach { manager.doAddTask(it) }
        // Tasks may start asynchronously, so after a fixed pause exactly three of the five must
        // have started and two must be waiting.
        Thread.sleep(300)
        assertEquals(3, synchronized(started) { started.size })
        // onSuccess on a running task frees a slot, so one waiting task starts and the count
        // reaches 4.
        manager.finish(started[0])
        assertTrue(waitUntil { synchronized(started) { started.size } == 4 })
        // Removing a running task frees a slot as well, so the last waiting task starts and the
        // count reaches 5.
        manager.doRemoveTask(started[1].taskId)
        assertTrue(waitUntil { synchronized(started) { started.size } == 5 })
    }

    @Test
    fun aFileOverTheConfiguredSizeIsRefusedBeforeUpload() {
        // 1024 * 1024 + 1 bytes is one byte over a maxSize of 1 counted in units of 1024 * 1024
        // bytes.
        val big = File(app.cacheDir, "big.bin").apply { writeBytes(ByteArray(1024 * 1024 + 1)) }
        val vm = EvidenceFileVM(EvidenceFileState())
        vm.onNameChange("合同")
        // The Uri is parsed from a plain path with no scheme.
        vm.setUri(Uri.parse(big.absolutePath))
        vm.submit()
        assertTrue(waitUntil { withState(vm) { it.request is Fail } })
        val err = (withState(vm) { it.request } as Fail).error
        assertTrue(err.toString(), err is NetworkError)
        // The message shows the limit of 1 formatted as 1.0, and the refusal comes as a
        // NetworkError in a Fail state with no upload made.
        assertEquals("存证数据过大提示：存证数据不得超过1.0M", (err as NetworkError).msg)
    }

    @Test
    fun contentIsCutAtTheConfiguredLength() {
        // The activity is built directly, so its input limit can only come from the config saved
        // in @Before.
        val act = Robolectric.buildActivity(EvidenceContentActivity::class.java).setup().get()
        val content = act.findViewById<android.view.View>(R.id.evidence_content).findViewById<EditText>(R.id.et_content)
        content.setText("字".repeat(30))
        // 30 characters are set and 20 are kept, which matches the content maxSize saved in
        // @Before.
        assertEquals(20, content.text.length)
    }
}
