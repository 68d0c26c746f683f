/*
 * Second permission step. On every resume it checks whether overlays can be drawn and whether
 * FilterAccessibilityService is enabled. It then updates the labels, the accessibility controls
 * and the continue button, and rebinds each click listener. On Android 11 or higher both checks
 * must pass; below that, overlays alone enable continuing. Continue records permissions as granted
 * and opens the main screen in a fresh task.
 */
package com.lorradex.ui.permissions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.binding.Permission2Binding;
import app.display.VersionUtils;

import ehlb.com.lorradex.R;
import ehlb.com.lorradex.services.FilterAccessibilityService;
import ehlb.com.lorradex.ui.MainActivity;
import ehlb.com.lorradex.ui.MainViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import utility.Utility;

public final class Permissions2Activity extends BasePermissions2Activity {

  private Permission2Binding binding;

  private final Lazy<MainViewModel> viewModelDelegate = new ViewModelLazy<>(
      Reflection.getOrCreateKotlinClass(MainViewModel.class),
      new ViewModelStoreProvider(this),
      new ViewModelFactoryProvider(this)
  );

  private MainViewModel getViewModel() {
    return viewModelDelegate.getValue();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setTheme(R.style.MainTheme);
    super.onCreate(savedInstanceState);
    // Inflated once here; onResume only updates these existing views.
    binding = Permission2Binding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
  }

  @Override
  protected void onResume() {
    super.onResume();
    boolean isServiceEnabled = Utility.isServiceEnabled(this, FilterAccessibilityService.class);
    boolean isAllPermissionsGranted = Utility.canDrawOverlays(this);
    // Example: with overlays allowed and the service off, the flag stays true below Android 11 but
    // becomes false on Android 11 or higher.
    if (VersionUtils.isAndroid11OrHigher()) {
      isAllPermissionsGranted &= isServiceEnabled;
    }

    final Permission2Binding b = binding;
    // On Android 11 or higher the accessibility hint is relabelled as required, in red, matching
    // the stricter check above.
    if (VersionUtils.isAndroid11OrHigher()) {
      b.accessibilityRecommendedTv.setText(getString(R.string.required));
      b.accessibilityRecommendedTv.setTextColor(
          ContextCompat.getColor(this, R.color.filter_red)
      );
      b.accessibilityDescriptionTv.setText(getString(R.string.enable_accessibility30));
    }
    // The callback handed to the how-to dialog does nothing.
    b.howToButton.setOnClickListener(v -> getViewModel().showHowToDialog(
        Permissions2Activity.this,
        NoOpAction.INSTANCE
    ));

    // Opens the policy page in whichever app handles viewing that URI.
    b.privacyPolicyButton.setOnClickListener(v -> {
      Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-policies.example/privacy.html"));
      startActivity(myIntent);
    });

    // Disabled and light-tinted until every required check passes; coming back after granting
    // re-runs onResume and enables it.
    b.continueButton.setEnabled(isAllPermissionsGranted);
    b.continueButton.setBackgroundTintList(ContextCompat.getColorStateList(
        this, isAllPermissionsGranted ? R.color.filter_accent1 : R.color.filter_light1
    ));

    b.continueButton.setOnClickListener(v -> {
      // Permissions are recorded before starting the main screen, and the task flags clear this
      // task so Back does not return here.
      getViewModel().getPreferences().setPermissionsGranted(true);
      Intent i = new Intent(Permissions2Activity.this, MainActivity.class);
      i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(i);
    });

    // Exactly one of the status text and the enable prompt is visible, chosen by the service
    // state.
    b.accessibilityStatusTv.setVisibility(isServiceEnabled ? View.VISIBLE : View.GONE);
    b.accessibilityEnableTv.setVisibility(isServiceEnabled ? View.GONE : View.VISIBLE);
    // The button is hidden while the service is enabled.
    b.accessibilityButton.setVisibility(isServiceEnabled ? View.GONE : View.VISIBLE);
    // The dialog gets a callback that opens the system accessibility settings; on returning,
    // onResume re-reads the service state.
    b.accessibilityButton.setOnClickListener(v -> getViewModel().showAccessibilityDialog(
        Permissions2Activity.this,
        new Function0<Unit>() {
          @Override public Unit invoke() {
            openAccessibilitySettings();
            return Unit.INSTANCE;
          }
          void openAccessibilitySettings() {
            startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
          }
        }
    ));
  }

  /**
   * Callback that returns Unit and does no work; the single shared instance is reused for every
   * how-to click.
   */
  static final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {

    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
      super(0);
    }

    @Override
    public Unit invoke() {
      run();
      return Unit.INSTANCE;
    }

    public final void run() {

    }
  }

  /**
   * Hands the activity's Hilt-wrapped default factory to the lazy view model when it is first
   * read.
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
