/*
 * Holds typed references to nine views of the home layout and creates the binding by inflating
 * that layout. The protected constructor only stores views that a subclass has already looked up.
 * The subclass must therefore pass them in parameter order, which is alphabetical by field name
 * and not the order of their slots.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import ehlb.com.lorradex.R;
import ehlb.com.lorradex.utils.view.KnobView;

public abstract class HomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final MaterialTextView appName;

  @NonNull
  public final RecyclerView colorRV;

  @NonNull
  public final KnobView controllerView;

  @NonNull
  public final ImageView mainButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialCardView rvCard;

  @NonNull
  public final TextView seekPercentage;

  @NonNull
  public final ImageView settingsButton;

  /**
   * _localFieldCount tells the base class how many observable fields to track; both home
   * implementations pass 0.
   */
  protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, MaterialTextView appName, RecyclerView colorRV,
      KnobView controllerView, ImageView mainButton, ConstraintLayout rootLayout,
      MaterialCardView rvCard, TextView seekPercentage, ImageView settingsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.appName = appName;
    this.colorRV = colorRV;
    this.controllerView = controllerView;
    this.mainButton = mainButton;
    this.rootLayout = rootLayout;
    this.rvCard = rvCard;
    this.seekPercentage = seekPercentage;
    this.settingsButton = settingsButton;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself; the cast needs the binding registered for R.layout.home to extend HomeBinding.
    return (HomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home, null, false, component);
  }
}
