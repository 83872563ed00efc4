/*
 * Maps a raw temperature reading to a predicted body temperature with piecewise-linear segments,
 * then rounds to two decimals. tempAccelerateAlgorithm picks between two mappings with a constant
 * flag. switchTempAccelerateAlgorithm runs the formal mapping backwards, and round formats with a
 * US locale and parses the text back to a float.
 */
package com.solderia.rebox.common.utils;

import java.util.Locale;

public class TempAccelerateUtil {
    /**
     * 为 true 时使用正式算法
     */
    private static final boolean useFormalAlgorithm = true;

    /**
     * 体温枪算法
     * @see TempAccelerateUtil#tempAccelerateAlgorithm_tri(double)
     * @see TempAccelerateUtil#tempAccelerateAlgorithmFormal(float)
     */
    public static float tempAccelerateAlgorithm(float rt, String ft) {
        // The flag is a true constant, so every call goes to the formal mapping and ft is not
        // read.
        if (useFormalAlgorithm) {
            return tempAccelerateAlgorithmFormal(rt);
        } else {
            return tempAccelerateAlgorithm_tri(rt);
        }
    }

    /**
     * @see TempAccelerateUtil#tempAccelerateAlgorithm(float, String)
     * @see TempAccelerateUtil#tempAccelerateAlgorithmFormal(float)
     */
    public static float tempAccelerateAlgorithm_tri(double rt) {
        double preTemp = 0;
        if (rt < 30) {
            preTemp = rt;
        } else if (rt < 32) {
            // Segment ends: 30 maps to 30, 32 to 34.5 and 33 to 35.8. From 34.5 to 37 the later
            // segments give 36.25, 36.4, 36.9 and then 37.
            preTemp = (rt - 30) * 2.25 + 30;
        } else if (rt < 33) {
            preTemp = (rt - 32) * 1.2999992F + 34.5;
        } else if (rt < 34.5) {
            preTemp = (rt - 33) * 0.33333334F + 35.8F;
        } else if (rt < 36) {
            preTemp = rt * 0.1F + 32.8F;
        } else if (rt < 36.5) {
            preTemp = rt + 0.4F;
        } else if (rt < 37) {
            preTemp = rt * 0.2F + 29.6F;
        } else if (rt >= 37) {
            preTemp = rt;
        }

        return round(preTemp, 2);
    }

    /**
     * 正式算法
     * @see TempAccelerateUtil#tempAccelerateAlgorithm(float, String)
     * @see TempAccelerateUtil#tempAccelerateAlgorithm_tri(double)
     */
    public static float tempAccelerateAlgorithmFormal(float rt) {
        // Stays 0 for NaN, since every comparison below is false.
        float preTemp = 0F;
        if (rt < 30F) {
            preTemp = rt;
        } else if (rt < 32F) {
            preTemp = (rt - 30F) * 2.25F + 30F;
        } else if (rt < 33F) {
            preTemp = (rt - 32F) * 1.2999992F + 34.5F;
        } else if (rt < 34.5F) {
            preTemp = (rt - 33F) * 0.33333334F + 35.8F;
        } else if (rt < 36.5F) {
            // For rt 35.5: 1.0 * 0.10000038 + 36.3 ≈ 36.4, and round gives 36.4. At 36.5 this
            // segment reaches 36.5, matching the pass-through above it.
            preTemp = (rt - 34.5F) * 0.10000038F + 36.3F;
        } else if (rt >= 36.5F) {
            preTemp = rt;
        }
        return round(preTemp, 2);
    }

    /**
     * Runs the formal segments backwards. For example, 36.4 gives 0.1 / 0.1 + 34.5 = 35.5. Values
     * at or above 36.5 and values below 30 pass through unchanged.
     */
    public static float switchTempAccelerateAlgorithm(float preTemp) {
        if (preTemp >= 36.5F) {
            // 超出换算区间，保持原值
        } else if (preTemp > 36.3) {
            preTemp = (preTemp - 36.3F) / 0.1F + 34.5F;
        } else if (preTemp > 35.8F) {
            preTemp = (preTemp - 35.8f) / 0.33333334f + 33.0f;
        } else if (preTemp > 34.5F) {
            preTemp = (preTemp - 34.5f) / 1.3f + 32.0f;
        } else if (preTemp >= 30F) {
            preTemp = (preTemp - 30F) / 2.25f + 30f;
        } else if (!(preTemp < 30F)) {
            // 非数值
            preTemp = 0F;
        }
        return round(preTemp, 2);
    }


    /**
     * Always gives two decimals, whatever scale is: 35.5999 formats as "35.60" and returns 35.6.
     * Locale.US keeps the decimal point that parseFloat needs.
     */
    public static float round(double value, int scale) {
        String format = "%.2f";
        float temp = 0;
        temp = Float.parseFloat(String.format(Locale.US, format, value));
        return temp;
    }

}
