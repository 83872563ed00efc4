/*
 * Builds Connector implementations by reflection, from either a fully qualified class name or a
 * class object. The Context is passed to a constructor whose only parameter is a Context.
 */
package com.solderia.rebox.base.util

import android.content.Context
import com.solderia.rebox.base.Connector
import java.lang.reflect.InvocationTargetException

object ConnectorUtil {

    /**
     * 创建连接器实例
     */
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createConnectorImpl(className: String, context: Context): Connector {
        val connectorClass: Class<*> = Class.forName(className)
        val constructor = connectorClass.getDeclaredConstructor(Context::class.java)
        // A loaded class that is not a Connector fails here with ClassCastException, which is not
        // among the declared exceptions.
        return constructor.newInstance(context) as Connector
    }

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * The parameter type already guarantees a Connector, so no cast is needed. The class still
     * needs an accessible (Context) constructor.
     */
    fun createConnectorImpl(clazz: Class<out Connector>, context: Context): Connector {
        val constructor = clazz.getDeclaredConstructor(Context::class.java)
        return constructor.newInstance(context)
    }

}
