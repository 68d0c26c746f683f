package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the first intro slide (intro1): an app name, a guideline and an icon. A subclass
 * passes the views in constructor parameter order.
 */
public abstract class Intro1Binding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView appName;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconCard;

  protected Intro1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView appName, Guideline guideline, ImageView iconCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appName = appName;
    this.guideline = guideline;
    this.iconCard = iconCard;
  }
}
