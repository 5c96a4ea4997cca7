package cn.dralatia.filoink.mvrx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import cn.dralatia.android.quuikit.errormanager.ActivitySource
import cn.dralatia.android.quuikit.errormanager.QuErrorManager
import cn.dralatia.filoink.error.FLCustomErrorHandler
import cn.dralatia.filoink.error.FLCustomErrorParser

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.DeliveryMode
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.RedeliverOnStart

import io.reactivex.disposables.Disposable

import kotlin.reflect.KProperty1

open class BaseFragment : Fragment(), MvRxView {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = createContentView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Same order as BaseActivity; the view exists, so subscriptions follow its lifecycle.
        initWidget()
        initData()
        observeVM()
    }

    open fun createContentView(): View? = null

    open fun initWidget() = Unit
    open fun initData() = Unit
    open fun observeVM() = Unit

    /**
     * Runs each time this page becomes the visible one: on resume while shown, and when a hidden
     * page is shown again.
     */
    open fun onSupportVisible() = Unit

    override fun onResume() {
        super.onResume()
        if (!isHidden) onSupportVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) onSupportVisible()
    }

    /**
     * The same handling as BaseActivity.handleCommonError, as a value that can be passed on.
     */
    val commonErrorHandler: (Throwable) -> Unit = { e ->
        val activity = requireActivity()
        QuErrorManager.with(activity)
            .exception()
            .error(e)
            .parser(FLCustomErrorParser(ActivitySource(activity)))
            .handler(FLCustomErrorHandler())
            .start()
    }

    @JvmName("selectSubscribeOf")
    fun <S : MvRxState, A> selectSubscribe(
        vm: BaseMvRxViewModel<S>,
        prop1: KProperty1<S, A>,
        deliveryMode: DeliveryMode = RedeliverOnStart,
        subscriber: (A) -> Unit
    ): Disposable = vm.selectSubscribe(prop1, deliveryMode, subscriber)

    /**
     * MvRx state changes redraw nothing unless a subclass overrides this.
     */
    override fun invalidate() = Unit
}
