/*
 * Binds the item_notification_popup layout: a ConstraintLayout root holding a close ImageButton
 * and a NotificationImage ImageButton, with the root also exposed as the Notification field.
 * inflate ends in bind, which checks both buttons and throws naming the first one absent.
 */
package jp.zaldabex.fishanalysisn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.zaldabex.fishanalysisn.R;

public final class ItemNotificationPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton CloseButton;

  /**
   * Same object as getRoot(), set from the root in bind rather than found as a child.
   */
  @NonNull
  public final ConstraintLayout Notification;

  @NonNull
  public final ImageButton NotificationImage;

  private ItemNotificationPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton CloseButton, @NonNull ConstraintLayout Notification,
      @NonNull ImageButton NotificationImage) {
    this.rootView = rootView;
    this.CloseButton = CloseButton;
    this.Notification = Notification;
    this.NotificationImage = NotificationImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only lends layout params; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_notification_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.CloseButton;
      ImageButton CloseButton = ViewBindings.findChildViewById(rootView, id);
      if (CloseButton == null) {
        break missingId;
      }

      // Taking the root needs no lookup, so there is no break here; a root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout Notification = (ConstraintLayout) rootView;

      // Searched after CloseButton, so if both are missing the error names CloseButton.
      id = R.id.NotificationImage;
      ImageButton NotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (NotificationImage == null) {
        break missingId;
      }

      return new ItemNotificationPopupBinding((ConstraintLayout) rootView, CloseButton,
          Notification, NotificationImage);
    }
    // The message carries the resource name, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
