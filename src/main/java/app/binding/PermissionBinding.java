/*
 * Holds typed references to five views of the permission screen (a title, message, footer and two
 * buttons) and creates the binding by inflating R.layout.permission; callers read the fields once
 * inflate returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ehlb.com.lorradex.R;

public abstract class PermissionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView footerText;

  @NonNull
  public final MaterialTextView messageText;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Parameters run title, message, primary, secondary, footer, unlike the field order; each is
   * stored by name, so a subclass must follow this parameter order.
   */
  protected PermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView titleText, MaterialTextView messageText, MaterialButton primaryButton,
      MaterialButton secondaryButton, MaterialTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerText = footerText;
    this.messageText = messageText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
  }

  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller adds the returned root, and the registered binding must
    // extend PermissionBinding for the cast.
    return (PermissionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.permission, null, false, component);
  }
}
