/*
 * Binds the item_footer_home_button layout: a LinearLayout root and one ImageButton, found by bind
 * after inflate or from an existing view, with a NullPointerException naming the id when it is
 * absent.
 */
package jp.zaldabex.fishanalysisn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.zaldabex.fishanalysisn.R;

public final class ItemFooterHomeButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton FooterHomeButton;

  private ItemFooterHomeButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton FooterHomeButton) {
    this.rootView = rootView;
    this.FooterHomeButton = FooterHomeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterHomeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root's layout attributes yield no params until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterHomeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then attaches by hand only when asked; a null parent with
    // attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.item_footer_home_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterHomeButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // FooterHomeButton is the only required child, so bind succeeds exactly when it is found.
    missingId: {
      id = R.id.FooterHomeButton;
      ImageButton FooterHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (FooterHomeButton == null) {
        break missingId;
      }

      // Casts the root, so the layout must have a LinearLayout at the top.
      return new ItemFooterHomeButtonBinding((LinearLayout) rootView, FooterHomeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
