/*
 * Turns evidence and forensics detail responses into the ordered row list for a detail screen, and
 * wraps the related network calls as RxJava Observables. getDetail picks an API by category and
 * maps the response through one of two mappers. Each mapper builds a mixed List<Any> of view
 * objects: a header, section titles, plain, multi-line, copyable and arrow rows, optional action
 * rows, and a final spacer. The confirm-letter, data-certificate and property methods each build a
 * GetConfirmDTO from the category and id, differing only in the scene string and the endpoint.
 * Rows that need different handling carry the tag constants from the companion object.
 */
package cn.dralatia.filoink.evis_module.detail

import android.graphics.Color

import cn.dralatia.android.quuikit.richtxt.QuSpan
import cn.dralatia.android.utillib.format
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.BuildConfig
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.constants.EvidenceStatus
import cn.dralatia.filoink.baselib.constants.EvidenceType
import cn.dralatia.filoink.baselib.constants.PropertyType
import cn.dralatia.filoink.baselib.dto.DataConfirmURLDTO
import cn.dralatia.filoink.baselib.dto.EvidenceDetailResponse
import cn.dralatia.filoink.baselib.dto.ForensicsDetailResponse
import cn.dralatia.filoink.baselib.dto.NotarizeRequest
import cn.dralatia.filoink.baselib.dto.evidence.GetConfirmDTO
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.EvidenceApi
import cn.dralatia.filoink.baselib.http.service.ForensicsApi
import cn.dralatia.filoink.baselib.http.service.NotarizeApi
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.category.NOTARIZE
import cn.dralatia.filoink.evis_module.detail.delegate.ArrowLabelItem
import cn.dralatia.filoink.evis_module.detail.delegate.ConfirmDelegate
import cn.dralatia.filoink.evis_module.detail.delegate.CopyableLabelItem
import cn.dralatia.filoink.evis_module.detail.delegate.DataCertItem
import cn.dralatia.filoink.evis_module.detail.delegate.LabelItem
import cn.dralatia.filoink.evis_module.detail.delegate.LinkItem
import cn.dralatia.filoink.evis_module.detail.delegate.MultiLineLabelItem
import cn.dralatia.filoink.evis_module.detail.delegate.SectionDelegate
import cn.dralatia.filoink.evis_module.detail.delegate.TypeDelegate
import cn.dralatia.filoink.ext.dp2px
import cn.dralatia.filoink.network.handle
import cn.dralatia.filoink.widget.SpaceProvider

import com.blankj.utilcode.util.SpanUtils

import io.reactivex.Observable

class EvidenceDetailRepo {
    /**
     * The three service proxies come from the shared QuClient instance and are obtained once for
     * each repo instance.
     */
    private val forensicsApi = QuClient.INSTANCE.provideApi(ForensicsApi::class.java)
    private val evidenceApi = QuClient.INSTANCE.provideApi(EvidenceApi::class.java)
    private val notarizeApi = QuClient.INSTANCE.provideApi(NotarizeApi::class.java)

    fun getDetail(type: CategoryType, id: String): Observable<List<Any>> {
        return if (type.type == CategoryType.File.type
            || type.type == CategoryType.Content.type
            || type.type == CategoryType.Copyright.type
        ) {
            evidenceApi.detail(id).handle().map {
                mapperDetail2List(it)
            }
        } else {
            forensicsApi.detail(id).handle().map {
                mapperForensics2Detail(it)
            }
        }.subscribeOnIO()
    }

    /**
     * A forensics category sends "FORENSICS" and every other category sends "EVIDENCE", with the
     * "DATA_PRESERVATION" scene. No scheduler is set here, so the caller chooses one.
     */
    fun getDataCertConfirm(type: CategoryType, id: String): Observable<DataConfirmURLDTO> {
        val evidenceType =
            if (CategoryType.getEvidenceType(type) == EvidenceType.FORENSICS) "FORENSICS" else "EVIDENCE"
        val dto = GetConfirmDTO(evidenceType, id, "DATA_PRESERVATION")
        return evidenceApi.dataConfirm(dto).handle()
    }

    /**
     * Builds the same DTO as getDataCertConfirm but sends it to the check endpoint instead.
     */
    fun checkDataCertConfirm(type: CategoryType, id: String): Observable<DataConfirmURLDTO> {
        val evidenceType =
            if (CategoryType.getEvidenceType(type) == EvidenceType.FORENSICS) "FORENSICS" else "EVIDENCE"
        val dto = GetConfirmDTO(evidenceType, id, "DATA_PRESERVATION")
        return evidenceApi.dataConfirmCheck(dto).handle()
    }

