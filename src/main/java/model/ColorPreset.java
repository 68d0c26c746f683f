/*
 * Immutable pairing of a display name and a colour resource id; equals and hashCode both use
 * exactly these two fields, so presets with the same name and id match in lists, sets and maps.
 */
package model;

import java.util.Objects;

/** A named filter colour; color is a colour resource id. */
public final class ColorPreset {
    private final String name;
    private final int color;

    public ColorPreset(String name, int color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ColorPreset)) {
            return false;
        }
        ColorPreset preset = (ColorPreset) other;
        return color == preset.color && name.equals(preset.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, color);
    }
}
