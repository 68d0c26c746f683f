/*
 * Shows a scrollable block of information text under a toolbar whose navigation button goes back
 * to the previous destination. Injection and context wrapping come from InformationFragmentBase.
 */
package ehlb.com.lorradex.ui.settings;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.FragmentKt;

import databinding.FragmentInformationBinding;

public final class InformationFragment extends InformationFragmentBase {

    private FragmentInformationBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // getLayoutInflater goes through the base class's onGetLayoutInflater, so the inflated
        // views get the wrapped context. The binding is kept because onViewCreated reads its
        // views.
        binding = FragmentInformationBinding.inflate(getLayoutInflater());
        // Binds layout expressions to the view's lifecycle, so they stop updating once the view is
        // destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle s) {
        super.onViewCreated(v, s);

        // Lets the text view scroll its own content when the text is taller than the view.
        binding.textInformation.setMovementMethod(new ScrollingMovementMethod());

        binding.toolbar.setNavigationOnClickListener(v1 -> FragmentKt.findNavController(this).navigateUp());
    }
}
