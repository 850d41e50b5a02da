/*
 * Launch helpers shared by this source set's Robolectric tests, plus tests of the start path.
 * launchFromLauncher sets up the manifest's launch activity and advances the looper clock by
 * SplashAct.SPLASH_MILLIS. It then returns the intent the finishing splash started. start builds
 * and sets up whatever activity an intent names, and idle drains the main looper after each step.
 */
package com.obrorix.scan.blitz

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.Looper
import app.scan.ui.HistoryFrag
import app.scan.ui.RackCodeFragment
import com.obrorix.scan.blitz.pest.WolfService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the tasks already due on the paused main looper; posts delayed past the current fake time
 * stay queued, which is why launchFromLauncher uses idleFor instead.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** What the launcher activity of the manifest starts once its splash has handed over. */
fun launchFromLauncher(): Intent {
    val app = RuntimeEnvironment.getApplication()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val splash = start(launch)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAct.SPLASH_MILLIS))
    assertTrue(splash.isFinishing)
    return shadowOf(splash).nextStartedActivity
}

fun start(intent: Intent): Activity {
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    val activity = Robolectric.buildActivity(type, intent).setup().get()
    idle()
    return activity
}

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherReachesMainScreenWhoseScanPageStopsAtTheHiddenPermission() {
        val main = launchFromLauncher()
        assertEquals(RackMainAct::class.java.name, main.component!!.className)
        // HomeFrag.onStart asks for a permission whose name is hidden (empty here)
        val stop = assertThrows(IllegalArgumentException::class.java) { start(main) }
        assertTrue(stop.message!!.startsWith("Permission request"))
    }

    @Test
    fun eachTabSelectsItsPage() {
        val controller = Robolectric.buildActivity(RackMainAct::class.java).create()
        val main = controller.get()
        main.binding.pager.setCurrentItem(1, false) // the scan page can't start here (see above)
        controller.start().resume().visible()
        idle()
        val tabs = main.binding.tabLayout
        assertEquals(listOf("Scan", "Create", "History"),
            (0 until tabs.tabCount).map { main.getString(RackMainAct.TAB_LABELS[it]) })
        assertEquals(1, tabs.selectedTabPosition)
        for ((index, page) in listOf(1 to RackCodeFragment::class.java, 2 to HistoryFrag::class.java)) {
            tabs.getTabAt(index)!!.select()
            idle()
            assertEquals(index, main.binding.pager.currentItem)
            // The loop starts at page 1, which is already selected. single fails if no page or
            // more than one is resumed, so only the chosen page may be active.
            assertTrue(page.isInstance(main.supportFragmentManager.fragments.single { it.isResumed }))
        }
    }

    @Test
    fun wolfServiceRunsAfterTheStart() {
        // Nothing in this test starts a service, so this start was queued while the application
        // was being set up.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(WolfService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(WolfService::class.java, started).create().get()
        // START_STICKY asks the system to recreate the service with a null intent if it is killed
        // after this start.
        assertEquals(Service.START_STICKY, service.onStartCommand(started, 0, 1))
    }
}
