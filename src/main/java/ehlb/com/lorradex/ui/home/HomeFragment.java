/*
 * Drives the home screen of a color and brightness filter. onViewCreated opens the intro, opens
 * the permissions screen, or runs setupViews, which adds a banner ad, the color preset list and
 * the button handlers and observes the view model's power state. The power state is kept in
 * MainViewModel and in FilterSettings; updatePowerUi writes both and recolors the knob and the
 * main button. Filter commands go as intents with an "action_name" extra, to
 * FilterAccessibilityService in accessibility mode and to FilterService otherwise: 3 from
 * startFilterService, and 2 with brightness and color from updateFilter. While a test is required,
 * the main button leads through two dialogs before the filter starts.
 */
package ehlb.com.lorradex.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.binding.HomeBinding;
import colorpicker.ColorPickerAdapter;
import app.display.VersionUtils;
import ehlb.com.lorradex.R;
import ehlb.com.lorradex.receivers.FilterReceiver;
import ehlb.com.lorradex.services.FilterAccessibilityService;
import ehlb.com.lorradex.services.FilterService;
import ehlb.com.lorradex.ui.MainViewModel;
import com.lorradex.ui.intro.IntroActivity;
import com.lorradex.ui.permissions.PermissionsActivity;
import ehlb.com.lorradex.utils.view.KnobView;
import knob.OnCrollerChangeListener;
import settings.FilterSettings;
import utility.AdSizeHelper;
import utility.Utility;
import view.ViewExtensions;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

public final class HomeFragment extends HiltFragment {
  /**
   * View binding assigned in onCreateView; setupViews, the power UI and onResume reach their views
   * through it.
   */
  private HomeBinding b;

  /**
   * Null until setupViews runs. setupViews is skipped when onViewCreated opens the intro or
   * permissions screen, so the lifecycle methods check it before use.
   */
  private AdView adView;

