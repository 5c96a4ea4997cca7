/*
 * Open base activity for MvRx screens that sets up each screen in a fixed order. onCreate first
 * drops a repeated launcher start, then applies the status bar mode, sets the content from a
 * layout id or a built view, and finally calls the initWidget, initData, observeVM and
 * handleStatusBar hooks in that order. Subclasses override these hooks and the two getters. Rx
 * subscriptions passed through disposeOnClear or execute share one container that is cleared in
 * onDestroy.
 */
package cn.dralatia.filoink.mvrx

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import cn.dralatia.android.quuikit.errormanager.ActivitySource
import cn.dralatia.android.quuikit.errormanager.QuErrorManager
import cn.dralatia.filoink.error.FLCustomErrorHandler
import cn.dralatia.filoink.error.FLCustomErrorParser

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.DeliveryMode
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.RedeliverOnStart
import com.blankj.utilcode.util.BarUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlin.reflect.KProperty1

open class BaseActivity : AppCompatActivity(), MvRxView {

    /**
     * Created on first use and shared by disposeOnClear and execute.
     */
    private val disposables by lazy { CompositeDisposable() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //主activity存在时，屏蔽LAUNCHER再次启动的动作
        if (!isTaskRoot &&
            intent != null &&
            intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
            intent.action != null &&
            intent.action == Intent.ACTION_MAIN) {
            // A MAIN/LAUNCHER intent on an activity that is not the task root closes it at once.
            // The return skips the layout and hooks for an activity that is finishing.
            finish()
            return
        }

        // Only the two known modes change the status bar; any other value leaves it unchanged.
        val statusBarMode = getStatusBarMode()
        when (statusBarMode) {
            STATUS_BAR_MODE_LIGHT, STATUS_BAR_MODE_DARK -> {
                changeStatusBarMode(statusBarMode == STATUS_BAR_MODE_LIGHT)
            }
        }


        val layoutRes = getLayoutRes()
        // -1000 is the getLayoutRes default and means no layout id, so createContentView supplies
        // the view, an empty View unless overridden.
        if(layoutRes != -1000) {
            setContentView(layoutRes)
        } else{
            setContentView(createContentView())
        }

        // The hooks run after the content is set, so views from the layout can be looked up inside
        // them.
        initWidget()
        initData()
        observeVM()
        handleStatusBar()
    }

    open fun createContentView(): View = View(this)

    open fun initWidget() = Unit
    open fun initData() = Unit
    open fun observeVM() = Unit

    open fun handleStatusBar() {
        // This runs last in onCreate, so the white color is applied after the light or dark mode.
        BarUtils.setStatusBarColor(this, Color.WHITE)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Returns the same Disposable so it can be chained after subscribe.
     */
    fun Disposable.disposeOnClear(): Disposable {
        disposables.add(this)
        return this
    }

    fun <T> Observable<T>.execute(onNext: (T) -> Unit) {
        subscribe(onNext).disposeOnClear()
    }

    @JvmName("selectSubscribeOf")
    fun <S : MvRxState, A> selectSubscribe(
        vm: BaseMvRxViewModel<S>,
        prop1: KProperty1<S, A>,
        deliveryMode: DeliveryMode = RedeliverOnStart,
        subscriber: (A) -> Unit
    ): Disposable = vm.selectSubscribe(prop1, deliveryMode, subscriber)

    @JvmName("selectSubscribeOf")
    fun <S : MvRxState, A, B> selectSubscribe(
        vm: BaseMvRxViewModel<S>,
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        deliveryMode: DeliveryMode = RedeliverOnStart,
        subscriber: (A, B) -> Unit
    ): Disposable = vm.selectSubscribe(prop1, prop2, deliveryMode, subscriber)

    open fun getStatusBarMode(): Int = STATUS_BAR_MODE_LIGHT

    open fun getLayoutRes(): Int = -1000

    open fun handleCommonError(e: Throwable) {
        QuErrorManager.with(this)
            .exception()
            .error(e)
            .parser(FLCustomErrorParser(ActivitySource(this)))
            .handler(FLCustomErrorHandler())
            .start()
    }

    /**
     * No-op; state changes are handled through selectSubscribe callbacks instead.
     */
    override fun invalidate() = Unit

    private fun changeStatusBarMode(isLightMode: Boolean) {
        if (isLightMode) {
            QMUIStatusBarHelper.setStatusBarLightMode(this)
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this)
        }
    }

    companion object {
        const val STATUS_BAR_MODE_LIGHT = 1
        const val STATUS_BAR_MODE_DARK = 2
    }
}
