/*
 * Binds the item_my_collection layout, a LinearLayout root with images, texts, a delete button and
 * an open-book button group, into one object of ten typed fields. inflate builds the tree and
 * defers to bind, which searches nine children in field order and throws at the first one absent.
 * ItemParent is not searched: it is the root itself, so it and getRoot() refer to the same view.
 */
package jp.zaldabex.fishanalysisn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.zaldabex.fishanalysisn.R;

/**
 * Built only by bind; all ten fields are final and set once, so each keeps the view found at bind
 * time.
 */
public final class ItemMyCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ConentsBorder;

  @NonNull
  public final TextView DateTimeText;

  @NonNull
  public final ImageButton DeleteButton;

  @NonNull
  public final TextView FishNameText;

  @NonNull
  public final LinearLayout ItemParent;

  @NonNull
  public final Button OpenBookButton;

  @NonNull
  public final LinearLayout OpenBookButtonLayout;

  @NonNull
  public final TextView OpenBookButtonText;

  @NonNull
  public final ImageView OriginalImage;

  @NonNull
  public final ImageView TrimmedImage;

  /**
   * Takes the root and ItemParent separately, though bind passes the same object for both.
   */
  private ItemMyCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ConentsBorder, @NonNull TextView DateTimeText,
      @NonNull ImageButton DeleteButton, @NonNull TextView FishNameText,
      @NonNull LinearLayout ItemParent, @NonNull Button OpenBookButton,
      @NonNull LinearLayout OpenBookButtonLayout, @NonNull TextView OpenBookButtonText,
      @NonNull ImageView OriginalImage, @NonNull ImageView TrimmedImage) {
    this.rootView = rootView;
    this.ConentsBorder = ConentsBorder;
    this.DateTimeText = DateTimeText;
    this.DeleteButton = DeleteButton;
    this.FishNameText = FishNameText;
    this.ItemParent = ItemParent;
    this.OpenBookButton = OpenBookButton;
    this.OpenBookButtonLayout = OpenBookButtonLayout;
    this.OpenBookButtonText = OpenBookButtonText;
    this.OriginalImage = OriginalImage;
    this.TrimmedImage = TrimmedImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is left to the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCollectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Example: with ConentsBorder through FishNameText present but OpenBookButton missing, the
    // break leaves id at R.id.OpenBookButton and the last four views are never searched.
    missingId: {
      id = R.id.ConentsBorder;
      ImageView ConentsBorder = ViewBindings.findChildViewById(rootView, id);
      if (ConentsBorder == null) {
        break missingId;
      }

      id = R.id.DateTimeText;
      TextView DateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (DateTimeText == null) {
        break missingId;
      }

      id = R.id.DeleteButton;
      ImageButton DeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (DeleteButton == null) {
        break missingId;
      }

      id = R.id.FishNameText;
      TextView FishNameText = ViewBindings.findChildViewById(rootView, id);
      if (FishNameText == null) {
        break missingId;
      }

      // The root is cast rather than searched, so this step cannot break out; it fails with
      // ClassCastException if the root is not a LinearLayout, before any later lookup.
      LinearLayout ItemParent = (LinearLayout) rootView;

      id = R.id.OpenBookButton;
      Button OpenBookButton = ViewBindings.findChildViewById(rootView, id);
      if (OpenBookButton == null) {
        break missingId;
      }

      id = R.id.OpenBookButtonLayout;
      LinearLayout OpenBookButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (OpenBookButtonLayout == null) {
        break missingId;
      }

      id = R.id.OpenBookButtonText;
      TextView OpenBookButtonText = ViewBindings.findChildViewById(rootView, id);
      if (OpenBookButtonText == null) {
        break missingId;
      }

      id = R.id.OriginalImage;
      ImageView OriginalImage = ViewBindings.findChildViewById(rootView, id);
      if (OriginalImage == null) {
        break missingId;
      }

      id = R.id.TrimmedImage;
      ImageView TrimmedImage = ViewBindings.findChildViewById(rootView, id);
      if (TrimmedImage == null) {
        break missingId;
      }

      return new ItemMyCollectionBinding((LinearLayout) rootView, ConentsBorder, DateTimeText,
          DeleteButton, FishNameText, ItemParent, OpenBookButton, OpenBookButtonLayout,
          OpenBookButtonText, OriginalImage, TrimmedImage);
    }
    // Maps the absent id to its resource name for the message; reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
