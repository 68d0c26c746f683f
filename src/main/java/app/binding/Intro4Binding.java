package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the fourth intro slide (intro4): an app name, two guidelines and an icon. Views must
 * be passed in constructor parameter order.
 */
public abstract class Intro4Binding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView appName;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView iconCard;

  protected Intro4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView appName, Guideline guideline, Guideline guideline1, ImageView iconCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appName = appName;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.iconCard = iconCard;
  }
}