    /**
     * Uses the "DEFAULT" scene and keeps only the url field of the response.
     */
    fun getConfirmUrl(type: CategoryType, id: String): Observable<String> {
        val evidenceType =
            if (CategoryType.getEvidenceType(type) == EvidenceType.FORENSICS) "FORENSICS" else "EVIDENCE"
        val dto = GetConfirmDTO(evidenceType, id, "DEFAULT")
        return evidenceApi.getConfirmUrl(dto).handle().map { it.url }
    }

    /**
     * Always sends "EVIDENCE" with the "WORK_EVIDENCE" scene, whatever the category, and returns
     * the whole DTO rather than just the url.
     */
    fun getPropertyUrl(id: String): Observable<DataConfirmURLDTO> {
        val dto = GetConfirmDTO("EVIDENCE", id, "WORK_EVIDENCE")
        return evidenceApi.getConfirmUrl(dto).handle()
    }

    /**
     * Here subscribeOnIO is applied before handle, while getDetail applies it after mapping.
     */
    fun notarize(body: NotarizeRequest): Observable<Any> {
        return notarizeApi.notarize(body).subscribeOnIO().handle()
    }

    /**
     * Every field is read through safe calls, so a null response still yields a full list. That
     * list holds the header, rows showing "---", an empty status, the address and uuid rows, the
     * block section and the spacer.
     */
    private fun mapperForensics2Detail(resp: ForensicsDetailResponse?): List<Any> {
        val list = mutableListOf<Any>()

        list.add(
            TypeDelegate.VO(
                id = resp?.id,
                title = resp?.name,
                type = resp?.type?.let { CategoryType.mapper(it) },
                resources = resp?.url,
                thumbnail = resp?.smallUrl,
                size = resp?.size,
                status = resp?.status
            )
        )

        // Base order: section title, record number, time scope, status.
        val infoList = mutableListOf<Any>(
            SectionDelegate.VO("取证信息"),
            LabelItem.VO("取证号", content = resp?.id),
            MultiLineLabelItem.VO(
                "取证时间", getNotEmptyText(resp?.forTimeScope)
            ),
            LabelItem.VO("取证状态", content = resp?.status.getStateText("取证")),
        )
        // Inserting at index 2 puts the submit time between the record number and the time scope
        // for Web records only.
        if (resp?.type == CategoryType.Web.type) {
            infoList.add(
                2, LabelItem.VO(
                    "取证提交时间",
                    content = getNotEmptyText(resp.applyTime)
                )
            )
        }
        list.addAll(infoList)

        // Web records show the captured address; every other type shows the device location and
        // uuid instead.
        if (resp?.type == CategoryType.Web.type){
            list.add(
                LabelItem.VO(
                    "取证网址", content = getNotEmptyText(resp.address)
                )
            )
        }
        if (resp?.type != CategoryType.Web.type){
            list.add(
                MultiLineLabelItem.VO(
                    "取证地址", getNotEmptyText(resp?.deviceInfo?.gps
                        .isNullOrBlank().let {
                            // The location row is filled only when gps is non-blank. The address
                            // is then the first line and gps the second. For example, a null
                            // address with gps "G" gives "\nG"; a blank gps gives "---".
                            if (it) null else "${resp?.deviceInfo?.address ?: ""}\n${resp?.deviceInfo?.gps}"
                        })
                )
            )
            list.add(
                LabelItem.VO(
                    "uuid", content = getNotEmptyText(resp?.deviceInfo?.uuid)
                )
            )
        }
        // The confirm-letter row keeps certUrl as originValue. The data-certificate row gets
        // dataCertUrl, and a null free flag counts as not free.
        if (resp?.status == EvidenceStatus.SUCCEED.status) {
            list.add(
                ArrowLabelItem.VO(
                    "数据确认函", content = "点击查看", tag = TAG_CONFIRM_URL,
                    originValue = resp.certUrl
                )
            )
            list.add(getDataCertItem(resp.dataCertUrl, resp.dataCertIsFree ?: false))
        }

        // Only PHONE records get the call section, with caller and callee numbers shown as "---"
        // when missing.
        if (resp?.type == CategoryType.PHONE.type) {
            list.add(SectionDelegate.VO("通话信息"))
            list.add(
                LabelItem.VO(
                    "拨号方手机号码",
                    content = getNotEmptyText(resp.callingRecord?.callingNumber)
                )
            )
            list.add(
                LabelItem.VO(
                    "接收方手机号码",
                    content = getNotEmptyText(resp.callingRecord?.calledNumber)
                )
            )
        }

        list.addAll(getBlockInfo(
            resp?.blockTime,
            resp?.belongsTo,
            resp?.evidenceHash,
            resp?.txHash
        ))

        // The trusted-time section is added only when enableTimeInfo is exactly true; null counts
        // as off.
        if (resp?.enableTimeInfo == true) {
            list.addAll(getTimeInfoList(resp))
        }
        // Succeeded records not yet notarized end with the notarization button.
        if (resp?.status == EvidenceStatus.SUCCEED.status && resp.notarizeStatus != true) list.add(ConfirmDelegate.VO(resp.id, NOTARIZE, resp.type?.let { CategoryType.mapper(it) }))
        // Every list from either mapper ends with a 52dp spacer item.
        list.add(SpaceProvider.Item(height = dp2px(52)))
        return list
    }

