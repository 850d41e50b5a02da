/*
 * Scans codes from the live camera preview or from a picked image and opens RackDisplayAct with
 * the decoded text. bindViews registers the permission and image-picker launchers and starts the
 * camera. onStart then requests a permission, and a grant starts the looping scan-line animation.
 * Frames and picked images are decoded on Dispatchers.Default through ScanUtils, and each non-null
 * result goes to openRackDisplay, where the isNavigating flag lets one result open the display
 * screen until onResume clears it.
 */
package app.scan.ui

import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageProxy
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import app.binding.ScanBinding
import app.scan.ScanUtils
import com.google.zxing.Result as ScanResult
import com.obrorix.scan.blitz.RackDisplayAct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.StringDecoder

class HomeFrag : BindingFragment<ScanBinding>() {

    // Set once a result has opened the display screen; cleared again in onResume
    private var isNavigating = false

    /**
     * Holds a separate lifecycle whose state onResume sets to RESUMED and onPause sets back to
     * CREATED.
     */
    private val lifecycleOwner = LifecycleOwnerHolder()

    inner class LifecycleOwnerHolder : LifecycleOwner {
        var registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    lateinit var mediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    lateinit var launcher: ActivityResultLauncher<String>
    private var scanAnimator: ObjectAnimator? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ScanBinding =
        ScanBinding.inflate(inflater, container, false)

    override fun bindViews(vb: ScanBinding) {
        vb.lineImage.visibility = View.GONE
        // The launchers are registered here, before the fragment reaches STARTED, because onStart
        // launches one of them on every start.
        launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            updateScanAnimation(vb, it)
        }
        mediaLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
            onImagePicked(it)
        }
        startCamera()
    }

    override fun afterBind() {
        binding.imageView.setOnClickListener { onPickImageClick(it) }
    }

    override fun onStart() {
        super.onStart()
        // Requests the permission named by a decoded string each time the fragment starts, and the
        // result reaches updateScanAnimation.
        launcher.launch(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun onResume() {
        super.onResume()
        lifecycleOwner.registry.currentState = Lifecycle.State.RESUMED
        isNavigating = false
    }

    override fun onStop() {
        super.onStop()
        scanAnimator?.cancel() // onStart asks again, and a grant starts a new one
    }

    override fun onPause() {
        super.onPause()
        lifecycleOwner.registry.currentState = Lifecycle.State.CREATED
    }

    private fun updateScanAnimation(vb: ScanBinding, granted: Boolean) {
        if (granted) {
            vb.lineImage.visibility = View.VISIBLE
            // Animates the decoded property from 0 to 1 and back to 0 over 1800 ms, repeating
            // until onStop cancels it.
            ObjectAnimator.ofFloat(vb.lineImage, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0f, 1f, 0f).apply {
                duration = 1800
                interpolator = LinearInterpolator()
                repeatCount = ObjectAnimator.INFINITE
            }.also { scanAnimator = it }.start()
        } else {
            vb.lineImage.visibility = View.GONE
        }
    }
    
    fun startCamera() {
        val cameraController = LifecycleCameraController(requireContext())

        cameraController.setImageAnalysisAnalyzer(
            ContextCompat.getMainExecutor(requireContext())
        ) { imageProxy ->
            onCameraFrame(imageProxy)
        }

        binding.scanPreview.controller = cameraController
        // Binding to the view's lifecycle lets the controller open and close the camera as the
        // view starts and stops, without manual calls here.
        cameraController.bindToLifecycle(viewLifecycleOwner)
    }

    private fun onPickImageClick(view: View) {
        mediaLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    private fun onCameraFrame(imageProxy: ImageProxy) {
        scanCamera(imageProxy)
    }

    private fun onImagePicked(uri: Uri?) {
        // A null uri, as when the picker is dismissed without a choice, ends here without
        // scanning.
        scanImage(uri ?: return)
    }

    private fun ScanResult?.forwardResult() {
        openRackDisplay(this)
    }

    fun openRackDisplay(r: ScanResult?) {
        if (r == null) return
        // Once one result has opened the display screen, this flag drops every further result,
        // such as later frames showing the same code.
        if (isNavigating) return

        isNavigating = true
        startActivity(Intent(context, RackDisplayAct::class.java).apply {
            putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), r.text)
        })
    }

    fun scanCamera(imageProxy: ImageProxy) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            // Runs off the main thread, and a null result is ignored by openRackDisplay.
            val result = ScanUtils.decodeImageProxy(imageProxy)
            result.forwardResult()
            // Closing the proxy after decoding releases the frame so the analyzer can deliver the
            // next one.
            imageProxy.close()
        }
    }

    fun scanImage(uri: Uri) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            // Any exception thrown while decoding becomes a null result, handled the same as
            // finding no code.
            val result = runCatching {
                ScanUtils.decodeUri(requireContext(), uri)
            }.getOrNull()

            if (result == null) {
                // The toast is shown on the main thread, so the failure message switches back to
                // Dispatchers.Main.
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()), Toast.LENGTH_SHORT).show()
                }
            } else {
                result.forwardResult()
            }
        }
    }
}
