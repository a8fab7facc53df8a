/*
 * Holds typed references to the views of the item_shop_popup layout, so callers reach them as
 * fields instead of looking each one up. A caller can call inflate, which creates the layout and
 * hands its root to bind, or pass an already inflated root straight to bind. bind looks up all
 * twelve child views by id and builds the instance through the private constructor only when every
 * one is found. Otherwise it throws, naming the first id it could not find. The root must be a
 * ConstraintLayout, and no field changes after construction.
 */
package jp.zaldabex.fishanalysisn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.zaldabex.fishanalysisn.R;
import jp.zaldabex.fishanalysisn.TransitionColorImageButton;

public final class ItemShopPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView CandyPossession;

  @NonNull
  public final ImageButton Center;

  @NonNull
  public final TransitionColorImageButton CloseButton;

  @NonNull
  public final TransitionColorImageButton FirstLawButton;

  @NonNull
  public final TransitionColorImageButton FirstPriceButton;

  @NonNull
  public final TransitionColorImageButton GetRewardButton;

  @NonNull
  public final ImageView LeftUpSide;

  @NonNull
  public final ImageView NotificationImage;

  @NonNull
  public final TransitionColorImageButton SecondLawButton;

  @NonNull
  public final TransitionColorImageButton SecondPriceButton;

  @NonNull
  public final TextView ShopMessage;

  @NonNull
  public final TransitionColorImageButton ThirdPriceButton;

  /**
   * Private, so instances can only come from bind, after bind has confirmed that every view below
   * is present.
   */
  private ItemShopPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView CandyPossession, @NonNull ImageButton Center,
      @NonNull TransitionColorImageButton CloseButton,
      @NonNull TransitionColorImageButton FirstLawButton,
      @NonNull TransitionColorImageButton FirstPriceButton,
      @NonNull TransitionColorImageButton GetRewardButton, @NonNull ImageView LeftUpSide,
      @NonNull ImageView NotificationImage, @NonNull TransitionColorImageButton SecondLawButton,
      @NonNull TransitionColorImageButton SecondPriceButton, @NonNull TextView ShopMessage,
      @NonNull TransitionColorImageButton ThirdPriceButton) {
    this.rootView = rootView;
    this.CandyPossession = CandyPossession;
    this.Center = Center;
    this.CloseButton = CloseButton;
    this.FirstLawButton = FirstLawButton;
    this.FirstPriceButton = FirstPriceButton;
    this.GetRewardButton = GetRewardButton;
    this.LeftUpSide = LeftUpSide;
    this.NotificationImage = NotificationImage;
    this.SecondLawButton = SecondLawButton;
    this.SecondPriceButton = SecondPriceButton;
    this.ShopMessage = ShopMessage;
    this.ThirdPriceButton = ThirdPriceButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere; the caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToRoot false, the inflater builds the root's layout params from the
    // parent without adding it, and returns the layout's own root. Adding happens below only on
    // request, so bind always searches this layout rather than the parent.
    View root = inflater.inflate(R.layout.item_shop_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and falling to the
    // throw with id still set to the failing view's id. For example, if CandyPossession is found
    // but Center is not, id is R.id.Center, the message names it, and the ten views after it are
    // never looked up.
    missingId: {
      id = R.id.CandyPossession;
      TextView CandyPossession = ViewBindings.findChildViewById(rootView, id);
      if (CandyPossession == null) {
        break missingId;
      }

      id = R.id.Center;
      ImageButton Center = ViewBindings.findChildViewById(rootView, id);
      if (Center == null) {
        break missingId;
      }

      id = R.id.CloseButton;
      TransitionColorImageButton CloseButton = ViewBindings.findChildViewById(rootView, id);
      if (CloseButton == null) {
        break missingId;
      }

      id = R.id.FirstLawButton;
      TransitionColorImageButton FirstLawButton = ViewBindings.findChildViewById(rootView, id);
      if (FirstLawButton == null) {
        break missingId;
      }

      id = R.id.FirstPriceButton;
      TransitionColorImageButton FirstPriceButton = ViewBindings.findChildViewById(rootView, id);
      if (FirstPriceButton == null) {
        break missingId;
      }

      id = R.id.GetRewardButton;
      TransitionColorImageButton GetRewardButton = ViewBindings.findChildViewById(rootView, id);
      if (GetRewardButton == null) {
        break missingId;
      }

      id = R.id.LeftUpSide;
      ImageView LeftUpSide = ViewBindings.findChildViewById(rootView, id);
      if (LeftUpSide == null) {
        break missingId;
      }

      id = R.id.NotificationImage;
      ImageView NotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (NotificationImage == null) {
        break missingId;
      }

      id = R.id.SecondLawButton;
      TransitionColorImageButton SecondLawButton = ViewBindings.findChildViewById(rootView, id);
      if (SecondLawButton == null) {
        break missingId;
      }

      id = R.id.SecondPriceButton;
      TransitionColorImageButton SecondPriceButton = ViewBindings.findChildViewById(rootView, id);
      if (SecondPriceButton == null) {
        break missingId;
      }

      id = R.id.ShopMessage;
      TextView ShopMessage = ViewBindings.findChildViewById(rootView, id);
      if (ShopMessage == null) {
        break missingId;
      }

      id = R.id.ThirdPriceButton;
      TransitionColorImageButton ThirdPriceButton = ViewBindings.findChildViewById(rootView, id);
      if (ThirdPriceButton == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemShopPopupBinding((ConstraintLayout) rootView, CandyPossession, Center,
          CloseButton, FirstLawButton, FirstPriceButton, GetRewardButton, LeftUpSide,
          NotificationImage, SecondLawButton, SecondPriceButton, ShopMessage, ThirdPriceButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which the
    // message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
