/*
 * Finds the views of the second permission screen, which has no variables or observed fields, and
 * keeps the dirty flag that data binding checks. mapBindings fills ten slots. The private
 * constructor passes slots 1 to 9 to Permission2Binding in its parameter order and keeps slot 0 as
 * its own rootLayout, and invalidateAll requests a rebind. executeBindings only clears the flag,
 * since nothing is bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ehlb.com.lorradex.R;

public class Permission2BindingImpl extends Permission2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers differ from the base constructor's order; for example, appName is slot 1 but
    // the sixth view argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appName, 1);
    sViewsWithIds.put(R.id.accessibilityRecommendedTv, 2);
    sViewsWithIds.put(R.id.accessibilityDescriptionTv, 3);
    sViewsWithIds.put(R.id.privacyPolicyButton, 4);
    sViewsWithIds.put(R.id.howToButton, 5);
    sViewsWithIds.put(R.id.accessibilityButton, 6);
    sViewsWithIds.put(R.id.accessibilityStatusTv, 7);
    sViewsWithIds.put(R.id.accessibilityEnableTv, 8);
    sViewsWithIds.put(R.id.continueButton, 9);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * -1 is nonzero, so hasPendingBindings() returns true until executeBindings() clears the flags.
   */
  private long mDirtyFlags = -1;

  public Permission2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 10 covers the root in slot 0 plus the nine id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private Permission2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[6]
        , (MaterialTextView) bindings[3]
        , (MaterialTextView) bindings[8]
        , (MaterialTextView) bindings[2]
        , (MaterialTextView) bindings[7]
        , (MaterialTextView) bindings[1]
        , (MaterialButton) bindings[9]
        , (MaterialButton) bindings[5]
        , (MaterialButton) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's build-time tag before setRootTag stores this binding on the root.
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
    // The flag is written under the lock; requestRebind() runs after it is released.
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  /**
   * The local field count is 0, so no change is ever reported.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
