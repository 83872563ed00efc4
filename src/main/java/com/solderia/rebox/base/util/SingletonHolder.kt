/*
 * Lazily creates a single instance from a one-argument factory, using double-checked locking on a
 * volatile field. The argument is used only by the call that creates the instance and is ignored
 * afterwards.
 */
package com.solderia.rebox.base.util

open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                created
            }
        }
    }
}
