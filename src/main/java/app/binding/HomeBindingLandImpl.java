/*
 * Finds the views of a home layout that has no variables or observed fields, and keeps the dirty
 * flag that data binding checks before rebinding. Its slot table matches HomeBindingImpl entry for
 * entry, so both fill the same HomeBinding fields from the same indexes. mapBindings fills nine
 * slots and the private constructor casts them into place. invalidateAll then asks for a rebind
 * whose executeBindings only resets the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import ehlb.com.lorradex.R;
import ehlb.com.lorradex.utils.view.KnobView;

public class HomeBindingLandImpl extends HomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appName, 1);
    sViewsWithIds.put(R.id.settingsButton, 2);
    sViewsWithIds.put(R.id.rvCard, 3);
    sViewsWithIds.put(R.id.colorRV, 4);
    sViewsWithIds.put(R.id.controllerView, 5);
    sViewsWithIds.put(R.id.mainButton, 6);
    sViewsWithIds.put(R.id.seekPercentage, 7);
    sViewsWithIds.put(R.id.adContainer, 8);
  }

  /**
   * -1 is nonzero, so hasPendingBindings() returns true until executeBindings() resets the flags to 0.
   */
  private long mDirtyFlags = -1;

  public HomeBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Slot 0 takes the root and slots 1 to 8 come from sViewsWithIds, so the array needs 9
    // entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private HomeBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[8]
        , (MaterialTextView) bindings[1]
        , (RecyclerView) bindings[4]
        , (KnobView) bindings[5]
        , (ImageView) bindings[6]
        , (ConstraintLayout) bindings[0]
        , (MaterialCardView) bindings[3]
        , (TextView) bindings[7]
        , (ImageView) bindings[2]
        );
    // The root's build-time tag is cleared before setRootTag stores this binding on the root, then
    // invalidateAll marks the views dirty.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * With nothing to bind, only the flag is reset, which turns hasPendingBindings false.
   */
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
        // Only the flag write is locked; requestRebind() runs outside the lock.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  /**
   * No observable fields are registered (local field count 0), so no change is reported.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
