/*
 * Looks up the views of one color item card and keeps them as fields, using plain child lookups
 * rather than a data binding class. inflate creates the card from its layout and hands the root to
 * bind. bind finds each required child and fails with the missing view's resource name if one is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import ehlb.com.lorradex.R;

public final class HomeColorItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView colorCard;

  @NonNull
  public final MaterialTextView colorValue;

  @NonNull
  public final View colorView;

  @NonNull
  public final ImageView selectedImage;

  private HomeColorItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView colorCard, @NonNull MaterialTextView colorValue,
      @NonNull View colorView, @NonNull ImageView selectedImage) {
    this.rootView = rootView;
    this.colorCard = colorCard;
    this.colorValue = colorValue;
    this.colorView = colorView;
    this.selectedImage = selectedImage;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take its layout params while false delays attaching; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.home_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeColorItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found; for
    // example, a layout without colorView throws with the resource name of R.id.colorView.
    missingId: {
      // The root is the card itself, so colorCard and getRoot() return the same view.
      MaterialCardView colorCard = (MaterialCardView) rootView;

      id = R.id.colorValue;
      MaterialTextView colorValue = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (colorValue == null) {
        break missingId;
      }

      id = R.id.colorView;
      View colorView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.selectedImage;
      ImageView selectedImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      return new HomeColorItemBinding((MaterialCardView) rootView, colorCard, colorValue, colorView,
          selectedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
