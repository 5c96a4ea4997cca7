/*
 * A base activity that runs its setup through four abstract hooks, each given the saved-instance
 * bundle, which is null on a first creation.
 */
package cn.dralatia.android.mvvmlite

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Sets the layout, then calls initComponents, initState and observeVM, in that order.
 */
abstract class MVVMBaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before any hook runs, so initComponents can already look up its views.
        setContentView(provideLayoutId())
        initComponents(savedInstanceState)
        initState(savedInstanceState)
        observeVM(savedInstanceState)
    }

    abstract fun provideLayoutId(): Int

    abstract fun initComponents(savedInstanceState: Bundle?)

    abstract fun initState(savedInstanceState: Bundle?)

    abstract fun observeVM(savedInstanceState: Bundle?)
}
