/*
 * Finds the views of the fourth intro slide, which has no variables or observed fields, and keeps
 * the dirty flag that data binding checks. mapBindings fills five slots. The private constructor
 * hands slots 2, 3, 4 and 1 to Intro4Binding as appName, guideline, guideline1 and iconCard, and
 * keeps slot 0 as a private rootLayout, since the base class has none. invalidateAll then requests
 * a rebind whose executeBindings only clears the flag.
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

public class Intro4BindingImpl extends Intro4Binding {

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
    sViewsWithIds.put(R.id.guideline1, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Nonzero start, so hasPendingBindings() stays true until executeBindings() clears the flags.
   */
  private long mDirtyFlags = -1;

  public Intro4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 5 is one slot for the root plus four ids, the highest being guideline1 at 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private Intro4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialTextView) bindings[2]
        , (Guideline) bindings[3]
        , (Guideline) bindings[4]
        , (ImageView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's build-time tag; setRootTag then stores this binding on the root view.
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

  /**
   * Only the flag write is locked; requestRebind() is called after the lock is released.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  /**
   * No variables are handled, so any id returns false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
