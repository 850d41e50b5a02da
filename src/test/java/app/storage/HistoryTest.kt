/*
 * Robolectric tests of the Room storage and the History UI. An in-memory RackRoom is filled and
 * read with raw SQL, so its table is checked apart from the DAO; the DAO's calls, like
 * createDatabase, are expected to throw. The converters are checked by a round trip. The UI tests
 * reach HistoryFrag through RackMainAct with page 2 chosen before start, open RackDisplayAct from
 * a saved SessionData, and drive ActionDialogFragment through its buttons and an activity
 * recreation.
 */
package app.storage

import android.content.Intent
import android.view.View
import androidx.room.Room
import app.scan.ui.ActionDialogFragment
import app.scan.ui.HistoryFrag
import com.obrorix.scan.blitz.RackDisplayAct
import com.obrorix.scan.blitz.RackMainAct
import com.obrorix.scan.blitz.abc.RackRoom
import com.obrorix.scan.blitz.idle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun rackRoomCreatesTheTableThatTheGivenQueryReads() {
        // Robolectric runs tests on the main looper's thread, where Room refuses queries unless
        // allowMainThreadQueries is set.
        val db = Room.inMemoryDatabaseBuilder(app, RackRoom::class.java).allowMainThreadQueries().build()
        val sql = db.openHelper.writableDatabase
        for ((content, date) in listOf("older" to 1000L, "newer" to 2000L)) {
            sql.execSQL("INSERT INTO RackEntity (content, date, flag) VALUES (?, ?, ?)", arrayOf(content, date, 1))
        }
        // The rows go in oldest first, so the descending order must reverse them: date 2000 comes
        // before 1000, giving newer then older.
        db.query("SELECT * FROM RackEntity order by date desc", null).use { rows ->
            val read = generateSequence { if (rows.moveToNext()) rows.getString(rows.getColumnIndexOrThrow("content")) else null }
            assertEquals(listOf("newer", "older"), read.toList())
        }
        assertTrue(db.rackDao() is RackDaoImpl)
        // RackDaoImpl's SQL is hidden (empty here): its statements stop there
        val dao = db.rackDao()
        // runBlocking rethrows what the suspending call throws, so assertThrows sees the failure;
        // any Exception type passes.
        assertThrows(Exception::class.java) { runBlocking { dao.insert(RackEntity("x", 1L)) } }
        assertThrows(Exception::class.java) { runBlocking { dao.loadAll().first() } }
        db.close()
    }

    @Test
    fun theAppsDatabaseStopsAtItsHiddenName() {
        assertThrows(IllegalArgumentException::class.java) { createDatabase(app) }
    }

    @Test
    fun convertersKeepAllFourValuesBothWays() {
        // SessionData takes the time first and the text second, while RackEntity takes the text
        // first. So 1234 must reach the entity's second slot and "label" its first.
        val data = SessionData(1234L, "label", true, 7)
        val entity = toRackEntity(data)
        assertEquals(RackEntity("label", 1234L, true, 7), entity)
        assertEquals(data, toSessionData(entity))
    }

    /** The main screen resumed on its history page (the scan page can't start here: StartTest). */
    private fun mainOnHistoryPage(): ActivityController<RackMainAct> {
        val controller = Robolectric.buildActivity(RackMainAct::class.java).create()
        controller.get().binding.pager.setCurrentItem(2, false)
        controller.start().resume().visible()
        idle()
        return controller
    }

    private fun historyPage(main: RackMainAct) = main.supportFragmentManager.fragments.filterIsInstance<HistoryFrag>().single()

    @Test
    fun historyPageShowsItsEmptyTextWhenThereAreNoRows() {
        val page = historyPage(mainOnHistoryPage().get())
        assertEquals(View.VISIBLE, page.binding.emptyText.visibility)
        assertEquals(0, page.binding.historyList.adapter!!.itemCount)
    }

    @Test
    fun aSavedResultOpensOnTheResultScreen() {
        val intent = Intent(app, RackDisplayAct::class.java).putExtra(RackDisplayAct.EXTRA_SAVED, SessionData(5L, "saved text"))
        val display = Robolectric.buildActivity(RackDisplayAct::class.java, intent).setup().get()
        assertEquals("saved text", display.binding.showText.text.toString())
    }

    @Test
    fun actionDialogYesRunsItsActionAndClosesNoOnlyCloses() {
        val host = Robolectric.buildActivity(RackMainAct::class.java).create().start().resume().get()
        // The button name doubles as the dialog's tag. "no" comes first and must leave runs at 0,
        // then "yes" must raise it to 1.
        for ((button, expectedRuns) in listOf("no" to 0, "yes" to 1)) {
            var runs = 0
            val dialog = ActionDialogFragment { runs++ }
            dialog.show(host.supportFragmentManager, button)
            idle()
            // show commits its transaction later, so without the idle above the dialog's view
            // would not exist yet and requireView would throw.
            val binding = dialog.requireView()
            binding.findViewById<View>(if (button == "yes") com.obrorix.scan.blitz.R.id.yes_tv else com.obrorix.scan.blitz.R.id.no_tv).performClick()
            idle()
            assertEquals(expectedRuns, runs)
            assertFalse(dialog.isAdded)
        }
    }

    @Test
    fun actionDialogShownComesBackWhenItsScreenIsRecreated() {
        val controller = mainOnHistoryPage()
        // The dialog goes into HistoryFrag's child manager, so after recreate it must be found by
        // the same tag in the new HistoryFrag's manager.
        ActionDialogFragment {}.show(historyPage(controller.get()).childFragmentManager, HistoryFrag.TAG)
        idle()
        controller.recreate()
        idle()
        assertTrue(historyPage(controller.get()).childFragmentManager.findFragmentByTag(HistoryFrag.TAG) is ActionDialogFragment)
    }
}
