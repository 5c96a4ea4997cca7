/*
 * Fills the router's route table by binding string paths to activity classes through
 * Router.instance.registerRoute, grouped by feature area. Paths are plain keys, not patterns: some
 * carry a leading slash and others do not, so callers must pass each key exactly as written here.
 * register has to run before any navigation or path-based activity lookup, since those resolve
 * paths through the same table.
 */
package cn.dralatia.android.qurouter

import cn.dralatia.filoink.account_module.aboutUs.AboutUsActivity
import cn.dralatia.filoink.account_module.auth.authResult.AuthResultActivity
import cn.dralatia.filoink.account_module.auth.authResult.FaceDetectFailActivity
import cn.dralatia.filoink.account_module.auth.authResult.OrgAuthFailedActivity
import cn.dralatia.filoink.account_module.auth.company.bankNamePicker.BankPickerActivity
import cn.dralatia.filoink.account_module.auth.company.result.OrgAuthResultActivity
import cn.dralatia.filoink.account_module.auth.company.submitInfo.SubmitCompanyInfoActivity
import cn.dralatia.filoink.account_module.auth.company.verifyAmount.VerifyAmountActivity
import cn.dralatia.filoink.account_module.auth.faceDetect.FaceDetectActivity
import cn.dralatia.filoink.account_module.auth.personal.SubmitPersonalInfoActivity
import cn.dralatia.filoink.account_module.auth.selectLocation.LegalNationalityActivity
import cn.dralatia.filoink.account_module.auth.startAuth.StartAuthActivity
import cn.dralatia.filoink.account_module.getCode.GetCodeActivity
import cn.dralatia.filoink.account_module.login.LoginActivity
import cn.dralatia.filoink.account_module.modifyPwd.ModifyPwdActivity
import cn.dralatia.filoink.account_module.register.RegisterActivity
import cn.dralatia.filoink.account_module.setPwd.SetPwdActivity
import cn.dralatia.filoink.account_module.upgradeUsername.UpgradeUsernameActivity
import cn.dralatia.filoink.account_module.userCentre.UserCentreActivity
import cn.dralatia.filoink.account_module.verifyCode.CodeVerifyActivity
import cn.dralatia.filoink.blank.BlankActivity
import cn.dralatia.filoink.evis_module.aipen.bluetooth.PenBlueToothActivity
import cn.dralatia.filoink.evis_module.aipen.draw.PenDrawActivity
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import cn.dralatia.filoink.evis_module.content.EvidenceContentActivity
import cn.dralatia.filoink.evis_module.file.EvidenceFileActivity
import cn.dralatia.filoink.evis_module.notarize.NotarizeCompleteActivity
import cn.dralatia.filoink.evis_module.photo.PhotoFormActivity
import cn.dralatia.filoink.evis_module.v2.audio.forensics.ForensicsAudioActivity
import cn.dralatia.filoink.evis_module.v2.audio.forensics.ForensicsAudioLocalActivity
import cn.dralatia.filoink.evis_module.v2.forensicsform.ForensicsFormActivity
import cn.dralatia.filoink.evis_module.v2.screen.screenRecord.ForensicsScreenActivity
import cn.dralatia.filoink.evis_module.v2.screen.screenRecord.ForensicsScreenLocalActivity
import cn.dralatia.filoink.evis_module.v2.video.videoRecord.ForensicsVideoRecordActivity
import cn.dralatia.filoink.guide.GuideActivity
import cn.dralatia.filoink.h5.SimpleH5WebActivity
import cn.dralatia.filoink.main.MainActivity
import cn.dralatia.filoink.media_module.image.PhotoPreviewActivity
import cn.dralatia.filoink.media_module.imageCrop.ImageCropActivity
import cn.dralatia.filoink.media_module.largeImage.WebScreenshotPreviewActivity
import cn.dralatia.filoink.media_module.pdf.PdfPreviewActivity
import cn.dralatia.filoink.media_module.text.ContentPreviewActivity
import cn.dralatia.filoink.media_module.unsupport.NotSupportPreviewActivity
import cn.dralatia.filoink.media_module.videoPlayer.VideoPlayerActivity

/**
 * 注册目标 Activity
 */
