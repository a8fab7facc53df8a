/*
 * Most methods are static one-line wrappers that either construct a platform, java.nio or
 * java.util object or forward a single call to an Android view or Material component, passing
 * arguments and results through unchanged. They share no state and need no call order, and
 * overloads with the same name differ only in parameter types.
 */
package kotlin.io.path

import android.content.res.loader.ResourcesLoader
import android.view.ViewStructure
import android.view.autofill.AutofillId
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.textfield.TextInputLayout
import java.nio.file.FileSystemException
import java.util.Comparator
import java.util.PriorityQueue

// Outlined calls to platform APIs that are only available on newer API levels
object `LinkFollowing$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(): ResourcesLoader {
        // The new loader starts with no resource providers attached.
        return ResourcesLoader()
    }

    @JvmStatic
    fun m(textInputLayout: TextInputLayout): AutofillId? {
        return textInputLayout.autofillId
    }

    @JvmStatic
    fun m(str: String?): FileSystemException {
        // The string is taken as the file path, with no second file or reason set; null is
        // accepted.
        return FileSystemException(str)
    }

    @JvmStatic
    fun m(comparator: Comparator<Any?>?): PriorityQueue<Any?> {
        // A null comparator makes the queue order elements by their natural ordering.
        return PriorityQueue(comparator)
    }

    @JvmStatic
    fun m_2() {}

    @JvmStatic
    fun m(appBarLayout: AppBarLayout, z: Boolean) {
        appBarLayout.setKeyboardNavigationCluster(z)
    }

    @JvmStatic
    fun m(bottomAppBar: BottomAppBar, i: Int) {
        // The int is a packed ARGB color for the ambient part of the outline shadow.
        bottomAppBar.setOutlineAmbientShadowColor(i)
    }

    @JvmStatic
    fun m(navigationBarItemView: NavigationBarItemView, z: Boolean) {
        navigationBarItemView.setDefaultFocusHighlightEnabled(z)
    }

    @JvmStatic
    fun m(textInputLayout: TextInputLayout, viewStructure: ViewStructure, i: Int) {
        textInputLayout.onProvideAutofillStructure(viewStructure, i)
    }

    @JvmStatic
    fun `m$1`() {}

    @JvmStatic
    fun `m$1`(bottomAppBar: BottomAppBar, i: Int) {
        // This sets the spot shadow color, the counterpart of the ambient color set above.
        bottomAppBar.setOutlineSpotShadowColor(i)
    }

    @JvmStatic
    fun `m$1`(textInputLayout: TextInputLayout, viewStructure: ViewStructure, i: Int) {
        textInputLayout.onProvideAutofillVirtualStructure(viewStructure, i)
    }

    @JvmStatic
    fun `m$2`() {}
}
