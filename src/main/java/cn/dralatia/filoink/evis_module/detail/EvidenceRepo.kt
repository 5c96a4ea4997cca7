/*
 * Loads one evidence or forensics record from the network and flattens it into an ordered list of
 * row objects for a detail screen. getDetail picks the API by category type, passes the response
 * through handle() and then one of two mappers. Each mapper builds rows in a fixed order: a type
 * header, an info section, the blockchain section from getBlockInfo, optional trusted-time rows
 * for forensics, then a bottom spacer. Clickable arrow rows carry one of the TAG_ constants next
 * to their URL. The class holds no state beyond three API proxies taken from QuClient when it is
 * constructed.
 */
package cn.dralatia.filoink.evis_module.detail

import android.graphics.Color

import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.android.quuikit.richtxt.QuSpan
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.android.utillib.format
import cn.dralatia.filoink.BuildConfig
import cn.dralatia.filoink.baselib.constants.EvidenceStatus
import cn.dralatia.filoink.baselib.dto.EvidenceDetailResponse
import cn.dralatia.filoink.baselib.dto.ForensicsDetailResponse
import cn.dralatia.filoink.baselib.dto.NotarizeRequest
import cn.dralatia.filoink.network.handle
import cn.dralatia.filoink.baselib.http.service.EvidenceApi
import cn.dralatia.filoink.baselib.http.service.ForensicsApi
import cn.dralatia.filoink.baselib.http.service.NotarizeApi
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.detail.delegate.ArrowLabelItem
import cn.dralatia.filoink.evis_module.detail.delegate.CopyableLabelItem
import cn.dralatia.filoink.evis_module.detail.delegate.LabelItem
import cn.dralatia.filoink.evis_module.detail.delegate.LinkItem
import cn.dralatia.filoink.evis_module.detail.delegate.SectionDelegate
import cn.dralatia.filoink.evis_module.detail.delegate.TypeDelegate
import cn.dralatia.filoink.ext.dp2px
import cn.dralatia.filoink.widget.SpaceProvider

import com.blankj.utilcode.util.SpanUtils

import io.reactivex.Observable

class EvidenceRepo {

    /**
     * Tags stored on ArrowLabelItem rows; the mappers below set TAG_CONFIRM_URL and TAG_TIMESTAMP.
     */
    companion object {
        const val TAG_CONFIRM_URL = "TAG_CONFIRM_URL"
        const val TAG_TIMESTAMP = "TAG_TIMESTAMP"
        const val TAG_TIMESTAMP_CHECK_URL = "TAG_TIMESTAMP_CHECK_URL"
    }

    /**
     * Each service proxy is requested once per repository instance from the shared QuClient.
     */
    private val forensicsApi = QuClient.INSTANCE.provideApi(ForensicsApi::class.java)
    private val evidenceApi = QuClient.INSTANCE.provideApi(EvidenceApi::class.java)
    private val notarizeApi = QuClient.INSTANCE.provideApi(NotarizeApi::class.java)

    /**
     * File and Content types use evidenceApi and mapperDetail2List, and every other type, such as
     * Web, uses forensicsApi and mapperForensics2Detail. subscribeOnIO wraps whichever branch the
     * when expression returns.
     */
    fun getDetail(type: CategoryType, id: String): Observable<List<Any>> {
        return when (type.type) {
            CategoryType.File.type, CategoryType.Content.type -> evidenceApi.detail(id)
                    .handle()
                    .map { mapperDetail2List(it) }
            else -> {
                forensicsApi.detail(id)
                        .handle()
                        .map { mapperForensics2Detail(it) }
            }
        }.subscribeOnIO()
    }

    /**
     * The handled response is returned without any mapping, unlike getDetail.
     */
    fun notarize(body: NotarizeRequest): Observable<Any> {
        return notarizeApi.notarize(body).subscribeOnIO().handle()
    }

    /**
     * Every field is read with ?., so a null response still yields the full row set, with null or
     * "---" values in place of data.
     */
    private fun mapperForensics2Detail(resp: ForensicsDetailResponse?): List<Any> {
        val list = mutableListOf<Any>()
        list.add(TypeDelegate.VO(
                resp?.id,
                resp?.name,
                resp?.type?.let { CategoryType.mapper(it) },
                null,
                resp?.url,
                resp?.smallUrl,
                resp?.size,
                resp?.status))
        list.addAll(listOf(
                SectionDelegate.VO("取证信息"),
                LabelItem.VO("取证号", null, null, resp?.id),
                LabelItem.VO("取证时间", null, null, resp?.forTime?.format("yyyy-MM-dd HH:mm:ss")),
                LabelItem.VO("取证状态", null, null, resp?.status.getStateText())
                        ))
        // Web records show an address row, and all other types show GPS and uuid rows instead. A
        // null response has a null type, which differs from Web, so it gets the device rows filled
        // with "---".
        if (resp?.type == CategoryType.Web.type) {
            list.add(LabelItem.VO("取证地址", null, null, resp.address))
        }

        if (resp?.type != CategoryType.Web.type) {
            list.addAll(listOf(
                    LabelItem.VO("经纬度", null, null, resp?.deviceInfo?.gps?.ifEmpty { "---" } ?: "---"),
                    LabelItem.VO("uuid", null, null, resp?.deviceInfo?.uuid ?: "---")
                              ))
        }
        // The confirmation row with certUrl appears only when status equals
        // EvidenceStatus.SUCCEED.status.
        if (resp?.status == EvidenceStatus.SUCCEED.status) {
            list.add(ArrowLabelItem.VO("确认函", "点击查看", TAG_CONFIRM_URL, resp.certUrl))
        }
        list.addAll(getBlockInfo(resp?.blockTime,
                resp?.belongsTo,
                "取证Hash",
                resp?.evidenceHash,
                resp?.txHash))
        // enableTimeInfo is a nullable Boolean, so a null value counts as false and the
        // trusted-time section is left out.
        if (resp?.enableTimeInfo == true) {
            list.addAll(getTimeInfoList(resp))
        }
        // The trailing spacer is 52 dp, converted to pixels, and is always the last row.
        list.add(SpaceProvider.Item(height = 52.dp2px()))
        return list
    }

