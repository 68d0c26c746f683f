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

import app.binding.AppItemBindingImpl;
import app.binding.GuidelineBindingImpl;
import app.binding.GuidelineIconAltBindingImpl;
import app.binding.GuidelineIconBindingImpl;
import app.binding.HomeBinding;
import app.binding.HomeBindingImpl;
import app.binding.HomeBindingImpl2;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.MainTheme));

    private Class<?> bindingFor(int layout) {
        return mapper.getDataBinder(null, inflater.inflate(layout, null), layout).getClass();
    }

    @Test
    public void picksTheBindingByLayoutAndTag() {
        assertEquals(HomeBindingImpl.class, HomeBinding.inflate(inflater).getClass());
        assertEquals(AppItemBindingImpl.class, bindingFor(R.layout.intro1));
        assertEquals(GuidelineBindingImpl.class, bindingFor(R.layout.intro2));
        assertEquals(GuidelineIconBindingImpl.class, bindingFor(R.layout.intro3));
        assertEquals(GuidelineIconAltBindingImpl.class, bindingFor(R.layout.intro4));
        assertEquals(R.layout.home, mapper.getLayoutId("layout-land/home_0"));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeHomeHasItsOwnBinding() {
        assertEquals(HomeBindingImpl2.class, HomeBinding.inflate(inflater).getClass());
    }

    @Test
    public void badTagsThrowAndOtherLayoutsAreLeftToOtherMappers() {
        View view = new View(RuntimeEnvironment.getApplication());
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.home));
        view.setTag("layout/settings_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.home));
        assertNull(mapper.getDataBinder(null, view, R.layout.home_color_item));
        assertNull(mapper.getDataBinder(null, new View[] {view}, R.layout.home));
        assertEquals(0, mapper.getLayoutId("layout/other_0"));
    }
}
