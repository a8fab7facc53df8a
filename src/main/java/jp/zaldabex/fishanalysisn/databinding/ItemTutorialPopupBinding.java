/*
 * Binds the three child views of the item_tutorial_popup layout, a close button, a switch and an
 * image, to final fields. inflate creates the layout detached and passes its root to bind. bind
 * looks up each view by id in order and builds the instance only if all three exist; otherwise it
 * throws with the name of the first missing id.
 */
package jp.zaldabex.fishanalysisn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.zaldabex.fishanalysisn.R;
import jp.zaldabex.fishanalysisn.TransitionColorImageButton;

public final class ItemTutorialPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TransitionColorImageButton CloseButton;

  @NonNull
  public final Switch CompleteSwitch;

  @NonNull
  public final ImageView image;

  private ItemTutorialPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TransitionColorImageButton CloseButton, @NonNull Switch CompleteSwitch,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.CloseButton = CloseButton;
    this.CompleteSwitch = CompleteSwitch;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTutorialPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTutorialPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, while still taking
    // layout params from a non-null parent. Attaching is done separately, so bind never searches
    // the parent.
    View root = inflater.inflate(R.layout.item_tutorial_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTutorialPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here to the throw. If CloseButton exists but CompleteSwitch does not,
    // id is R.id.CompleteSwitch and image is never looked up.
    missingId: {
      id = R.id.CloseButton;
      TransitionColorImageButton CloseButton = ViewBindings.findChildViewById(rootView, id);
      if (CloseButton == null) {
        break missingId;
      }

      id = R.id.CompleteSwitch;
      Switch CompleteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (CompleteSwitch == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root type makes this cast
      // throw ClassCastException.
      return new ItemTutorialPopupBinding((ConstraintLayout) rootView, CloseButton, CompleteSwitch,
          image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
