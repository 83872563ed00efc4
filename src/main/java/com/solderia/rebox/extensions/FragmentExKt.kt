/*
 * Fragment versions of the activity launch and close helpers. Each one acts through the host
 * activity from requireActivity(), which throws if the fragment is not attached.
 */
package com.solderia.rebox.extensions

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

fun Fragment.closeNow() {
    requireActivity().finishAfterTransition()
    requireActivity().overridePendingTransition(0, 0)
}

inline fun <reified T : Activity> Fragment.gotoActivity() {
    requireActivity().startActivity(Intent(requireActivity(), T::class.java))
    requireActivity().overridePendingTransition(0, 0)
}

inline fun <reified T : Activity> Fragment.gotoActivity(vararg extras: Pair<String, Any?>) {
    val intent = Intent(requireContext(), T::class.java)
    extras.forEach { intent.putExtraSmart(it.first, it.second) }
    // This calls the fragment's own startActivity. The transition override still goes to the host
    // activity.
    startActivity(intent)
    requireActivity().overridePendingTransition(0, 0)
}
