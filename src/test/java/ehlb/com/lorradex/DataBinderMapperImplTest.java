/*
 * Checks how the data-binding mapper turns a layout id and the tag on that layout's root view into
 * a binding class, and where it gives up. bindingFor inflates a layout with no parent and hands
 * the root view to the mapper, so the mapper reads the tag that the layout carries. The landscape
 * test inflates home again under the "land" qualifier to reach the other binding variant.
 */
package ehlb.com.lorradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.binding.Intro1BindingImpl;
import app.binding.Intro2BindingImpl;
import app.binding.Intro3BindingImpl;
import app.binding.Intro4BindingImpl;
import app.binding.HomeBinding;
import app.binding.HomeBindingImpl;
import app.binding.HomeBindingLandImpl;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    /**
     * The inflater wraps the application in MainTheme, which any layout that refers to theme
     * attributes needs in order to inflate.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.MainTheme));

    private Class<?> bindingFor(int layout) {
        return mapper.getDataBinder(null, inflater.inflate(layout, null), layout).getClass();
    }

    @Test
    public void picksTheBindingByLayoutAndTag() {
        assertEquals(HomeBindingImpl.class, HomeBinding.inflate(inflater).getClass());
        assertEquals(Intro1BindingImpl.class, bindingFor(R.layout.intro1));
        assertEquals(Intro2BindingImpl.class, bindingFor(R.layout.intro2));
        assertEquals(Intro3BindingImpl.class, bindingFor(R.layout.intro3));
        assertEquals(Intro4BindingImpl.class, bindingFor(R.layout.intro4));
        // The landscape tag resolves to the same layout id as the default one. Only the binding
        // class differs, as the landscape test shows.
        assertEquals(R.layout.home, mapper.getLayoutId("layout-land/home_0"));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeHomeHasItsOwnBinding() {
        assertEquals(HomeBindingLandImpl.class, HomeBinding.inflate(inflater).getClass());
    }

    @Test
    public void badTagsThrowAndOtherLayoutsAreLeftToOtherMappers() {
        View view = new View(RuntimeEnvironment.getApplication());
        // A plain view carries no tag at all, and the mapper rejects it with a RuntimeException.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.home));
        view.setTag("layout/settings_0");
        // A tag that names a different layout, passed under the home id, is an
        // IllegalArgumentException rather than a null result.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.home));
        // For a layout this mapper does not handle, it returns null even when the tag does not
        // match, which leaves the view to other mappers.
        assertNull(mapper.getDataBinder(null, view, R.layout.home_color_item));
        // The overload that takes several views returns null for home.
        assertNull(mapper.getDataBinder(null, new View[] {view}, R.layout.home));
        // A tag the mapper does not know maps to layout id 0.
        assertEquals(0, mapper.getLayoutId("layout/other_0"));
    }
}
