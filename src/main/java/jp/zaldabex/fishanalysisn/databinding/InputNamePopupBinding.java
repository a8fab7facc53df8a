/*
 * Binds the input_name_popup layout, exposing its single EditText next to the ConstraintLayout
 * root; inflate builds the tree and bind checks the field exists before returning.
 */
package jp.zaldabex.fishanalysisn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.zaldabex.fishanalysisn.R;

public final class InputNamePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText inputNameText;

  private InputNamePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText inputNameText) {
    this.rootView = rootView;
    this.inputNameText = inputNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputNamePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputNamePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the following addView, after inflation; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.input_name_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputNamePopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // With one lookup, the only error this block can raise names inputNameText.
    missingId: {
      id = R.id.inputNameText;
      EditText inputNameText = ViewBindings.findChildViewById(rootView, id);
      if (inputNameText == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise the cast throws.
      return new InputNamePopupBinding((ConstraintLayout) rootView, inputNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
