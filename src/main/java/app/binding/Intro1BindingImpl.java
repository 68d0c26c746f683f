/*
 * Finds the views of the first intro slide, which has no variables or observed fields, and keeps
 * the dirty flag that data binding checks. mapBindings fills four slots. The private constructor
 * passes slots 2, 3 and 1 to Intro1Binding as appName, guideline and iconCard. It keeps slot 0 as
 * its own rootLayout because the base class has no root field.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import ehlb.com.lorradex.R;

public class Intro1BindingImpl extends Intro1Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iconCard, 1);
    sViewsWithIds.put(R.id.appName, 2);
    sViewsWithIds.put(R.id.guideline, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1, which is nonzero, so hasPendingBindings() returns true until executeBindings() resets it.
   */
  private long mDirtyFlags = -1;

  public Intro1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 4 covers the root in slot 0 plus the three id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private Intro1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialTextView) bindings[2]
        , (Guideline) bindings[3]
        , (ImageView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's build-time tag is cleared, this binding is stored on the root, and invalidateAll
    // schedules a first pass.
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
    // The flag is set under the lock, while requestRebind() is called outside it.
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
