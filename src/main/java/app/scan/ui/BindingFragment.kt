/*
 * Base fragment that owns a view binding for as long as its view exists. Subclasses inflate the
 * binding in createBinding, then wire it in bindViews, then run afterBind, in that order, each
 * time the view is created. The reference is cleared in onDestroyView.
 */
package app.scan.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BindingFragment<T : ViewBinding> : Fragment() {
    var currentBinding: T? = null

    // Only valid between onCreateView and onDestroyView.
    val binding: T
        get() = currentBinding!!

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T
    abstract fun bindViews(binding: T)
    abstract fun afterBind()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currentBinding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(binding)
        afterBind()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference releases the destroyed view tree while the fragment instance
        // itself may stay alive.
        currentBinding = null
    }
}
