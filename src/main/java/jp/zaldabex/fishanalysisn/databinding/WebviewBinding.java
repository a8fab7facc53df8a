/*
 * Binds the end button and the web view of the webview layout to final fields. inflate creates the
 * layout unattached and optionally adds it to the given parent before handing the root to bind.
 * bind looks up both views by id and returns an instance only if both exist under a
 * ConstraintLayout root. Otherwise it throws with the first missing id's name.
 */
package jp.zaldabex.fishanalysisn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.zaldabex.fishanalysisn.R;
import jp.zaldabex.fishanalysisn.TransitionColorImageButton;

public final class WebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TransitionColorImageButton EndButton;

  @NonNull
  public final WebView webView;

  private WebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TransitionColorImageButton EndButton, @NonNull WebView webView) {
    this.rootView = rootView;
    this.EndButton = EndButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root that bind expects;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in order: a missing EndButton breaks out before webView is searched, and id
    // names whichever lookup failed.
    missingId: {
      id = R.id.EndButton;
      TransitionColorImageButton EndButton = ViewBindings.findChildViewById(rootView, id);
      if (EndButton == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is a ConstraintLayout.
      return new WebviewBinding((ConstraintLayout) rootView, EndButton, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
