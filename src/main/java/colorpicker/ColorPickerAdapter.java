/*
 * Shows a list of color presets as rows with a swatch, a name and a selection mark, using
 * ColorPresetDiffCallback to diff new lists. The selected color lives only in FilterSettings: each
 * bind reads it to decide which row shows the mark. A click writes the tapped preset's color to
 * FilterSettings, reports it through onColorClick, then rebinds every row so the mark moves to the
 * new choice.
 */
package colorpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.HomeColorItemBinding;

import diff.ColorPresetDiffCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

import model.ColorPreset;

import settings.FilterSettings;

public final class ColorPickerAdapter extends ListAdapter<ColorPreset, ColorPickerAdapter.ColorViewHolder> {

    private final FilterSettings preference;
    private final Context context;
    private final Function1<Integer, Unit> onColorClick;

    public ColorPickerAdapter(FilterSettings preference, Context context, Function1<? super Integer, Unit> onColorClick) {
        super(new ColorPresetDiffCallback());
        Intrinsics.checkNotNullParameter(preference, "preference");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onColorClick, "onColorClick");
        this.preference = preference;
        this.context = context;
        this.onColorClick = (Function1<Integer, Unit>) onColorClick;
    }


    /**
     * Writes the preference before notifyDataSetChanged, so the rebind of every row reads the new
     * color and hides the mark on the old row. The clicked row shows its mark at once, and the
     * callback gets the same color resource id that ContextCompat.getColor resolves.
     */
    private static final void handleColorSelected(ColorPickerAdapter colorPickerAdapter,ColorPreset item, IntRef selectedColor,HomeColorItemBinding homeColorItemBinding, View view) {
        Intrinsics.checkNotNullParameter(colorPickerAdapter, "this$0");
        Intrinsics.checkNotNullParameter(selectedColor, "$selectedColor");
        Intrinsics.checkNotNullParameter(homeColorItemBinding, "$this_apply");
        colorPickerAdapter.preference.setColor(item.getColor());
        selectedColor.element = item.getColor();
        homeColorItemBinding.selectedImage.setVisibility(View.VISIBLE);
        colorPickerAdapter.onColorClick.invoke(item.getColor());
        // Without a full rebind, the previously selected row would keep its mark.
        colorPickerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ColorPreset item = getItem(position);
        // Holds the selected color so the click lambda can capture it, since a captured local must
        // be effectively final.
        IntRef selectedColor = new IntRef();

        selectedColor.element = this.preference.getColor();
        HomeColorItemBinding binding = holder.getBinding();
        // The preset stores a color resource id, not a packed ARGB value, so it is resolved
        // through the context here.
        binding.colorView.setBackgroundColor(ContextCompat.getColor(this.context, item.getColor()));
        binding.colorValue.setText(item.getName());
        // Visibility is set on every bind, because recycled holders keep the last state.
        binding.selectedImage.setVisibility(selectedColor.element == item.getColor() ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind so a recycled holder acts on its current item,
        // not on the one it showed before.
        binding.colorView.setOnClickListener((view) -> handleColorSelected(ColorPickerAdapter.this,item,selectedColor,binding,view));

    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself.
        HomeColorItemBinding binding = HomeColorItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        return new ColorViewHolder(binding);
    }

    public static final class ColorViewHolder extends RecyclerView.ViewHolder {
        private final HomeColorItemBinding binding;

        public ColorViewHolder(HomeColorItemBinding homeColorItemBinding) {
            super(homeColorItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(homeColorItemBinding, "b");
            this.binding = homeColorItemBinding;
        }

        public final HomeColorItemBinding getBinding() {
            return this.binding;
        }

    }
}