    /**
     * Maps evidence details the same way, but has no location or time-stamp sections, and the
     * header carries content instead of a thumbnail or size.
     */
    private fun mapperDetail2List(resp: EvidenceDetailResponse?): List<Any> {
        val list = mutableListOf<Any>()

        list.add(
            TypeDelegate.VO(
                id = resp?.evidenceId,
                title = resp?.evidenceName,
                type = resp?.type?.let { CategoryType.mapper(it) },
                content = resp?.content,
                resources = resp?.url,
                status = resp?.status
            )
        )

        list.addAll(listOf(
            SectionDelegate.VO("存证信息"),
            LabelItem.VO("存证号", content = resp?.evidenceId),
            LabelItem.VO("存证状态", content = resp?.status.getStateText("存证")),
            LabelItem.VO("存证来源", content = resp?.originName)
        ))
        // The null check in the condition runs before the !! on propertyType below.
        if (resp?.type == CategoryType.Copyright.type
            && resp.propertyType != null
        ) {
            list.add(
                LabelItem.VO(
                    "作品类型",
                    content = PropertyType.mapper(resp.propertyType!!).desc
                )
            )
        }
        // The certificate row appears only when the selected service pack equals 1.
        if (resp?.type == CategoryType.Copyright.type
            && resp.servicePack?.selectedServicePack == 1
        ) {
            list.add(ArrowLabelItem.VO("作品证书", "点击查看", TAG_COPYRIGHT_CERT))
        }

        val showConfirm = resp?.status == EvidenceStatus.SUCCEED.status
        if (showConfirm){
            val vo = ArrowLabelItem.VO("数据确认函", "点击查看", TAG_CONFIRM_URL)
            // resp!! holds because showConfirm is true only when resp is non-null.
            val isFree = resp!!.dataCertIsFree ?: false
            // The url passed is always null, so this is the untitled certificate variant that
            // carries only the free flag.
            val vo1 = getDataCertItem(null, isFree)
            list += vo
            list += vo1
            // Copyright evidence shows neither entry, file evidence shows no data certificate
            if (resp.type == CategoryType.Copyright.type){
                list -=vo
            }
            if (resp.type == CategoryType.Copyright.type){
                list -= vo1
            }
            if (resp.type == CategoryType.File.type) {
                list -= vo1
            }
        }
        list.addAll(getBlockInfo(
            resp?.time,
            resp?.belongsTo,
            resp?.evidenceHash,
            resp?.txHash
        ))
        // Succeeded records not yet notarized end with the notarization button.
        if (resp?.status == EvidenceStatus.SUCCEED.status && resp.notarizeStatus != true) list.add(ConfirmDelegate.VO(resp.evidenceId, NOTARIZE, resp.type?.let { CategoryType.mapper(it) }))
        list.add(SpaceProvider.Item(height = dp2px(52)))
        return list
    }

    /**
     * An extension on a nullable status. ING gives the same "上链中" text whatever typeStr is.
     * SUCCEED and FAIL append the result to typeStr, so SUCCEED with "存证" gives a green "存证成功".
     * Null or any other value gives an empty string.
     */
    private fun Int?.getStateText(
        typeStr: String
    ): CharSequence {
        return when {
            this == EvidenceStatus.ING.status -> QuSpan.Builder()
                .append("上链中")
                .setColor(Color.parseColor("#FDA72E"))
                .create()
                .richTxt()
            this == EvidenceStatus.SUCCEED.status -> QuSpan.Builder()
                .append("${typeStr}成功")
                .setColor(Color.parseColor("#16BB83"))
                .create()
                .richTxt()

            this == EvidenceStatus.FAIL.status -> QuSpan.Builder()
                .append("${typeStr}失败")
                .setColor(Color.parseColor("#FF3B30"))
                .create()
                .richTxt()

            else -> ""
        }
    }

