/*
 * Collects SDK settings through a builder whose setters each swap in a copied Config, then on
 * initialize asks the configured factory for an initializer and hands it the logger flag, key and
 * license.
 */
package cn.dralatia.android.livepusher_sdk

import cn.dralatia.android.livepusher_sdk.core.AbsInitializerFactory

class LivePusherSDK private constructor(private val config: Config) {

    class Builder {

        var config = Config()
            private set

        fun setLicense(license: String) = apply { config = config.copy(license = license) }

        fun setKey(key: String) = apply { config = config.copy(key = key) }

        fun useLogger(enabled: Boolean) = apply { config = config.copy(useLogger = enabled) }

        fun setFactory(factory: AbsInitializerFactory) =
            apply { config = config.copy(factory = factory) }

        fun build() = LivePusherSDK(this)

    }

    /**
     * checkNotNull throws IllegalStateException during build() when setFactory was never called.
     */
    private val factory: AbsInitializerFactory = checkNotNull(config.factory)

    private constructor(builder: Builder) : this(builder.config)

    fun initialize() {
        // A fresh initializer is created on every call.
        factory.createInitializer()
            .initialize(config.useLogger, config.key, config.license)
    }

    data class Config(
        val key: String = "",
        val license: String = "",
        val useLogger: Boolean = true,
        val factory: AbsInitializerFactory? = null
    )

}