class AppRouteTable : RouteTable {
    /**
     * The whole body runs with Router.instance as receiver, so every registerRoute call targets
     * that one router object.
     */
    override fun register() {
        Router.instance.run {
            // The guide screen sits under the main/ prefix, while MainActivity is registered last
            // under the bare key main; the two are separate keys.
            registerRoute("main/guide", GuideActivity::class.java)

            // The leading slash is part of the key, so web/simple/h5 without it would not resolve
            // to this activity.
            registerRoute("/web/simple/h5", SimpleH5WebActivity::class.java)

            // account module
            registerRoute("account/aboutUs", AboutUsActivity::class.java)
            // Account keys mix styles (account/..., auth/..., org/..., and underscore names such
            // as user_centre), and QuActivityManager finds classes by these exact strings when
            // finishing or checking activities.
            registerRoute("account/personal", SubmitPersonalInfoActivity::class.java)
            registerRoute("account/authResult", AuthResultActivity::class.java)
            // The face-detection failure key has a leading slash, unlike the neighbouring auth/
            // keys.
            registerRoute("/auth/faceFail", FaceDetectFailActivity::class.java)
            registerRoute("org/auth/fail", OrgAuthFailedActivity::class.java)
            registerRoute("auth/faceDetect", FaceDetectActivity::class.java)
            registerRoute("account/auth", StartAuthActivity::class.java)
            registerRoute("auth/legalNationality", LegalNationalityActivity::class.java)
            registerRoute("auth/orgVerifyAmount", VerifyAmountActivity::class.java)
            registerRoute("auth/backNamePicker", BankPickerActivity::class.java)
            registerRoute("auth/orgResult", OrgAuthResultActivity::class.java)
            registerRoute("account/org", SubmitCompanyInfoActivity::class.java)
            registerRoute("user_centre", UserCentreActivity::class.java)
            registerRoute("pwd_set", SetPwdActivity::class.java)
            registerRoute("register", RegisterActivity::class.java)
            registerRoute("account/username", UpgradeUsernameActivity::class.java)
            registerRoute("code_verify", CodeVerifyActivity::class.java)
            registerRoute("/account/getCode", GetCodeActivity::class.java)
            registerRoute("login", LoginActivity::class.java)
            registerRoute("modify_pwd", ModifyPwdActivity::class.java)

            // media module
            registerRoute("not_support_preview", NotSupportPreviewActivity::class.java)
            registerRoute("video_player", VideoPlayerActivity::class.java)
            registerRoute("/pefPreview", PdfPreviewActivity::class.java)
            registerRoute("picture_preview", PhotoPreviewActivity::class.java)
            registerRoute("web_screenshot_preview", WebScreenshotPreviewActivity::class.java)
            registerRoute("image_crop", ImageCropActivity::class.java)
            registerRoute("content_preview", ContentPreviewActivity::class.java)
            // blank is registered in this group, although its class comes from the blank package
            // rather than media_module.
            registerRoute("blank", BlankActivity::class.java)

            // Evidence and forensics screens follow. The keys ending in 2 point at classes in the
            // v2 package, while the local audio and screen variants use slash-prefixed keys.
            registerRoute("evidence_file", EvidenceFileActivity::class.java)
            registerRoute("evidence_complete", EvisCompleteActivity::class.java)
            registerRoute("evidence_content", EvidenceContentActivity::class.java)
            registerRoute("forensics_video_record2", ForensicsVideoRecordActivity::class.java)
            // The common forensics form uses a path-style key with a leading slash, unlike the
            // flat evidence_* keys beside it.
            registerRoute("/forensics/commonForm", ForensicsFormActivity::class.java)

            registerRoute("/forensics_audio_local", ForensicsAudioLocalActivity::class.java)
            registerRoute("forensics_audio2", ForensicsAudioActivity::class.java)

            registerRoute("/forensics/screen_record_local", ForensicsScreenLocalActivity::class.java)
            registerRoute("forensics_screen_record2", ForensicsScreenActivity::class.java)

            // The two pen screens differ in both letter case and prefix style, so each key must be
            // copied exactly.
            registerRoute("/pen/bluetooth", PenBlueToothActivity::class.java)
            registerRoute("AiPen/draw", PenDrawActivity::class.java)

            // These two point at evis_module classes outside the v2 package, like evidence_file
            // above.
            registerRoute("notarize_complete", NotarizeCompleteActivity::class.java)
            registerRoute("forensics_photo_form", PhotoFormActivity::class.java)
            registerRoute("main", MainActivity::class.java)
        }
    }
}
