package cn.dralatia.filoink.config

import cn.dralatia.filoink.baselib.dto.config.AppConfig
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.ConfigApi
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.network.handle

import io.reactivex.Observable

/**
 * The app's common configuration (fees, limits, banners, pop-ups). The splash fetches it with
 * requestConfig() and keeps it with saveConfig(); the screens read ConfigRepo.config.
 */
class ConfigRepo {

    private val configApi = QuClient.INSTANCE.provideApi(ConfigApi::class.java)

    fun requestConfig(): Observable<AppConfig> = configApi.getAppConfig().handle()

    companion object {

        /**
         * Empty until saveConfig() has run: every section is null.
         */
        var config: AppConfig = AppConfig(null, null, null, null, null, null)
            private set

        fun saveConfig(appConfig: AppConfig) {
            config = appConfig
        }

        /**
         * The longest recording of a capture type, in seconds: the fee rule's maxSize is in
         * minutes (sizeType "分钟"). Without a rule, 30 minutes, as the screens' texts say.
         */
        fun getMaxRtmpSecond(type: CategoryType): Long {
            val feeRules = config.feeRules
            val maxMinutes = when (type) {
                CategoryType.Audio -> feeRules?.sound?.maxSize
                CategoryType.Video -> feeRules?.video?.maxSize
                CategoryType.Screen -> feeRules?.screen?.maxSize
                else -> null
            } ?: return DEFAULT_MAX_SECOND
            return (maxMinutes * 60).toLong()
        }

        private const val DEFAULT_MAX_SECOND = 30 * 60L
    }
}
