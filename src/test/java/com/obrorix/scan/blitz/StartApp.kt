/*
 * Sets up the launch activity and saves it, then moves the looper clock past
 * SplashAct.SPLASH_MILLIS. RackMainAct is built from the intent the splash started, and each tab
 * is selected and saved. host runs a step and drains the looper but only prints an exception, so a
 * failing step still leaves the later screenshots to be taken.
 */
package com.obrorix.scan.blitz

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app under Robolectric, its host, as README says (not a test; run it by name): the activity that
 * the manifest marks MAIN/LAUNCHER, the splash handing over, then a PNG under target/screens of each tab.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    private val screens = File("target/screens").apply { mkdirs() }

    private fun save(activity: Activity, name: String) {
        val root = activity.window.decorView
        // createBitmap throws on a zero width or height, so the window must be laid out. The
        // qualifiers set a 720 by 1280 pixel screen: 360dp and 640dp at the xhdpi factor of 2.
        val image = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(image))
        // PNG is lossless, so the quality of 100 is ignored.
        File(screens, "$name.png").outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${File(screens, "$name.png")}")
    }

    private fun host(step: String, action: () -> Unit) = try {
        action()
        shadowOf(Looper.getMainLooper()).idle()
    } catch (e: Exception) {
        println("$step stopped: $e")
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        save(splash, "splash")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAct.SPLASH_MILLIS))
        val next = shadowOf(splash).nextStartedActivity
        val main = Robolectric.buildActivity(RackMainAct::class.java, next).create()
        host("main screen") { main.start().resume().visible() }
        val tabs = main.get().binding.tabLayout
        for (index in 0 until tabs.tabCount) {
            host("tab $index") { tabs.getTabAt(index)!!.select() }
            // Names pair the index with the lowercased label, so tab 1 is saved as tab-1-create.
            save(main.get(), "tab-$index-" + main.get().getString(RackMainAct.TAB_LABELS[index]).lowercase())
        }
    }
}
