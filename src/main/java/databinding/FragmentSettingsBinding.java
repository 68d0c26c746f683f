/*
 * Declares the eight views of the settings layout as public fields and inflates R.layout.settings
 * into a binding, by default with the default binding component. A concrete subclass builds the
 * binding by handing the views to the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import ehlb.com.lorradex.R;

/**
 * Holds the views of the settings layout.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView accessibilityDescription;

  @NonNull
  public final TextView accessibilityLabel;

  @NonNull
  public final Button buttonAccessibility;

  @NonNull
  public final Button buttonInformation;

  @NonNull
  public final Button buttonNotifications;

  @NonNull
  public final Button buttonPrivacyPolicy;

  @NonNull
  public final SwitchCompat switchEnabled;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters are in alphabetical order of field name, not layout order, so a subclass must pass
   * each view to the parameter of the same name. The four Button parameters share a type, so a
   * mix-up compiles and runs.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accessibilityDescription, TextView accessibilityLabel, Button buttonAccessibility,
      Button buttonInformation, Button buttonNotifications, Button buttonPrivacyPolicy,
      SwitchCompat switchEnabled, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessibilityDescription = accessibilityDescription;
    this.accessibilityLabel = accessibilityLabel;
    this.buttonAccessibility = buttonAccessibility;
    this.buttonInformation = buttonInformation;
    this.buttonNotifications = buttonNotifications;
    this.buttonPrivacyPolicy = buttonPrivacyPolicy;
    this.switchEnabled = switchEnabled;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag leave the root detached, so the caller adds it to a
    // window or container itself.
    return (FragmentSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.settings, null, false, component);
  }
}