  /**
   * Uses the host activity's ViewModelStore and default factory, so the MainViewModel is scoped to
   * the activity rather than this fragment. It is created on the first getValue.
   */
  private final Lazy<MainViewModel> viewModelLazy = FragmentViewModelLazyKt
      .createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class),
          new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));

  private MainViewModel getViewModel() {
    return this.viewModelLazy.getValue();
  }

  private void openIntro() {
    Intent intent = new Intent(this.requireContext(), IntroActivity.class);
    // NEW_TASK with CLEAR_TASK clears the current task before the intro starts, so Back does not
    // return to this screen.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    this.startActivity(intent);
  }

  private void setupViews() {
    AdView adView = new AdView(this.requireContext());
    adView.setAdUnitId(this.getString(R.string.ad_banner));
    this.b.adContainer.addView(adView);
    // The size is computed from the activity and set before loadAd is called.
    adView.setAdSize(AdSizeHelper.INSTANCE.getAdSize(this.requireActivity()));
    adView.loadAd(new AdRequest.Builder().build());
    this.adView = adView;
    this.setupRecycler();
    this.b.mainButton.setOnClickListener(view -> onMainButtonClick(this, view));
    this.b.settingsButton.setOnClickListener(view -> onSettingsButtonClick(this, view));
    // Bound to the view lifecycle, so each observer ends with the view it was registered for.
    this.getViewModel().powerState().observe(this.getViewLifecycleOwner(), on -> onPowerStateChanged(this, on));
  }

  /**
   * Acts as a toggle. While a test is required it only shows the test dialog. With power off it
   * calls startFilter; with power on it calls startFilterService, which sends action 3 and marks
   * power off.
   */
  private static final void onMainButtonClick(HomeFragment homeFragment, View view) {
    if (homeFragment.getViewModel().getSettings().isTestRequired()) {
      homeFragment.showRunTestDialog();
      return;
    }
    if (!homeFragment.getViewModel().isPowerOn()) {
      homeFragment.startFilter();
    } else {
      homeFragment.startFilterService();
    }

  }

  private static final void onSettingsButtonClick(HomeFragment homeFragment, View view) {
    androidx.navigation.fragment.NavHostFragment.findNavController(homeFragment).navigate(HomeFragmentDirections.Companion.toSettings());
  }

  private static final void onPowerStateChanged(HomeFragment homeFragment, Boolean on) {
    homeFragment.updatePowerUi(on.booleanValue());
  }

  private void openPermissions() {
    // Where needsPermissionCheck is false this does nothing, so a failed startFilter then leaves
    // the user on this screen.
    if (VersionUtils.needsPermissionCheck()) {
      Intent intent = new Intent(this.requireContext(), PermissionsActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      this.startActivity(intent);
    }
  }

  /**
   * "Run test" leads to the first test dialog; "start normal" skips the tests and starts the
   * filter directly.
   */
  private void showRunTestDialog() {
    new MaterialAlertDialogBuilder(this.requireContext(), R.style.ThemeOverlay_App_MaterialAlertDialog).setTitle(this.getString(R.string.dialog_run_test_title)).setMessage(this.getString(R.string.dialog_run_test_message)).setPositiveButton(this.getString(R.string.run_test), (dialogInterface, which) -> onRunTestClick(this, dialogInterface, which)).setNegativeButton(this.getString(R.string.start_normal), (dialogInterface, which) -> onStartNormalClick(this, dialogInterface, which)).show();
  }

  private static final void onRunTestClick(HomeFragment homeFragment, DialogInterface dialogInterface, int which) {
    dialogInterface.dismiss();
    homeFragment.showFirstTestDialog();
  }

  private static final void onStartNormalClick(HomeFragment homeFragment, DialogInterface dialogInterface, int which) {
    // Clearing the flag first means later main button taps skip the dialogs, even if startFilter
    // then lacks permission.
    homeFragment.getViewModel().getSettings().setTestRequired(false);
    homeFragment.startFilter();
    if (dialogInterface != null) {
      dialogInterface.dismiss();
    }
  }

  /**
   * Each preset tap calls updateFilter with the stored brightness and the picked color, which
   * sends nothing while power is off. The picked color is passed in directly rather than read from
   * settings.
   */
  private void setupRecycler() {
    FilterSettings filterSettings = this.getViewModel().getSettings();
    Context context = this.requireContext();
    // Applies a picked color with the current brightness.
    Function1<Integer, Unit> updateFilter = new Function1<Integer, Unit>() {
      @Override
      public Unit invoke(Integer color) {
        HomeFragment.this.updateFilter(HomeFragment.this.getViewModel().getSettings().getBrightness(), color);
        return Unit.INSTANCE;
      }
    };

    ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(filterSettings, context, updateFilter);
    RecyclerView recyclerView = this.b.colorRV;
    recyclerView.setHasFixedSize(true);
    // Portrait gives a horizontal strip of presets; landscape or any other orientation gives a
    // vertical list.
    int orientation = recyclerView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
        ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL;
    recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false));
    recyclerView.setAdapter(colorPickerAdapter);
    colorPickerAdapter.submitList(Utility.getColorTemperaturePresets());
  }

  /**
   * Without overlay permission nothing is enabled and the power UI is left unchanged. The
   * permission screen opens only where the version requires the check.
   */
  private void startFilter() {
    Context context = this.requireContext();
    if (Utility.canDrawOverlays(context)) {
      FilterReceiver.Companion.enableFilter(context);
      this.updatePowerUi(true);
    } else {
      this.openPermissions();
    }

  }

  private void startFilterService() {
    Class<?> serviceClass = this.getViewModel().getSettings().isAccessibilityMode() ? FilterAccessibilityService.class : FilterService.class;
    Intent intent = new Intent(this.requireContext(), serviceClass);
    // The service reads the command from the action_name extra; action 3 carries no other extras.
    intent.putExtra("action_name", 3);
    this.requireActivity().startService(intent);
    // Power is marked off right after the intent is sent, so the main button uses this path to
    // switch the filter off.
    this.updatePowerUi(false);
  }

  /**
   * Action 2 with the brightness and the color is sent only while power is on; while off, the call
   * does nothing.
   */
  private void updateFilter(int brightness, int color) {
    Class<?> serviceClass = this.getViewModel().getSettings().isAccessibilityMode() ? FilterAccessibilityService.class : FilterService.class;
    if (this.getViewModel().isPowerOn()) {
      Intent intent = new Intent(this.requireContext(), serviceClass);
      intent.putExtra("action_name", 2);
      intent.putExtra("brightness", brightness);
      intent.putExtra("color", color);
      this.requireActivity().startService(intent);
    }

  }

  /**
   * Writes the state to the view model and to the stored settings before recoloring. On power on,
   * the knob takes the accent colors and jumps to the stored brightness; on power off, it turns
   * grey and keeps its position.
   */
  private void updatePowerUi(boolean on) {
    this.getViewModel().setPowerState(on);
    this.getViewModel().getSettings().setFilterActive(on);
    HomeBinding binding = this.b;
    if (on) {
      KnobView controllerView = binding.controllerView;
      controllerView.setProgressPrimaryColor(ContextCompat.getColor(this.requireContext(), R.color.filter_accent2));
      controllerView.setProgressSecondaryColor(ContextCompat.getColor(this.requireContext(), R.color.filter_accent1));
      controllerView.setIndicatorColor(ContextCompat.getColor(this.requireContext(), R.color.filter_accent1));
      controllerView.setProgress(this.getViewModel().getSettings().getBrightness());
      ViewExtensions.setHighlighted(binding.seekPercentage, true);
      binding.mainButton.setImageResource(R.drawable.ic_round_power_on);
      binding.mainButton.setBackground(ContextCompat.getDrawable(this.requireContext(), R.drawable.background_main_button_on));
    } else {
      KnobView controllerView = binding.controllerView;
      controllerView.setProgressPrimaryColor(ContextCompat.getColor(this.requireContext(), R.color.grey_500));
      controllerView.setProgressSecondaryColor(ContextCompat.getColor(this.requireContext(), R.color.grey_500));
      controllerView.setIndicatorColor(ContextCompat.getColor(this.requireContext(), R.color.grey_500));
      ViewExtensions.setHighlighted(binding.seekPercentage, false);
      binding.mainButton.setImageResource(R.drawable.ic_round_power_off);
      binding.mainButton.setBackground(ContextCompat.getDrawable(this.requireContext(), R.drawable.background_main_button));
    }
  }

  private void showFirstTestDialog() {
    new MaterialAlertDialogBuilder(
        this.requireContext(),
        R.style.ThemeOverlay_App_MaterialAlertDialog)
        .setTitle(this.getString(R.string.dialog_run_test_title))
        .setMessage(this.getString(R.string.dialog_run_test1_message))
        .setPositiveButton(
            this.getString(android.R.string.ok),
            (dialogInterface, which) -> onFirstTestOkClick(this, dialogInterface, which))
        .setNegativeButton(
            this.getString(android.R.string.cancel),
            (dialogInterface, which) -> onFirstTestCancelClick(dialogInterface, which)).show();
  }

  /**
   * Only dismisses the dialog and registers three callbacks: for startFilter, for
   * startFilterService and for the second test dialog. Nothing starts here directly.
   */
  private static final void onFirstTestOkClick(HomeFragment homeFragment, DialogInterface dialogInterface, int which) {
    dialogInterface.dismiss();
    // These callbacks hold this fragment, so onDestroy drops them from the view model.
    homeFragment.getViewModel().setCallbacks(new Function0<Unit>() {

      public final void callStartFilter() {
        homeFragment.startFilter();
      }
      @Override
      public Unit invoke() {
        this.callStartFilter();
        return Unit.INSTANCE;
      }
    },
    new Function0<Unit>() {

      public final void callStartFilterService() {
        homeFragment.startFilterService();
      }
      @Override
      public Unit invoke() {
        this.callStartFilterService();
        return Unit.INSTANCE;
      }
    },
    new Function0<Unit>() {

      public final void callShowSecondTest() {
        homeFragment.showTest2Dialog();
      }
      @Override
      public Unit invoke() {
        this.callShowSecondTest();
        return Unit.INSTANCE;
      }
    });
  }

  private static final void onFirstTestCancelClick(DialogInterface dialogInterface, int which) {
    if (dialogInterface != null) {
      dialogInterface.dismiss();
    }
  }

  private void showTest2Dialog() {
    new MaterialAlertDialogBuilder(this.requireContext(), R.style.ThemeOverlay_App_MaterialAlertDialog).setTitle(this.getString(R.string.dialog_run_test_title)).setMessage(this.getString(R.string.dialog_run_test2_message)).setPositiveButton(this.getString(R.string.looks_good), (dialogInterface, which) -> onLooksGoodClick(this, dialogInterface, which)).setNegativeButton(this.getString(android.R.string.cancel), (dialogInterface, which) -> onSecondTestCancelClick(dialogInterface, which)).show();
  }

  /**
   * Clears the test flag before starting, so the dialogs are not shown again. If overlay
   * permission is missing, the flag stays cleared and the permission screen opens instead.
   */
  private static final void onLooksGoodClick(HomeFragment homeFragment, DialogInterface dialogInterface, int which) {
    homeFragment.getViewModel().getSettings().setTestRequired(false);
    homeFragment.startFilter();
    dialogInterface.dismiss();
  }

  private static final void onSecondTestCancelClick(DialogInterface dialogInterface, int which) {
    if (dialogInterface != null) {
      dialogInterface.dismiss();
    }
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    // getLayoutInflater goes through onGetLayoutInflater, so the layout is inflated with the
    // Hilt-wrapped context.
    HomeBinding binding = HomeBinding.inflate(this.getLayoutInflater());
    binding.setLifecycleOwner(this.getViewLifecycleOwner());
    this.b = binding;
    return this.b.getRoot();
  }

  @Override
  public void onDestroyView() {
    // adView is still null when setupViews did not run.
    if (this.adView != null) {
      this.adView.destroy();
    }

    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    this.getViewModel().clearCallbacks();
    super.onDestroy();
  }

  @Override
  public void onPause() {
    if (this.adView != null) {
      // The ad is paused before super.onPause and resumed after super.onResume, matching the
      // fragment's own order.
      this.adView.pause();
    }

    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (this.adView != null) {
      this.adView.resume();
    }

    // Once the intro is done, the permission screen opens when the accessibility service is off
    // and this version needs the overlay.
    if (!this.getViewModel().getSettings().isIntroRequired()) {
      if (!Utility.isServiceEnabled(this.requireContext(), FilterAccessibilityService.class) & VersionUtils.isOverlayRequired()) {
        this.openPermissions();
      }
    }
    KnobView controllerView = this.b.controllerView;
    // Without max mode the knob floor is 20; with it the floor is 0. The knob then shows the
    // stored brightness.
    controllerView.setMin((this.getViewModel().getSettings().isMaxModeEnabled()) ? 0 : 20);
    controllerView.setProgress(this.getViewModel().getSettings().getBrightness());
    controllerView.setOnCrollerChangeListener(new OnCrollerChangeListener() {

      @Override
      public void onProgressUpdate(KnobView knobView, int progress) {
        // The label shows the inverse of progress: progress 30 reads "70".
        HomeFragment.this.b.seekPercentage.setText(String.valueOf(100 - progress));
        // Fires while dragging. updateFilter sends the value live only while power is on.
        updateFilter(progress, getViewModel().getSettings().getColor());
      }

      @Override
      public void onProgressChanged(KnobView knobView) {
        // On release, with power on and max mode off, a value under 21 (such as 20, the floor set
        // above) turns the filter off and offers settings; any other value is sent. With max mode
        // on or power off, nothing is sent here.
        if (HomeFragment.this.getViewModel().isPowerOn() && !HomeFragment.this.getViewModel().getSettings().isMaxModeEnabled()) {
          // Low brightness needs max mode, so the filter stops and the user is offered the settings.
          if (knobView.getProgress() < 21) {
            HomeFragment.this.startFilterService();
            HomeFragment.this.getViewModel().setPowerState(false);
            new MaterialAlertDialogBuilder(HomeFragment.this.requireContext(), R.style.ThemeOverlay_App_MaterialAlertDialog)
                .setTitle(HomeFragment.this.getString(R.string.max_mode_dialog_title))
                .setMessage(HomeFragment.this.getString(R.string.max_mode_dialog_message))
                .setPositiveButton(HomeFragment.this.getString(android.R.string.ok), (dialogInterface, which) -> openSettings(HomeFragment.this, dialogInterface, which))
                .setNegativeButton(HomeFragment.this.getString(android.R.string.cancel), (dialogInterface, which) -> dismissDialog(dialogInterface, which))
                .show();
          } else {
            updateFilter(knobView.getProgress(), getViewModel().getSettings().getColor());
          }
        }
        // Stored in every branch, even after the filter is turned off, so the next resume and
        // power-on start from this value.
        getViewModel().getSettings().setBrightness(knobView.getProgress());
      }

      // Same navigation as the settings button.
      private void openSettings(HomeFragment homeFragment, DialogInterface dialogInterface, int which) {
        androidx.navigation.fragment.NavHostFragment.findNavController(homeFragment).navigate(HomeFragmentDirections.Companion.toSettings());
      }

      private void dismissDialog(DialogInterface dialogInterface, int which) {
        if (dialogInterface != null) {
          dialogInterface.dismiss();
        }
      }
    });
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    // The intro takes priority over setup. When the intro or permissions screen opens, setupViews
    // is skipped, which leaves adView null and this view without the list or button handlers.
    if (this.getViewModel().getSettings().isIntroRequired()) {
      this.openIntro();
    } else if (this.getViewModel().getSettings().isSetupComplete()) {
      this.setupViews();
    } else {
      this.openPermissions();
    }

  }
}
