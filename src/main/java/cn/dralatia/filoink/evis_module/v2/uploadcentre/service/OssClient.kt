package cn.dralatia.filoink.evis_module.v2.uploadcentre.service

import cn.dralatia.filoink.BuildConfig

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.blankj.utilcode.util.Utils

import java.io.File
import java.net.URI
import kotlin.random.Random

/**
 * Where recordings are uploaded: an OSS bucket at an endpoint. Both are settings. The endpoint is
 * the backend's scheme, host and port (BuildConfig.BASE_URL), where the backend also answers the
 * OSS upload; the bucket and the access keys come from the system properties filoink.oss.bucket,
 * filoink.oss.accessKeyId and filoink.oss.accessKeySecret.
 */
object OssClient {

    val endpoint: String
        get() = URI(BuildConfig.BASE_URL).let { "${it.scheme}://${it.rawAuthority}" }

    val bucket: String
        get() = System.getProperty("filoink.oss.bucket", "filoink")

    /**
     * A file name stem unique to one recording: the forensics id, the time and a random number.
     */
    fun getRandomPrefix(forensicsId: String): String =
        "${forensicsId}_${System.currentTimeMillis()}_${Random.nextInt(1000, 10000)}"

    /**
     * The object key of a task's file: forensics/<taskId>/<file name>.
     */
    fun getObjectKey(taskId: String, localFilePath: String): String =
        "forensics/$taskId/${File(localFilePath).name}"

    /**
     * The address the uploaded object is served at (path style: endpoint/bucket/key).
     */
    fun getObjectUrl(objectKey: String): String = "$endpoint/$bucket/$objectKey"

    /**
     * A client for the current endpoint. Path-style addresses keep the bucket in the path, so any
     * host works, not only OSS domains.
     */
    fun newClient(): OSS {
        val conf = ClientConfiguration().apply {
            setPathStyleAccessEnable(true)
            setHttpDnsEnable(false)
        }
        val credentials = OSSPlainTextAKSKCredentialProvider(
            System.getProperty("filoink.oss.accessKeyId", "filoink"),
            System.getProperty("filoink.oss.accessKeySecret", "filoink")
        )
        return OSSClient(Utils.getApp(), endpoint, credentials, conf)
    }
}
