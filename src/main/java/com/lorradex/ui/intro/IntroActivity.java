/*
 * Runs a four-slide intro. onCreate themes and configures the pager, then adds the slides in
 * order. Pressing Done turns the show-intro preference off and opens the next screen. On
 * Marshmallow or higher that is the permission screen; otherwise it is the main screen, with
 * permissions recorded as granted. The shared MainViewModel is resolved lazily from this
 * activity's store through the Hilt-wrapped factory.
 */
package com.lorradex.ui.intro;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.github.appintro.AppIntroPageTransformerType;

import ehlb.com.lorradex.R;
import ehlb.com.lorradex.ui.MainActivity;
import ehlb.com.lorradex.ui.MainViewModel;
import com.lorradex.ui.permissions.PermissionsActivity;

import app.display.VersionUtils;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class IntroActivity extends BaseIntroActivity {

  /**
   * The view model is built on the first getValue call, using the store and default factory
   * supplied by the two nested providers.
   */
  private final Lazy<MainViewModel> viewModelDelegate = new ViewModelLazy<>(
      Reflection.getOrCreateKotlinClass(MainViewModel.class),
      new ViewModelStoreProvider(this),
      new ViewModelFactoryProvider(this)
  );

  private MainViewModel getViewModel() {
    return viewModelDelegate.getValue();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // The theme is set before super.onCreate so the pager and slides are inflated with it.
    setTheme(R.style.MainTheme);
    super.onCreate(savedInstanceState);

    setImmersiveMode();//set full screen
    setTransformer(AppIntroPageTransformerType.Fade.INSTANCE);//slide effect
    setSkipButtonEnabled(false);
    setIndicatorColor(
        ContextCompat.getColor(this, R.color.filter_accent1), ContextCompat.getColor(this, R.color.filter_light1)
    );

    // Slides appear in the order they are added, first to fourth.
    addSlide(new IntroSlide1Fragment());
    addSlide(new IntroSlide2Fragment());
    addSlide(new IntroSlide3Fragment());
    addSlide(new IntroSlide4Fragment());
  }

  @Override
  protected void onDonePressed(Fragment fragment) {
    super.onDonePressed(fragment);
    // The preference is written before either branch runs, so it is stored whichever screen
    // follows.
    getViewModel().getPreferences().setShowIntro(false);
    Intent i;
    if (VersionUtils.isMarshmallowOrHigher()) {
      i = new Intent(IntroActivity.this, PermissionsActivity.class);
    } else {
      // When the Marshmallow check fails, the permission screen is skipped and permissions are
      // recorded as granted directly.
      getViewModel().getPreferences().setPermissionsGranted(true);
      i = new Intent(IntroActivity.this, MainActivity.class);
    }
    // NEW_TASK with CLEAR_TASK replaces the current task, so Back from the next screen does not
    // return to the intro.
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(i);
  }

  /**
   * Hands the activity's Hilt-wrapped default factory to the lazy view model.
   */
  public static final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

    final ComponentActivity activity;

    public ViewModelFactoryProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
      return activity.getDefaultViewModelProviderFactory();
    }
  }

  /**
   * Hands the activity's view model store to the lazy view model, so the model lives as long as
   * that store.
   */
  public static final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
      return activity.getViewModelStore();
    }
  }
}
