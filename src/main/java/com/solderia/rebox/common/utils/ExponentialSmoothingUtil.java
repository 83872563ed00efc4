/*
 * Smooths temperature readings only when they fall. The first reading and any reading equal to or
 * above the previous output are returned unchanged. A drop is blended with the previous smoothed
 * output using alpha. Each instance keeps its own previous value, and getInstance shares one
 * lazily created instance with alpha 0.8.
 */
package com.solderia.rebox.common.utils;

public class ExponentialSmoothingUtil {

     private float alpha;
     private Float lastDn;
     private boolean isFirstValue;
    private static ExponentialSmoothingUtil instance;
    public ExponentialSmoothingUtil(float alpha) {
        this.alpha = alpha;
        this.lastDn = null;
        this.isFirstValue = true;
    }
    public static ExponentialSmoothingUtil getInstance() {
        if (instance == null) {
            instance = new ExponentialSmoothingUtil(0.8f);
        }
        return instance;
    }
    /**
     * For a drop with alpha 0.8, previous 35 and reading 30: 0.8*35 + 0.2*30 = 34. The rising
     * sample in main therefore prints 31 to 35 unchanged.
     */
    public float calculateDn(float pn) {
        float dn;
        if (isFirstValue) {
            // 第一个温度值不进行平滑处理
            dn = pn;
            isFirstValue = false;
        } else if (lastDn > pn) {
            // 当前温度实测值小于上一个温度数据时，应用指数平滑公式对温度进行平滑计算
            dn = alpha * lastDn + (1 - alpha) * pn;
        } else {
            // 温度数据未下降，直接使用实测值
            dn = pn;
        }
        lastDn = dn; // 更新上一个平滑后的温度数据
        return dn;
    }
    public static void main(String[] args) {
        // 示例：使用指数平滑法对温度数据进行处理
        ExponentialSmoothingUtil smoother = new ExponentialSmoothingUtil(0.8f);
        float[] temperatures = {31.0f, 32.0f, 33.0f, 34.0f, 35.0f}; // 示例温度数据
        for (float temp : temperatures) {
            float smoothedTemp = smoother.calculateDn(temp);
            System.out.println("d(n) = " + smoothedTemp);
        }
    }

}
