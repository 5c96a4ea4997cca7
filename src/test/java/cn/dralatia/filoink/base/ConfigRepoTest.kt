package cn.dralatia.filoink.base

import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.config.ConfigRepo
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.splash.dialog.PrivacyDialogHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith

/** The config the splash fetched from the stand-in server is kept for the screens that read it. */
@RunWith(AppTestRunner::class)
class ConfigRepoTest {

    @Test
    fun theFetchedConfigIsKept() {
        PrivacyDialogHelper().setGrantedFlag()
        AppDriver.launch()
        assertNotNull(AppDriver.nextStarted())

        assertEquals("400-000-0000", ConfigRepo.config.serviceHotline)
        assertEquals("录像取证", ConfigRepo.config.feeRules?.video?.descp)
        // the fee rules' limits are in minutes: video 30, sound 60, screen 30
        assertEquals(30 * 60L, ConfigRepo.getMaxRtmpSecond(CategoryType.Video))
        assertEquals(60 * 60L, ConfigRepo.getMaxRtmpSecond(CategoryType.Audio))
        assertEquals(30 * 60L, ConfigRepo.getMaxRtmpSecond(CategoryType.Screen))
    }
}