    /**
     * Evidence records get no status, address or trusted-time rows. Their confirmation row is
     * always added, with a null URL.
     */
    private fun mapperDetail2List(resp: EvidenceDetailResponse?): List<Any> {
        val list = mutableListOf<Any>()
        list.add(TypeDelegate.VO(
                resp?.evidenceId,
                resp?.evidenceName,
                resp?.type?.let { CategoryType.mapper(it) },
                resp?.content,
                resp?.url
                                ))
        list.addAll(listOf(
                SectionDelegate.VO("存证信息"),
                LabelItem.VO("存证号", null, null, resp?.evidenceId),
                LabelItem.VO("存证来源", null, null, resp?.originName),
                ArrowLabelItem.VO("确认函", "点击查看", TAG_CONFIRM_URL, null)
                        ))

        list.addAll(getBlockInfo(resp?.time,
                resp?.belongsTo,
                "存证Hash",
                resp?.evidenceHash,
                resp?.txHash))
        list.add(SpaceProvider.Item(height = 52.dp2px()))
        return list
    }

    /**
     * Status 1, 2 and 3 each map to their own colored rich-text label. Any other value, null
     * included, gives an empty string.
     */
    private fun Int?.getStateText() =
            when (this) {
                1 -> QuSpan.Builder()
                        .append("取证中")
                        .setColor(Color.parseColor("#FDA72E"))
                        .create()
                        .richTxt()
                2 -> QuSpan.Builder()
                        .append("取证成功")
                        .setColor(Color.parseColor("#16BB83"))
                        .create()
                        .richTxt()
                3 -> QuSpan.Builder()
                        .append("取证失败")
                        .setColor(Color.parseColor("#FF3B30"))
                        .create()
                        .richTxt()
                else -> ""
            }

    /**
     * Both mappers use this block and pass their own hash label. Missing hashes show "---", while
     * a null time leaves the row value null. Only the last copyable row has showDivider set to
     * false.
     */
    private fun getBlockInfo(time: Long?, blockBelong: String?, hashLabel: String, hash: String?, txHash: String?): List<Any> {
        return listOf(
                SectionDelegate.VO("区块链信息"),
                LabelItem.VO("上链时间", null, null, time?.format("yyyy-MM-dd HH:mm:ss")),
                LabelItem.VO("所属区块链", null, null, blockBelong),
                CopyableLabelItem.VO(hashLabel, hash ?: "---", showDivider = true),
                CopyableLabelItem.VO("交易Hash", txHash ?: "---", showDivider = false)
                            )
    }

    /**
     * Builds a section of three rows. A missing provider or time shows "---", and the fee row is
     * formatted by getFeeText.
     */
    private fun getNotarizeInfo(logo: String?,
                                notarizeProvider: String?,
                                notarizeTime: Long?,
                                fee: String?): List<Any> {
        return listOf(
                SectionDelegate.VO("公证信息"),
                LabelItem.VO("公证服务提供方", logo, null, notarizeProvider ?: "---"),
                LabelItem.VO("公证申请时间", null, null, notarizeTime?.format("yyyy-MM-dd HH:mm:ss") ?: "---"),
                LabelItem.VO("预估费用", null, null, fee.getFeeText())
                            )
    }

    /**
     * Null, empty or whitespace-only input gives "---". Otherwise "12.5" becomes the colored rich
     * text "￥12.5".
     */
    private fun String?.getFeeText() =
            if (isNullOrBlank()) {
                "---"
            } else {
                QuSpan.Builder()
                        .append("￥$this")
                        .setColor(Color.parseColor("#FDA72E"))
                        .create()
                        .richTxt()
            }

    private fun getTimeInfoList(resp: ForensicsDetailResponse?): List<Any> {
        // The certificate URL is built from BASE_URL plus the serial number, or is null when the
        // serial is null or blank.
        val certUrl = if (resp?.serialNumber.isNullOrBlank()) {
            null
        } else {
            "${BuildConfig.BASE_URL}v2/forensics/chinattasCertificate?serialNumber=${resp!!.serialNumber}"
        }
        return listOf(
                SectionDelegate.VO("可信时间凭证"),
                ArrowLabelItem.VO("可信时间凭证认证证书", "点击查看", TAG_TIMESTAMP, certUrl),
                CopyableLabelItem.VO("可信时间凭证标识号", resp?.serialNumber ?: "---", showDivider = true),
                CopyableLabelItem.VO("tsr凭证字符串", resp?.tsr ?: "---", showDivider = false),
                LinkItem.VO("可信时间验证地址", resp?.checkTimeUrl.getCheckUrlText(), resp?.checkTimeUrl, false)
                            )
    }

    /**
     * Blank or null input gives plain "---". Otherwise the URL is returned as underlined, colored
     * span text.
     */
    private fun String?.getCheckUrlText(): CharSequence {
        if (isNullOrBlank()) {
            return "---"
        }
        return SpanUtils()
                .append(this)
                .setUnderline()
                .setForegroundColor(Color.parseColor("#2D7FEB"))
                .create()
    }

}
