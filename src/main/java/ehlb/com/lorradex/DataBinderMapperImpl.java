/*
 * Resolves a data-binding class for an inflated layout in two steps. layoutIdMap turns an R.layout
 * id into a local number from 1 to 9, and getDataBinder then checks the root view's tag string to
 * pick the binding class. That tag check is how the portrait and landscape home layouts get
 * different classes. tagLayoutIds answers the reverse question in getLayoutId, going from a tag
 * back to the layout id. A new layout needs an entry in both maps and a case in the switch, with
 * the same tag strings in each.
 */
package ehlb.com.lorradex;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.HomeBindingImpl;
import app.binding.HomeBindingLandImpl;
import app.binding.Intro1BindingImpl;
import app.binding.Intro2BindingImpl;
import app.binding.Intro3BindingImpl;
import app.binding.Intro4BindingImpl;
import app.binding.Permission2BindingImpl;
import binding.PermissionBindingImpl;
import binding.SettingsBindingImpl;
import binding.SettingsInformationBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers must stay above zero, because SparseIntArray.get returns 0 for an id that was
   * never put, and getDataBinder treats 0 as not handled. The initial capacity of 9 matches the
   * entries below.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(9);

  static {
    layoutIdMap.put(R.layout.home, 1);
    layoutIdMap.put(R.layout.intro1, 2);
    layoutIdMap.put(R.layout.intro2, 3);
    layoutIdMap.put(R.layout.intro3, 4);
    layoutIdMap.put(R.layout.intro4, 5);
    layoutIdMap.put(R.layout.permission, 6);
    layoutIdMap.put(R.layout.permission2, 7);
    layoutIdMap.put(R.layout.settings, 8);
    layoutIdMap.put(R.layout.settings_information, 9);
  }

  /** The layout each root tag comes from. */
  private static final Map<String, Integer> tagLayoutIds = new HashMap<>();

  static {
    // Both home tags point to the same layout id; the tag, not the id, later decides between the
    // landscape and portrait binding.
    tagLayoutIds.put("layout/home_0", R.layout.home);
    tagLayoutIds.put("layout-land/home_0", R.layout.home);
    tagLayoutIds.put("layout/intro1_0", R.layout.intro1);
    tagLayoutIds.put("layout/intro2_0", R.layout.intro2);
    tagLayoutIds.put("layout/intro3_0", R.layout.intro3);
    tagLayoutIds.put("layout/intro4_0", R.layout.intro4);
    tagLayoutIds.put("layout/permission_0", R.layout.permission);
    tagLayoutIds.put("layout/permission2_0", R.layout.permission2);
    tagLayoutIds.put("layout/settings_0", R.layout.settings);
    tagLayoutIds.put("layout/settings_information_0", R.layout.settings_information);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns the library's base adapters mapper as the only dependency of this mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For a layout not in layoutIdMap this is 0, so the method falls through and returns null,
    // which tells the caller this mapper does not handle the layout.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag can't be matched against any case, so it fails here, before the switch, instead
      // of being reported as an invalid tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Example: a view inflated from R.layout.home with tag layout-land/home_0 gets
          // HomeBindingLandImpl; the same layout with tag layout/home_0 gets HomeBindingImpl, and
          // any other tag throws.
          if ("layout-land/home_0".equals(tag)) {
            return new HomeBindingLandImpl(bindingComponent, view);
          }
          if ("layout/home_0".equals(tag)) {
            return new HomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/intro1_0".equals(tag)) {
            return new Intro1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for intro1 is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/intro2_0".equals(tag)) {
            return new Intro2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for intro2 is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/intro3_0".equals(tag)) {
            return new Intro3BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for intro3 is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/intro4_0".equals(tag)) {
            return new Intro4BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for intro4 is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/permission_0".equals(tag)) {
            return new PermissionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for permission is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/permission2_0".equals(tag)) {
            return new Permission2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for permission2 is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/settings_0".equals(tag)) {
            return new SettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/settings_information_0".equals(tag)) {
            return new SettingsInformationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_information is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      if(view != null) {
        if(view.length == 0) {
          return null;
        }
        final Object tag = view[0].getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is not looked up. For example, layout/intro2_0 returns R.layout.intro2, while
    // null or an unknown tag returns 0.
    Integer layoutId = tag == null ? null : tagLayoutIds.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The app's layouts declare no variables, so only BR._all exists.
    return localId == 0 ? "_all" : null;
  }
}
