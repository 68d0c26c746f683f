/*
 * Holds typed references to the nine views of the second permission screen, its buttons and
 * accessibility texts, and creates the binding by inflating R.layout.permission2. A subclass looks
 * the views up and must pass them in the constructor's parameter order, which is alphabetical by
 * field name. Callers read the fields once inflate returns.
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

public abstract class Permission2Binding extends ViewDataBinding {
  @NonNull
  public final MaterialButton accessibilityButton;

  @NonNull
  public final MaterialTextView accessibilityDescriptionTv;

  @NonNull
  public final MaterialTextView accessibilityEnableTv;

  @NonNull
  public final MaterialTextView accessibilityRecommendedTv;

  @NonNull
  public final MaterialTextView accessibilityStatusTv;

  @NonNull
  public final MaterialTextView appName;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final MaterialButton howToButton;

  @NonNull
  public final MaterialButton privacyPolicyButton;

  /**
   * Four arguments share type MaterialButton and five share MaterialTextView, so swapping two
   * same-typed views still compiles and only shows at run time.
   */
  protected Permission2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton accessibilityButton, MaterialTextView accessibilityDescriptionTv,
      MaterialTextView accessibilityEnableTv, MaterialTextView accessibilityRecommendedTv,
      MaterialTextView accessibilityStatusTv, MaterialTextView appName,
      MaterialButton continueButton, MaterialButton howToButton,
      MaterialButton privacyPolicyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessibilityButton = accessibilityButton;
    this.accessibilityDescriptionTv = accessibilityDescriptionTv;
    this.accessibilityEnableTv = accessibilityEnableTv;
    this.accessibilityRecommendedTv = accessibilityRecommendedTv;
    this.accessibilityStatusTv = accessibilityStatusTv;
    this.appName = appName;
    this.continueButton = continueButton;
    this.howToButton = howToButton;
    this.privacyPolicyButton = privacyPolicyButton;
  }

  @NonNull
  public static Permission2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Permission2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller adds the returned root; the cast
    // requires the binding registered for this layout to extend Permission2Binding.
    return (Permission2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.permission2, null, false, component);
  }
}
