/*
 * Runs the face-check and amount-check view models directly, without screens, against the test
 * server after AuthTestEnv logs a fresh user in. Each test starts the view model's work and makes
 * the outside step through AuthTestEnv. It then waits with AppDriver.idleUntil until the state
 * shows the expected result. Face tests start polling before the check is made and stop it once
 * the result is seen; amount tests read the right digits from the server's log.
 */
package cn.dralatia.filoink.auth

import android.app.Application
import cn.dralatia.filoink.BuildConfig
import cn.dralatia.filoink.account_module.auth.company.verifyAmount.OrgVerifyAmountState
import cn.dralatia.filoink.account_module.auth.company.verifyAmount.OrgVerifyAmountVM
import cn.dralatia.filoink.account_module.auth.faceDetect.FaceDetectState
import cn.dralatia.filoink.account_module.auth.faceDetect.FaceDetectVM
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.network.TokenInterceptorFactory
import com.airbnb.mvrx.withState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The verification jobs' view models, against the stand-in server: the face
 * check's polling, and the company's amount check with its three tries.
 */
@RunWith(AppTestRunner::class)
@Config(application = Application::class)
class AuthServerJobsTest {
    @Before
    fun login() = AuthTestEnv.loggedIn()

    @Test
    fun personalFaceCheckIsFoundByPolling() {
        // Polling starts before the check exists, so it has to keep going until the server reports
        // the result.
        val vm = FaceDetectVM(FaceDetectState())
        vm.startLoop()
        AuthTestEnv.faceCheck(1, AuthTestEnv.GOOD_ID)
        assertTrue(AppDriver.idleUntil { withState(vm) { it.authResult()?.data?.isFaceAuthSucceed == true } })
        // Stopped so the loop does not go on calling the server after the assertions.
        vm.stopLoop()
        assertEquals("张三", withState(vm) { it.authResult()!!.data.personInfoVO!!.name })
        assertEquals(AuthTestEnv.GOOD_ID, withState(vm) { it.authResult()!!.data.personInfoVO!!.idNum })
    }

    @Test
    fun faceCheckPollingGoesOnAfterOneFailedProfileRequest() {
        val dropped = AtomicBoolean(false)
        // Rebuilds the client with the token interceptor plus one that throws on the first profile
        // request only; compareAndSet lets exactly one call fail.
        QuClient.INSTANCE.initialize(BuildConfig.BASE_URL) {
            addInterceptor(TokenInterceptorFactory.getInterceptor())
            addInterceptor { chain ->
                if (chain.request().url.encodedPath.endsWith("v2/user/profile") && dropped.compareAndSet(false, true)) {
                    throw IOException("network dropped")
                }
                chain.proceed(chain.request())
            }
        }
        val vm = FaceDetectVM(FaceDetectState())
        vm.startLoop()
        AuthTestEnv.faceCheck(1, AuthTestEnv.GOOD_ID)
        assertTrue(AppDriver.idleUntil { withState(vm) { it.authResult()?.data?.isFaceAuthSucceed == true } })
        vm.stopLoop()
        // Confirms the dropped request really happened, so the success above shows polling
        // survived it.
        assertTrue(dropped.get())
    }

    @Test
    fun aWrongIdNumberFailsTheFaceCheck() {
        val vm = FaceDetectVM(FaceDetectState())
        vm.startLoop()
        // This ID number is expected to make the server mark the check as failed.
        AuthTestEnv.faceCheck(1, "110105194912310021")
        assertTrue(AppDriver.idleUntil { withState(vm) { it.authResult()?.data?.isFaceAuthFailed == true } })
        vm.stopLoop()
    }

    @Test
    fun companyAmountIsTheDigitsAfterZeroPoint() {
        val digits = AuthTestEnv.companyWaitingForTheAmount()
        val vm = OrgVerifyAmountVM(OrgVerifyAmountState())
        vm.getOrgAuthInfo()
        // Loads the org info first; a freshly sent company starts with three amount tries.
        assertTrue(AppDriver.idleUntil { withState(vm) { it.authInfo?.data?.authOrgVO?.verifyAmountLastTime == 3L } })
        vm.verifyAmount(digits)
        assertTrue(AppDriver.idleUntil { withState(vm) { it.submitResult()?.code == 0 } })
        assertTrue(AppDriver.idleUntil { withState(vm) { it.authInfo?.data?.isAuthSuccess == true } })
    }

    @Test
    fun threeWrongAmountsEndTheCheckWith1032() {
        // 02 if the right amount is 01, otherwise 01, so it is never correct.
        val wrong = if (AuthTestEnv.companyWaitingForTheAmount() == "01") "02" else "01"
        val vm = OrgVerifyAmountVM(OrgVerifyAmountState())
        // The first two wrong tries each answer 13003 and lower verifyAmountLastTime to 2, then 1.
        // The third answers 1032, both in the submit result and in the reloaded auth info.
        for (left in listOf(2L, 1L)) {
            vm.verifyAmount(wrong)
            assertTrue(AppDriver.idleUntil { withState(vm) { it.submitResult()?.code == 13003 && it.authInfo?.data?.authOrgVO?.verifyAmountLastTime == left } })
        }
        vm.verifyAmount(wrong)
        assertTrue(AppDriver.idleUntil { withState(vm) { it.submitResult()?.code == 1032 } })
        assertTrue(AppDriver.idleUntil { withState(vm) { it.authInfo?.code == 1032 } })
    }
}
