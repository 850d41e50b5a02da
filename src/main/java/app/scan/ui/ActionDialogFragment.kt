/*
 * Shows a yes/no confirmation dialog built from a view binding. The yes button runs the onConfirm
 * callback and then dismisses the dialog, while the no button only dismisses it. The binding is
 * inflated in onCreateView before onViewCreated attaches the listeners.
 */
package app.scan.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.ConfirmDialogBinding

class ActionDialogFragment(
    var onConfirm: () -> Unit = {}
) : DialogFragment() {

    private lateinit var dialogBinding: ConfirmDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialogBinding = ConfirmDialogBinding.inflate(inflater, container, false)
        return dialogBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Clearing the window's default background leaves only the inflated layout's own
            // drawing visible.
            setBackgroundDrawable(null)
            attributes = attributes.also {
                // Sets the width to 90% of the screen width, for example 1080 px gives 972 px,
                // with toInt truncating any fraction.
                it.width = (resources.displayMetrics.widthPixels * 0.9f).toInt()
            }
            setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogBinding.yesTv.setOnClickListener {
            // The callback runs before dismiss, while the dialog is still showing.
            onConfirm()
            dismiss()
        }
        dialogBinding.noTv.setOnClickListener {
            dismiss()
        }
    }
}
