package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the second intro slide (intro2): two guidelines and an icon and no text view.
 * Subclasses pass views in parameter order.
 */
public abstract class Intro2Binding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView iconCard;

  protected Intro2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, Guideline guideline1, ImageView iconCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.iconCard = iconCard;
  }
}
