/*
 * Lists the saved history rows in a RecyclerView and lets the user open or delete them. afterBind
 * clears the list, then collects the DAO's loadAll flow for as long as the view lives. Each
 * emission replaces every row and toggles the empty text. Tapping a card opens RackDisplayAct with
 * the row as SessionData. The delete icon deletes the row only after a confirmation dialog.
 */
package app.scan.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.HistoryBinding
import app.binding.MxItemBinding
import app.storage.DateFormatProvider
import app.storage.RackEntity
import app.storage.toSessionData
import com.obrorix.scan.blitz.RackDisplayAct
import com.obrorix.scan.blitz.abc.RackRoom
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.util.Date

/** The history page: the saved results, newest first. */
class HistoryFrag : BindingFragment<HistoryBinding>() {
    private val adapter = RowAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HistoryBinding =
        HistoryBinding.inflate(inflater, container, false)

    override fun bindViews(binding: HistoryBinding) {
        binding.historyList.layoutManager = LinearLayoutManager(requireContext())
        binding.historyList.adapter = adapter
    }

    override fun afterBind() {
        // Shows the empty text at once, before the first emission arrives and in case loading
        // fails.
        showRows(emptyList())
        viewLifecycleOwner.lifecycleScope.launch {
            // Calling loadAll inside flow{} puts it under catch, so a failure to open the database
            // or the DAO is logged and the empty list stays instead of crashing.
            flow { emitAll(RackRoom.instance.rackDao().loadAll()) }
                .catch { Log.e(TAG, "history not loaded", it) }
                .collect { showRows(it) }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showRows(rows: List<RackEntity>) {
        adapter.rows = rows
        // Each emission is a whole new list, so the entire adapter is redrawn rather than diffed.
        adapter.notifyDataSetChanged()
        binding.emptyText.isVisible = rows.isEmpty()
    }

    /**
     * Passing the row under EXTRA_SAVED makes RackDisplayAct show it without inserting it again.
     */
    private fun open(row: RackEntity) {
        startActivity(Intent(context, RackDisplayAct::class.java)
            .putExtra(RackDisplayAct.EXTRA_SAVED, toSessionData(row)))
    }

    private fun confirmDelete(row: RackEntity) {
        // The list is not edited here; it changes only when loadAll emits again.
        ActionDialogFragment {
            // Uses the fragment's lifecycleScope rather than the view's, and a failed delete is
            // only logged.
            lifecycleScope.launch {
                try {
                    RackRoom.instance.rackDao().delete(row)
                } catch (e: Exception) {
                    Log.e(TAG, "history row not deleted", e)
                }
            }
        }.show(childFragmentManager, TAG)
    }

    class RowHolder(val row: MxItemBinding) : RecyclerView.ViewHolder(row.root)

    inner class RowAdapter : RecyclerView.Adapter<RowHolder>() {
        /**
         * Replaced wholesale by showRows; adapter positions index straight into it.
         */
        var rows: List<RackEntity> = emptyList()

        override fun getItemCount(): Int = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
            RowHolder(MxItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val row = rows[position]
            holder.row.showTv.text = row.content
            // The date is epoch milliseconds, as Date expects, formatted by a new
            // DateFormatProvider on every bind.
            holder.row.showTimeTv.text = DateFormatProvider().format(Date(row.date))
            // Listeners are set again on every bind, so a recycled holder always acts on the row
            // it now shows.
            holder.row.mxCard.setOnClickListener { open(row) }
            holder.row.deleteIv.setOnClickListener { confirmDelete(row) }
        }
    }

    companion object {
        const val TAG = "HistoryFrag"
    }
}
