/*
 * Builds the binding and the dialog once, at construction, so setTitleText, show and dismiss all
 * act on one window. The context must be an Activity, since a dialog shown from the application
 * context has no window token and throws.
 */
package com.app.vpn.ads.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import com.app.vpn.databinding.DialogLoadingBinding

/**
 * A full-screen, non-cancellable progress dialog with a title (dialog_loading).
 */
class LoadingDialog(private val context: Context) {
    private val binding = DialogLoadingBinding.inflate(LayoutInflater.from(context))
    private val dialog = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        setCancelable(false)
        // A transparent background drops the default dialog frame; MATCH_PARENT both ways fills
        // the screen.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun setTitleText(text: String) {
        binding.cpTitle.text = text
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
