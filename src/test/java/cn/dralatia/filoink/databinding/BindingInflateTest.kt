/*
 * Finds the binding class names by listing the generated Java sources on disk and loads each one
 * by reflection. It then calls each class's static inflate() with a fresh FrameLayout as the
 * parent. Exceptions thrown inside inflate() become one message per class, and all of them are
 * reported together in a single assertion.
 */
package cn.dralatia.filoink.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Every committed binding that is in the build inflates its layout through its own inflate() and finds each view. */
@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(activity)
        // The path is resolved from the working directory. If the directory is missing, list()
        // returns null and the !! fails the test.
        val dir = File(System.getProperty("user.dir"), "../../target/main-src/cn/dralatia/filoink/databinding")
        val names = dir.list()!!.filter { it.endsWith("Binding.java") }.map { it.removeSuffix(".java") }
        val failures = names.mapNotNull { name ->
            val cls = Class.forName("cn.dralatia.filoink.databinding.$name")
            val parent = FrameLayout(activity)
            try {
                // Prefers the three-argument inflate(inflater, parent, attach), called with attach
                // false. Otherwise it falls back to the two-argument inflate(inflater, parent).
                val threeArgs = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
                if (threeArgs != null) threeArgs.invoke(null, inflater, parent, false)
                else cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
                null
            } catch (e: java.lang.reflect.InvocationTargetException) {
                "$name: ${e.targetException}"
            }
        }
        // The failure message lists every failing binding, one per line.
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        // Stops an empty or wrong directory from passing with zero checks.
        assertTrue(names.isNotEmpty())
    }
}
