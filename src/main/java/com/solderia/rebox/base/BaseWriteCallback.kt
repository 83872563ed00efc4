/*
 * A write callback that also carries the MAC string passed in for the target device.
 */
package com.solderia.rebox.base

import com.clj.fastble.callback.BleWriteCallback

abstract class BaseWriteCallback(val mac: String) : BleWriteCallback()
