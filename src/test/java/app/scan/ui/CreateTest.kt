/*
 * Robolectric tests of the Create page of RackMainAct and of the RackCodeAct screen it opens.
 * createPage builds the activity and moves its pager to page 1 between create and start. It then
 * resumes the activity, drains the main looper and returns the one RackCodeFragment. The tests
 * click that fragment's views and read what was started from the application's shadow.
 */
package app.scan.ui

import android.content.Intent
import com.obrorix.scan.blitz.RackCodeAct
import com.obrorix.scan.blitz.RackMainAct
import com.obrorix.scan.blitz.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CreateTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun createPage(): RackCodeFragment {
        val controller = Robolectric.buildActivity(RackMainAct::class.java).create()
        controller.get().binding.pager.setCurrentItem(1, false) // the scan page can't start here (StartTest)
        controller.start().resume().visible()
        idle()
        // single() fails when no Create fragment, or more than one, was attached, so a duplicated
        // page breaks every test here.
        return controller.get().supportFragmentManager.fragments.filterIsInstance<RackCodeFragment>().single()
    }

    @Test
    fun emptyTextShowsToastAndATextOpensRackCodeAct() {
        val page = createPage()
        page.binding.enterEdit.setText("   ")
        page.binding.generateText.performClick()
        assertNotNull(ShadowToast.getLatestToast())
        // nextStartedActivity removes the intent it returns. So null here proves the blank click
        // started nothing, and the read below can only see the second click's intent.
        assertNull(shadowOf(app).nextStartedActivity)

        page.binding.enterEdit.setText(" https://example.org/a ")
        page.binding.generateText.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(RackCodeAct::class.java.name, opened.component!!.className)
        assertEquals("https://example.org/a", opened.getStringExtra(""))
        assertEquals("", page.binding.enterEdit.text.toString())
    }

    @Test
    fun urlAndTextSwitchesSelectOneAnother() {
        val page = createPage()
        assert(page.binding.urlLayout.isSelected && !page.binding.textLayout.isSelected)
        page.binding.textLayout.performClick()
        assert(!page.binding.urlLayout.isSelected && page.binding.textLayout.isSelected)
    }

    @Test
    fun rackCodeActShowsItsScreenUpToTheHiddenCharset() {
        val intent = Intent(app, RackCodeAct::class.java).putExtra("", "some text")
        val act = Robolectric.buildActivity(RackCodeAct::class.java, intent).setup().get()
        idle()
        assertEquals("some text", act.imagePath)
        // the QR image stops at the hidden charset hint and cache file name; back still closes the screen
        act.binding.backImage.performClick()
        assertTrue(act.isFinishing)
    }
}
