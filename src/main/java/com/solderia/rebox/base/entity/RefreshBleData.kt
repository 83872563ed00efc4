/*
 * Wraps one decoded sample: raw bytes, module timestamp, value, index, battery level and business
 * payload.
 */
package com.solderia.rebox.base.entity

class RefreshBleData(
    val rawData: ByteArray,
    val moduleTime: Long,  /* 模组上报的样本时间 */
    val value: Float,
    val index: Int,  /*索引*/
    var batteryLevel: Float = 0f,
    val businessData: Any
) {
    /**
     * ByteArray.toHexString is experimental stdlib API, so opt-in is required.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String {
        return "RefreshBleData(moduleTime=$moduleTime, index=$index, value=$value, businessData=$businessData, rawData=${
            rawData.toHexString()
        })"
    }

}
