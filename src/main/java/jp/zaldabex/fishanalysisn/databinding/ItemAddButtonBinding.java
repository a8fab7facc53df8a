/*
 * Binds the item_add_button layout, whose root is a LinearLayout holding a Button kept in the
 * CloseButton field; bind checks that button exists and wraps both.
 */
package jp.zaldabex.fishanalysisn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.zaldabex.fishanalysisn.R;

/**
 * getRoot is typed as LinearLayout, matching the cast in bind.
 */
public final class ItemAddButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button CloseButton;

  private ItemAddButtonBinding(@NonNull LinearLayout rootView, @NonNull Button CloseButton) {
    this.rootView = rootView;
    this.CloseButton = CloseButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while attaching waits for the explicit addView;
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.item_add_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Only one view is searched, so a failure always names CloseButton.
    missingId: {
      id = R.id.CloseButton;
      Button CloseButton = ViewBindings.findChildViewById(rootView, id);
      if (CloseButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemAddButtonBinding((LinearLayout) rootView, CloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
