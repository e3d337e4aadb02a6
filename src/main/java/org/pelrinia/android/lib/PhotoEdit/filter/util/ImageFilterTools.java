/*
 * Maps each FilterType to a GPUImageFilter: BLEND_NORMAL and any unmatched value get the identity
 * filter, and each other type calls look with six fixed numbers. look joins a saturation matrix
 * and a tone matrix into one, so a single pass in GPUImageFilter.apply does both.
 */
package org.pelrinia.android.lib.PhotoEdit.filter.util;

import android.content.Context;
import android.graphics.ColorMatrix;

import org.pelrinia.android.lib.PhotoEdit.filter.GPUImageFilter;

/**
 * The editor's filter looks, by type. Each look is a colour matrix: a saturation, a contrast and
 * a per-channel tint (warm, cool, faded, black and white ...).
 */
public class ImageFilterTools {

    public enum FilterType {
        BLEND_NORMAL, I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO,
        I_LORDKELVIN, I_NASHVILLE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII
    }

    /**
     * context is not read; the filter depends only on type.
     */
    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        switch (type) {
            case I_1977:
                return look(1.2f, 1.1f, 1.10f, 1.0f, 1.0f, 10);
            case I_AMARO:
                return look(1.1f, 1.1f, 1.0f, 1.05f, 1.15f, 12);
            case I_BRANNAN:
                return look(0.7f, 1.25f, 1.10f, 1.05f, 0.9f, 0);
            case I_EARLYBIRD:
                return look(0.8f, 0.95f, 1.15f, 1.0f, 0.8f, 15);
            case I_HEFE:
                return look(1.3f, 1.2f, 1.08f, 1.0f, 0.9f, 0);
            case I_HUDSON:
                return look(1.0f, 1.1f, 0.95f, 1.0f, 1.2f, 8);
            case I_INKWELL:
                return look(0f, 1.15f, 1.0f, 1.0f, 1.0f, 0);
            case I_LOMO:
                return look(1.4f, 1.3f, 1.0f, 1.05f, 0.95f, -10);
            case I_LORDKELVIN:
                return look(1.1f, 1.05f, 1.25f, 1.05f, 0.75f, 10);
            case I_NASHVILLE:
                return look(0.9f, 1.0f, 1.15f, 1.0f, 0.85f, 20);
            case I_SIERRA:
                return look(0.85f, 0.9f, 1.05f, 1.0f, 0.95f, 20);
            case I_SUTRO:
                return look(0.7f, 1.2f, 1.05f, 0.95f, 1.0f, -15);
            case I_TOASTER:
                return look(1.1f, 1.2f, 1.2f, 0.95f, 0.85f, 5);
            case I_VALENCIA:
                return look(0.9f, 1.05f, 1.1f, 1.02f, 0.92f, 12);
            case I_WALDEN:
                return look(0.95f, 1.0f, 1.05f, 1.1f, 0.9f, 18);
            case I_XPROII:
                return look(1.3f, 1.35f, 1.05f, 1.0f, 0.85f, -5);
            case BLEND_NORMAL:
            // default also catches any type without its own case, so a FilterType added without a
            // case gives the unfiltered picture.
            default:
                return new GPUImageFilter();
        }
    }

    /**
     * saturation (0 black and white, 1 as it is), contrast around mid grey, channel gains, and a
     * brightness offset added to every channel.
     */
    private static GPUImageFilter look(float saturation, float contrast, float red, float green, float blue, float offset) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        // The offset keeps mid grey in place under contrast, apart from the offset itself. With
        // contrast 1.2 and offset 10, shift = 128*(1-1.2)+10 = -15.6, so a channel of 128 with
        // gain 1 becomes 1.2*128-15.6 = 138.
        float shift = 128f * (1 - contrast) + offset;
        ColorMatrix tone = new ColorMatrix(new float[]{
                contrast * red, 0, 0, 0, shift,
                0, contrast * green, 0, 0, shift,
                0, 0, contrast * blue, 0, shift,
                0, 0, 0, 1, 0});
        // postConcat applies tone after saturation, so the gains tint the already desaturated
        // colours. For I_INKWELL, saturation 0 with gains of 1 gives equal channels, a grey
        // stretched only by contrast.
        matrix.postConcat(tone);
        return new GPUImageFilter(matrix);
    }
}