    /**
     * Builds the blockchain section shared by both mappers. A null time becomes "---"; otherwise
     * it is formatted as yyyy-MM-dd HH:mm:ss. The two copyable rows carry tags and the note icon,
     * and only the last one has no divider.
     */
    private fun getBlockInfo(
        time: Long?,
        blockBelong: String?,
        hash: String?,
        txHash: String?
    ): List<Any> {
        return listOf(
            SectionDelegate.VO("区块链信息"),
            LabelItem.VO(
                "上链时间",
                content = getNotEmptyText(time?.let { it.format("yyyy-MM-dd HH:mm:ss") })
            ),
            LabelItem.VO("所属区块链", content = getNotEmptyText(blockBelong)),
            CopyableLabelItem.VO(
                "证据指纹", content = getNotEmptyText(hash),
                showDivider = true, leftIcon = R.drawable.icon_detail_note,
                tag = TAG_TX_HASH
            ),
            CopyableLabelItem.VO(
                "印刻链唯一编号", content = getNotEmptyText(txHash),
                showDivider = false, leftIcon = R.drawable.icon_detail_note, tag = TAG_CHAIN_ID
            )
        )
    }

    /**
     * Shared only by the forensics mapper, and called only when time info is enabled.
     */
    private fun getTimeInfoList(resp: ForensicsDetailResponse?): List<Any> {
        // A non-blank serial number gives BuildConfig.BASE_URL plus the certificate path with the
        // serial as a query parameter. Otherwise the arrow row gets a null url. The !! follows the
        // blank check.
        val checkUrl =
            if (resp?.serialNumber.isNullOrBlank()) null else "${BuildConfig.BASE_URL}v2/forensics/chinattasCertificate?serialNumber=${resp!!.serialNumber}"
        return listOf(
            SectionDelegate.VO("可信时间凭证"),
            ArrowLabelItem.VO("可信时间凭证认证证书", "点击查看", TAG_TIMESTAMP, checkUrl),
            CopyableLabelItem.VO(
                "可信时间凭证标识号",
                content = getNotEmptyText(resp?.serialNumber),
                showDivider = true
            ),
            CopyableLabelItem.VO(
                "时间凭证字符串",
                content = getNotEmptyText(resp?.tsr),
                showDivider = true
            ),
            LinkItem.VO(
                "可信时间验证地址", getCheckUrlText(resp?.checkTimeUrl),
                resp?.checkTimeUrl, false
            )
        )
    }

    /**
     * A blank or null url gives "---". Any other url is returned as underlined blue span text.
     */
    private fun getCheckUrlText(url: String?): CharSequence {
        if (url.isNullOrBlank()) {
            return "---"
        }
        return SpanUtils().apply {
            append(url)
            setUnderline()
            setForegroundColor(Color.parseColor("#2D7FEB"))
        }.create()
    }

    /**
     * Uses isNullOrEmpty, so whitespace-only text is shown as it is, unlike the isNullOrBlank
     * checks elsewhere in this class.
     */
    private fun getNotEmptyText(originText: String?): String {
        return if (originText.isNullOrEmpty()) "---" else originText
    }

    /**
     * A blank url gives an item that holds only the free flag. A non-blank url gives a titled
     * "数据保全证书" item carrying that url.
     */
    private fun getDataCertItem(url: String?, isFree: Boolean): Any {
        return if (url.isNullOrBlank()) {
            DataCertItem.VO(isFree = isFree)
        } else {
            DataCertItem.VO("数据保全证书", isFree, url)
        }
    }

    /**
     * Sends the id together with the type value of the evidence type derived from the category.
     */
    fun checkCommand(categoryType: CategoryType, id: String): Observable<Any> {
        val type = CategoryType.getEvidenceType(categoryType)
        return evidenceApi.checkCommand(id, type.type).handle()
    }


    /**
     * Constant string tags attached to rows. Rows with the same tag are meant to be treated alike.
     */
    companion object {
        const val TAG_PREVIEW = "TAG_PREVIEW"
        const val TAG_TIMESTAMP = "TAG_TIMESTAMP"
        const val TAG_COPYRIGHT_CERT = "TAG_COPYRIGHT_CERT"
        const val TAG_CONFIRM_URL = "TAG_CONFIRM_URL"
        const val TAG_TIMESTAMP_CHECK_URL = "TAG_TIMESTAMP_CHECK_URL"
        const val TAG_TX_HASH = "TAG_TX_HASH"
        const val TAG_CHAIN_ID = "TAG_CHAIN_ID"
        const val TAG_DATA_CERT = "TAG_DATA_CERT"
    }
}
