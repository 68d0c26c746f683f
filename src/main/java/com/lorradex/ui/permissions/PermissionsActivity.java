/*
 * First permission step, covering the overlay permission. onCreate inflates the screen and wires
 * the grant button to open the system overlay settings for this package. Each onResume re-checks
 * whether overlays can be drawn, updates the status footer and enables or disables continue. A
 * result launcher re-checks the status when the settings screen returns. Continuing records
 * permissions as granted and moves to Permissions2Activity in a fresh task.
 */
package com.lorradex.ui.permissions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.binding.PermissionBinding;
import app.display.TextViewExtensions;
import app.display.VersionUtils;

import ehlb.com.lorradex.R;
import ehlb.com.lorradex.ui.MainViewModel;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import utility.Utility;

public final class PermissionsActivity extends BasePermissionsActivity {

  /**
   * MainViewModel is resolved on first use from this activity's store through the Hilt-wrapped
   * default factory.
   */
  private final Lazy<MainViewModel> viewModelDelegate = new ViewModelLazy<>(
      Reflection.getOrCreateKotlinClass(MainViewModel.class),
      new ViewModelStoreProvider(this),
      new ViewModelFactoryProvider(this)
  );

  private PermissionBinding binding;

  private MainViewModel getViewModel() {
    return viewModelDelegate.getValue();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setTheme(R.style.MainTheme);
    super.onCreate(savedInstanceState);
    binding = PermissionBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    binding.secondaryButton.setOnClickListener(
        v -> {
          // Below Marshmallow the button does nothing, because the overlay settings action only
          // exists from that level up.
          if (VersionUtils.isMarshmallowOrHigher()) {
            // The package URI makes the settings screen open on this app's own entry.
            overlayActivity.launch(
                new Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())
                )
            );
          }
        }
    );
  }

  @Override
  protected void onResume() {
    super.onResume();
    final boolean canDrawOverlays = Utility.canDrawOverlays(this);
    // Footer, grant button and continue button are all driven by this one check, so they always
    // agree after a resume.
    updatePermissionStatus(canDrawOverlays);
    PermissionBinding b = binding;
    // Continue stays disabled and light-tinted until overlays are allowed.
    b.primaryButton.setEnabled(canDrawOverlays);
    b.primaryButton.setBackgroundTintList(
        ContextCompat.getColorStateList(
            this, canDrawOverlays ? R.color.filter_accent1 : R.color.filter_light1
        )
    );
    b.primaryButton.setOnClickListener(
        v -> {
          // Recorded before moving on; the accessibility step that follows happens in
          // Permissions2Activity.
          getViewModel().getPreferences().setPermissionsGranted(true);
          Intent i = new Intent(
              PermissionsActivity.this, Permissions2Activity.class);
          // Clears the task so Back from the second step does not return to this screen.
          i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          startActivity(i);
        }
    );
  }

  /**
   * Registered as a field initializer, during construction, because result launchers must be
   * registered before the activity is started.
   */
  private final ActivityResultLauncher<Intent> overlayActivity = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {

        @Override
        public void onActivityResult(final ActivityResult result) {
          // Only the footer and grant button are refreshed here; the continue button is updated by
          // onResume when the activity resumes.
          updatePermissionStatus(
              Utility.canDrawOverlays(PermissionsActivity.this)
          );
        }
      }
  );

  /**
   * When granted, the grant button is hidden and the footer shows teal text with a check icon.
   * When not granted, the button is shown and the footer shows red text with a cancel icon.
   */
  private void updatePermissionStatus(boolean isEnabled) {
    PermissionBinding b = binding;
    int drawable;
    Button secondaryBtn = b.secondaryButton;
    TextView tv = b.footerText;

    if (isEnabled) {
      secondaryBtn.setVisibility(View.GONE);
      tv.setText(getString(R.string.granted));
      tv.setTextColor(ContextCompat.getColor(this, R.color.teal_300));
      drawable = R.drawable.ic_round_check_circle_24;
    } else {
      secondaryBtn.setVisibility(View.VISIBLE);
      tv.setText(getString(R.string.not_granted));
      tv.setTextColor(ContextCompat.getColor(this, R.color.filter_red));
      drawable = R.drawable.ic_round_cancel_24;
    }
    // Attaches the icon chosen in the branch above to the footer text.
    TextViewExtensions.setDrawable(tv, drawable);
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
   * Hands the activity's view model store to the lazy view model.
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
