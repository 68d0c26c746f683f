/*
 * Settings screen that reads and writes the settings held by the MainViewModel it shares with its
 * activity. It seeds the max-mode switch from those settings and writes each toggle back. It wires
 * buttons to the system accessibility settings, this app's notification settings, the information
 * screen and a privacy policy page. The ViewModel is resolved lazily through the two activity
 * providers, so other fragments of the same activity see the same settings.
 */
package ehlb.com.lorradex.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.FragmentKt;

import ehlb.com.lorradex.services.FilterService;
import ehlb.com.lorradex.ui.MainViewModel;

import kotlin.Lazy;

import kotlin.jvm.internal.Reflection;

import databinding.FragmentSettingsBinding;
import app.display.VersionUtils;

public final class SettingsFragment extends SettingsFragmentBase {

    /**
     * Nothing is created until the first getValue, which runs in onViewCreated after the fragment
     * is attached; the providers need the activity by then.
     */
    private final Lazy<MainViewModel> viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));

    private FragmentSettingsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentSettingsBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(getViewLifecycleOwner());

        return binding.getRoot();
    }

    private MainViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle s) {
        super.onViewCreated(v, s);

        binding.toolbar.setNavigationOnClickListener(v1 -> FragmentKt.findNavController(this).navigateUp());

        // The switch is seeded before its listener is set, so the initial state is not written
        // back to settings.
        binding.switchEnabled.setChecked(getViewModel().getSettings().isMaxModeEnabled());

        binding.switchEnabled.setOnCheckedChangeListener((buttonView, isChecked) -> {
            getViewModel().getSettings().setMaxModeEnabled(isChecked);

            // Turning max mode off also resets brightness to 90. Turning it on leaves brightness
            // as it was.
            if (!isChecked) {
                getViewModel().getSettings().setBrightness(90);
            }
        });

        Button accessibility = binding.buttonAccessibility;

        // On TV devices the accessibility button, its label and its description are removed from
        // the layout.
        if (VersionUtils.isTvDevice()) {
            accessibility.setVisibility(View.GONE);
            binding.accessibilityLabel.setVisibility(View.GONE);
            binding.accessibilityDescription.setVisibility(View.GONE);
        }

        accessibility.setOnClickListener(v1 -> {

            // FilterService is started with an action_name extra first; then the
            // awaiting-accessibility flag is cleared, and only then do the system accessibility
            // settings open.
            Intent intent = new Intent(requireContext(), FilterService.class);
            intent.putExtra("action_name", 3);
            requireActivity().startService(intent);

            getViewModel().getSettings().setAwaitingAccessibility(false);

            startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        });

        binding.buttonNotifications.setOnClickListener(v1 -> {
            openNotificationSettings(requireContext());
        });

        // The destination comes from the action id that SettingsFragmentDirections wraps.
        binding.buttonInformation.setOnClickListener(v1 ->
                FragmentKt.findNavController(this).navigate(SettingsFragmentDirections.ACTIONS.getInformationAction()));

        binding.buttonPrivacyPolicy.setOnClickListener(v1 -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.example/PrivacyPolicies/apps/ScreenFilter.html"))));
    }

    /**
     * Opens this app's page in the system notification settings. The extras it adds depend on the
     * platform version.
     */
    private void openNotificationSettings(Context context) {
        Intent intent = new Intent();

        final boolean isOreoPlus = VersionUtils.isOreoOrLater();

        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

        // Oreo and later read the package from EXTRA_APP_PACKAGE; earlier releases are given the
        // app_package and app_uid extras instead.
        if (isOreoPlus) {
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }

        context.startActivity(intent);
    }
}
