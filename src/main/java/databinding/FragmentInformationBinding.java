/*
 * Gives typed access to two views and inflates R.layout.settings_information into a binding. The
 * one-argument inflate uses the default binding component and delegates to the two-argument one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import ehlb.com.lorradex.R;

/**
 * Holds the toolbar and the text of the settings_information layout.
 */
public abstract class FragmentInformationBinding extends ViewDataBinding {
  @NonNull
  public final TextView textInformation;

  @NonNull
  public final Toolbar toolbar;

  protected FragmentInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textInformation, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textInformation = textInformation;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attach, so the caller must add the root to a view hierarchy.
    // The cast fails if another binding type is returned for this layout.
    return (FragmentInformationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.settings_information, null, false, component);
  }
}
