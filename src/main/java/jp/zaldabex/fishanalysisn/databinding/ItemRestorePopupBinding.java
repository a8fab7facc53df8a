/*
 * Binds the item_restore_popup layout, a ConstraintLayout root with close and get-reward buttons
 * of the app's TransitionColorImageButton type, an image and two text views. inflate builds the
 * tree and calls bind, which finds the five children in a fixed order and throws at the first
 * absent one, so an instance always has every field filled.
 */
package jp.zaldabex.fishanalysisn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.zaldabex.fishanalysisn.R;
import jp.zaldabex.fishanalysisn.TransitionColorImageButton;

/**
 * Created only through bind; the constructor is private and every field final.
 */
public final class ItemRestorePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TransitionColorImageButton CloseButton;

  @NonNull
  public final TransitionColorImageButton GetRewardButton;

  @NonNull
  public final ImageView NotificationImage;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  private ItemRestorePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TransitionColorImageButton CloseButton,
      @NonNull TransitionColorImageButton GetRewardButton,
      @NonNull ImageView NotificationImage, @NonNull TextView textView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.CloseButton = CloseButton;
    this.GetRewardButton = GetRewardButton;
    this.NotificationImage = NotificationImage;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRestorePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach; the returned root is detached, and adding it
    // to a container is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRestorePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params while the addView below does
    // the attaching; a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_restore_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRestorePopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Order is CloseButton, GetRewardButton, NotificationImage, textView, textView2; e.g. if only
    // textView is missing, three lookups succeed, id ends at R.id.textView and textView2 is never
    // searched.
    missingId: {
      id = R.id.CloseButton;
      TransitionColorImageButton CloseButton = ViewBindings.findChildViewById(rootView, id);
      if (CloseButton == null) {
        break missingId;
      }

      id = R.id.GetRewardButton;
      TransitionColorImageButton GetRewardButton = ViewBindings.findChildViewById(rootView, id);
      if (GetRewardButton == null) {
        break missingId;
      }

      id = R.id.NotificationImage;
      ImageView NotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (NotificationImage == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException.
      return new ItemRestorePopupBinding((ConstraintLayout) rootView, CloseButton,
          GetRewardButton, NotificationImage, textView, textView2);
    }
    // Only a break reaches here, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
