/*
 * Shows live handwriting from a connected pen and uploads the drawing. initWidget clears old
 * points and registers a broadcast receiver. On point-buffer broadcasts, the receiver drains the
 * shared AiPenHelper point list onto penDrawView; on battery broadcasts it updates the battery
 * label. Submit asks for location permission, then passes drawContainer to the view model.
 * observeVM maps the request state to the progress dialog and, on success, to the completion
 * screen. onDestroy unregisters the receiver, clears points and disconnects the device.
 */
package cn.dralatia.filoink.evis_module.aipen.draw

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.util.DisplayMetrics
import android.util.Log
import android.view.View

import cn.dralatia.android.qurouter.IRouter
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.filoink.databinding.ActivityAiPenDrawBinding
import cn.dralatia.filoink.evis_module.aipen.AiPenHelper
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import cn.dralatia.filoink.evis_module.v2.audio.ForensicsPermissionHelper
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.mvrx.isComplete
import cn.dralatia.filoink.mvrx.isLoading
import cn.dralatia.filoink.mvrx.isSuccess

import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.bbb.bpen.model.PointData
import com.blankj.utilcode.util.LogUtils

class PenDrawActivity : BaseActivity() {

    private lateinit var binding: ActivityAiPenDrawBinding

    private val vm: AiPenDrawVM by viewModel()

    /**
     * Built on first use only; observeVM shows it while the request loads and dismisses it when
     * the request completes.
     */
    internal val loading: QuDialogFragment by lazy {
        createProgressDialog(this, "上传中...")
    }

    override fun createContentView(): View {
        binding = ActivityAiPenDrawBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        // Drops points buffered before this screen opened, so they are not drawn as part of the
        // new drawing.
        AiPenHelper.getInstance().clearPointData()
        binding.appBar.onBackClick {
            finish()
        }
        binding.appBar.setTitle("趣链AI笔")
        binding.appBar.setRightBtn("提交", true)
        binding.appBar.onRightBtnClick {
            checkPermissionAndSubmit()
        }

        binding.tvDeviceName.text = parse<String>(ARG_DEVICE_NAME)
        binding.penDrawView.initDraw()
        val metrics = DisplayMetrics()
        c_width = windowManager.defaultDisplay.width.toFloat()
        c_height = windowManager.defaultDisplay.height.toFloat()
        // Registered here and unregistered in onDestroy; the two calls must stay paired, because
        // unregistering a receiver that was never registered throws.
        registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
    }

    private fun checkPermissionAndSubmit() {
        // The submission is the callback handed to the location permission request, not a direct
        // call.
        ForensicsPermissionHelper.requestLocation(this, false) {
            vm.submit(binding.drawContainer)
        }
    }

    override fun observeVM() {
        // UniqueOnly("req") keeps this subscription single. On success it clears the stack down to
        // the "/pen/bluetooth" route and opens the completion screen for AI_PEN.
        vm.selectSubscribe(PenDrawState::req, UniqueOnly("req")) {
            it.isSuccess {
                QuActivityManager.INSTANCE.clearTop("/pen/bluetooth", true)
                EvisCompleteActivity.route(CategoryType.AI_PEN).go(this@PenDrawActivity)
            }
            it.isComplete {
                loading.dismiss()
            }
            it.isLoading {
                loading.show()
            }
        }
    }

    /**
     * True while drawData is draining the list, so a buffer broadcast arriving meanwhile does not
     * start a second drain.
     */
    var isReciesdata = false
    var c_width = 0f
    var c_height = 0f
    /**
     * Colour used for every point drawn.
     */
    var cr = Color.BLACK

    private val mGattUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            LogUtils.d("PenDrawActivity", "onreceice")
            // These action strings must match the ones added in makeGattUpdateIntentFilter.
            if (action == "ACTION_RECIEVE_DBUFF") {
                if (!isReciesdata) {
                    drawData()
                }
            } else if (action == "ACTION_RECIEVE_POW") {
                intent.extras?.apply {
                    // A missing "pow" extra reads as 0, so the label shows "电量:0%".
                    val pow = getInt("pow")
                    binding.tvBattery.text = "电量:$pow%"
                }
            }
        }
    }


    private fun makeGattUpdateIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_RECIEVE_DBUFF")
        intentFilter.addAction("ACTION_RECIEVE_POW")
        return intentFilter
    }

    /**
     * Takes points from the head of the helper's list, removing each one before handling it, so
     * null entries and stroke-end markers are discarded too.
     */
    fun drawData() {
        isReciesdata = true
        val list = AiPenHelper.getInstance().getPointData()
        var currentTimeMillis = System.currentTimeMillis()

        while (list.size > 0) {
            val data = list[0]
            AiPenHelper.getInstance().removePoint(0)

            if (data == null) continue

            // Stroke-end markers carry no ink, so they are skipped rather than drawn.
            if (data.isIs_last()) {
                Log.d("onDraw ", "drawData 笔画结束 ")
                continue
            }
            Log.d("onDraw ", "drawData $c_width $c_height")
            binding.penDrawView.drawBmpPoint(data, cr, data.getlinewidth())
            // refresh the view at most about every 32 ms while draining points
            if (System.currentTimeMillis() - currentTimeMillis >= 32) {
                currentTimeMillis = System.currentTimeMillis()
                binding.penDrawView.invalidate()
            }
        }
        // This final redraw shows any points drawn after the last throttled refresh.
        binding.penDrawView.invalidate()
        isReciesdata = false
    }


    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mGattUpdateReceiver)
        AiPenHelper.getInstance().clearPointData()
        // Clears leftover points and drops the pen connection when the screen goes away.
        AiPenHelper.getInstance().disConnectDevice()
    }


    companion object {
        const val PATH = "AiPen/draw"
        const val ARG_DEVICE_NAME = "ARG_DEVICE_NAME"
        /**
         * Attaches the device name under ARG_DEVICE_NAME; initWidget reads it back with parse.
         */
        fun route(name: String): IRouter = Router.getInstance().build(PATH).with(ARG_DEVICE_NAME, name)
    }
}
