/*
 * Checks that the state held by the SpfDelight singleton outlives a re-initialize, and that a
 * stream run through its store reports back on the main thread. Both tests call restart() first,
 * so each one starts from whatever the storage already holds. The first test dispatches actions,
 * re-initializes and reads the state again. The second test idles the main looper until its
 * reducer has run twice.
 */
package cn.dralatia.filoink.base

import android.app.Application
import android.os.Looper
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnGuide
import cn.dralatia.filoink.baselib.spf.action.OnLogin
import cn.dralatia.filoink.baselib.spf.action.OnLogout
import cn.dralatia.filoink.baselib.spf.action.OnProfile
import cn.dralatia.filoink.baselib.spf.action.OnPwdModify
import cn.dralatia.filoink.baselib.spf.action.OnRole
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

/** The persisted app state behind SpfDelight; a "restart" is a fresh initialize() over the same storage. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppStateStoreTest {

    private val spf = SpfDelight.INSTANCE
    /**
     * restart() re-initializes the same singleton on the Robolectric application, so any state
     * read after it must come from storage.
     */
    private fun restart() = spf.initialize(RuntimeEnvironment.getApplication())

    @Test
    fun loginAndProfileSurviveARestartAndLogoutClearsThem() {
        restart()
        assertFalse(spf.state.login.isLogin)
        assertTrue(spf.state.config.showGuide)

        spf.dispatch(OnGuide)
        spf.dispatch(OnRole("SUB_USER"))
        spf.dispatch(OnLogin("token-1"))
        spf.dispatch(OnProfile(ProfileResponse(id = "u1", phone = "13800000000", username = "tom")))
        // The token from OnPwdModify replaces the one from OnLogin, which is why "token-2" is the
        // token expected after the restart.
        spf.dispatch(OnPwdModify("token-2"))
        restart()

        with(spf.state) {
            assertTrue(login.isLogin)
            assertEquals("token-2", login.token)
            assertEquals("13800000000", profileState.profile.phone)
            assertEquals("tom", profileState.profile.username)
            assertTrue(roleState.isSub)
            assertFalse(config.showGuide)
        }
        // the empty token of a failed login does not replace the stored one
        spf.dispatch(OnLogin(""))
        assertEquals("token-2", spf.getState().login.token)

        // Logout clears the login, the profile and the role, but the assertions below show that
        // showGuide stays false.
        spf.dispatch(OnLogout)
        restart()

        with(spf.state) {
            assertFalse(login.isLogin)
            assertEquals("", login.token)
            assertEquals(ProfileResponse(), profileState.profile)
            assertFalse(roleState.isSub)
            assertFalse("the guide stays seen", config.showGuide)
        }
    }

    @Test
    fun aStreamExecutedOnAnotherThreadSetsItsResultOnTheMainThread() {
        restart()
        // The list is written in the reducer and read on the test thread, so it needs a collection
        // that is safe under concurrent access.
        val onMain = CopyOnWriteArrayList<Boolean>()
        with(spf.getStore()) {
            // The source is subscribed on the io scheduler, yet the test expects the reducer to
            // run twice and to be on the main looper both times.
            Observable.just(1).subscribeOn(Schedulers.io()).execute({ it }) { state, _ ->
                onMain += Looper.myLooper() == Looper.getMainLooper()
                state
            }
        }
        val end = System.currentTimeMillis() + 5_000
        // The result is posted to the main looper from another thread, so the looper is idled
        // again and again; the loop ends after two entries or 5 seconds, and the assertion fails
        // if fewer arrived.
        while (onMain.size < 2 && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, true), onMain.toList())
    }
}
