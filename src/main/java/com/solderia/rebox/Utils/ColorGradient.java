/*
 * Picks a colour along a three-stop ramp by clamping the ratio, finding the two neighbouring stops
 * and blending each RGB channel linearly between them.
 */
package com.solderia.rebox.Utils;

import android.graphics.Color;

/**
 * The colour of a gauge position from 0 (start) to 1 (end): green through yellow to red.
 */
public class ColorGradient {

    private static final int[] COLORS = {Color.rgb(75, 222, 196), Color.rgb(255, 214, 0), Color.rgb(255, 60, 48)};

    public int getColor(float ratio) {
        // Clamps to 0..1 and scales to stop space: 0.75 gives r 1.5, i 1, t 0.5, halfway from
        // yellow to red. At 1, i is capped at 1 so i+1 stays in bounds and t is 1, giving pure
        // red.
        float r = Math.max(0f, Math.min(1f, ratio)) * (COLORS.length - 1);
        int i = Math.min((int) r, COLORS.length - 2);
        float t = r - i;
        int from = COLORS[i];
        int to = COLORS[i + 1];
        return Color.rgb(mix(Color.red(from), Color.red(to), t), mix(Color.green(from), Color.green(to), t),
                mix(Color.blue(from), Color.blue(to), t));
    }

    private static int mix(int from, int to, float t) {
        return Math.round(from + (to - from) * t);
    }
}
