/*
 * Checks that the app's package name is "cn.dralatia.filoink" under Robolectric, that
 * ProfileResponse picks the balance by account type, and that an empty ProfileResponse does not
 * count as authenticated.
 */
package cn.dralatia.filoink

import org.robolectric.RuntimeEnvironment
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Bootstrap: the build runs Robolectric on the app's own code. */
@RunWith(RobolectricTestRunner::class)
class BuildSmokeTest {
    @Test
    fun balanceIsTheFirstType1Account() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("cn.dralatia.filoink", app.packageName)
        // The type 2 account (5) comes first and the type 1 account (7) second; the balance is 7,
        // so it is chosen by type, not by position.
        val p = ProfileResponse(account = listOf(ProfileResponse.Account(2, 5.toBigDecimal()), ProfileResponse.Account(1, 7.toBigDecimal())))
        assertEquals(7.toBigDecimal(), p.getBalance())
        assertFalse(ProfileResponse().isAuthSucc())
    }
}
