/*
 * A bottom sheet for internet problems. The close and try-again taps are passed to the hosting
 * context through InternetProblemCallback, and the third button opens the system settings screen.
 * The host must implement the callback, or attaching fails with a RuntimeException. The reference
 * is cleared on detach, so taps after that do nothing. onViewCreated locks the sheet: it cannot be
 * dragged or cancelled, it has a fixed height, and it opens fully expanded.
 */
package com.app.vpn.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.app.vpn.R
import com.app.vpn.interfaces.InternetProblemCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class InternetProblemBSFragment : BottomSheetDialogFragment() {
    private lateinit var ivCross: ImageView
    private lateinit var cvTryAgain: CardView
    private lateinit var cvSettings: CardView
    private var callback: InternetProblemCallback? = null

    /**
     * dismiss is skipped when the fragment is not added, so callers can use this at any point
     * without checking state first.
     */
    fun dismissFragmentSafely(){
        if (isAdded) {
            dismiss()
        }
    }
    private fun initializeViews(view: View) {
        ivCross = view.findViewById(R.id.ivCross)
        cvTryAgain = view.findViewById(R.id.cvTryAgain)
        cvSettings = view.findViewById(R.id.cvSettings)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_bs_internet_problem, container, false)
        // The views must be found before setupListeners uses the lateinit fields.
        initializeViews(view)
        setupListeners()
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InternetProblemCallback) {
            callback = context
        } else {
            throw RuntimeException("$context must implement InternetProblemCallback")
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheetDialog = dialog as BottomSheetDialog
        // The parent of the inflated content is the sheet container that carries the
        // BottomSheetBehavior.
        val viewParent = view.parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(viewParent)
        bottomSheetBehavior.isDraggable = false
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        // Together with the outside-touch setting, this blocks back presses and outside taps, so
        // the sheet closes only through code such as dismissFragmentSafely.
        bottomSheetDialog.setCancelable(false)
        val height = requireContext().resources.getDimensionPixelSize(R.dimen._260sdp)
        // The container height is set to the pixel size of the _260sdp dimension.
        viewParent.layoutParams.height = height
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.peekHeight = 0
    }

    private fun setupListeners() {
        ivCross.setOnClickListener { callback?.onCrossClicked() }
        cvTryAgain.setOnClickListener { callback?.onTryAgainClicked() }
        cvSettings.setOnClickListener {
            // Opens the general settings screen without telling the callback.
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }
}
