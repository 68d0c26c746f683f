/*
 * Binds the settings layout, which has a LinearLayout root, to the eight views
 * FragmentSettingsBinding holds. mapBindings fills nine slots from the id map, with the root at 0.
 * The private constructor passes the views on in the superclass's parameter order, which is not
 * slot order. Nothing is bound from variables, so executeBindings() only clears the dirty flag
 * that invalidateAll() sets.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import databinding.FragmentSettingsBinding;
import ehlb.com.lorradex.R;

public class SettingsBindingImpl extends FragmentSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow the order of this map, while the constructor takes views in a different order.
    // Each id's slot must still equal the index cast for its field below.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.switchEnabled, 2);
    sViewsWithIds.put(R.id.accessibilityLabel, 3);
    sViewsWithIds.put(R.id.accessibilityDescription, 4);
    sViewsWithIds.put(R.id.buttonAccessibility, 5);
    sViewsWithIds.put(R.id.buttonNotifications, 6);
    sViewsWithIds.put(R.id.buttonInformation, 7);
    sViewsWithIds.put(R.id.buttonPrivacyPolicy, 8);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1;

  public SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass's parameter order, so the slots are read out of order.
    // buttonInformation is slot 7 and comes before buttonNotifications, which is slot 6. All four
    // buttons are Buttons, so a wrong index here would not throw.
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (Button) bindings[5]
        , (Button) bindings[7]
        , (Button) bindings[6]
        , (Button) bindings[8]
        , (SwitchCompat) bindings[2]
        , (Toolbar) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
