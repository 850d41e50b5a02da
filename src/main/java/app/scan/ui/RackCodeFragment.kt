/*
 * Screen where the user types a code and launches RackCodeAct with it. Two layouts act as tabs
 * whose selection state toggles, with the URL one selected first. The generate button rejects
 * blank input with a toast. Otherwise it starts the activity with the trimmed text as an extra and
 * clears the field. It builds on BindingFragment, so binding is only used while the view exists.
 */
package app.scan.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import app.binding.GenerateBinding
import com.obrorix.scan.blitz.RackCodeAct
import util.StringDecoder

class RackCodeFragment : BindingFragment<GenerateBinding>() {
    /**
     * Created on first use and reused afterwards, so every blank submission shows the same Toast
     * instance.
     */
    private val toast: Toast by lazy {
        Toast.makeText(context,
            StringDecoder.decode(byteArrayOf(),
                byteArrayOf()), Toast.LENGTH_SHORT)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GenerateBinding {
        return GenerateBinding.inflate(inflater, container, false)
    }

    override fun bindViews(binding: GenerateBinding) {
        binding.textLayout.setOnClickListener { setTabSelected(false) }
        binding.urlLayout.setOnClickListener { setTabSelected(true) }
        setTabSelected(true)
        binding.generateText.setOnClickListener { submitCode() }
    }

    override fun afterBind() {
    }

    /**
     * Keeps exactly one of the two layouts selected at a time.
     */
    private fun setTabSelected(isUrlSelected: Boolean) {
        binding.urlLayout.isSelected = isUrlSelected
        binding.textLayout.isSelected = !isUrlSelected
    }

    private fun submitCode() {
        // Trimming makes whitespace-only input such as "   " count as empty, and missing text
        // gives null, so both cases take the toast path.
        val code = binding.enterEdit.text?.trim()
        if (code.isNullOrEmpty()) {
            runCatching {
                // Cancelling first hides a toast that is still on screen before it is shown again,
                // and runCatching swallows anything these calls throw.
                toast.cancel()
                toast.show()
            }
            return
        }
        startActivity(
            Intent(context, RackCodeAct::class.java)
            .putExtra(StringDecoder.decode(byteArrayOf(),
                byteArrayOf()), code.toString())
        )
        // Clearing runs after startActivity, so the field is empty when the user comes back to
        // this screen.
        binding.enterEdit.setText("")
    }
}
