/*
 * Lets DiffUtil track color presets by their color, so a preset with the same color but other
 * changed fields is reported as changed rather than replaced.
 */
package diff;

import androidx.recyclerview.widget.DiffUtil;

import model.ColorPreset;

public final class ColorPresetDiffCallback extends DiffUtil.ItemCallback<ColorPreset> {
    @Override
    public boolean areItemsTheSame(ColorPreset oldItem, ColorPreset newItem) {
        return oldItem.getColor() == newItem.getColor();
    }

    @Override
    public boolean areContentsTheSame(ColorPreset oldItem, ColorPreset newItem) {
        return oldItem.equals(newItem);
    }
}
