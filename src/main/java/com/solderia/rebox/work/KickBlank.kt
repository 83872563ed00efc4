package com.solderia.rebox.work

object KickBlank {

    /**
     * 核心方法：提供给其他类调用，传入mac和温度值
     * @param mac 设备mac地址
     * @param fValue 温度值
     */
    fun checkToKick(mac: String, fValue: Float) {
        // The safe call is a no-op only if getInstance returns null, which the shown getInstance
        // never does.
        KickBlanManager.getInstance()?.checkToKick(mac, fValue)
    }
}
