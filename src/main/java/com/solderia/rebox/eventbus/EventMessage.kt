/*
 * A general bus message: an action string plus one optional payload, which may be an Int, a
 * String, a Class or any object. Each constructor sets the action and only the payload fields it
 * takes, so the other fields keep their defaults.
 */
package com.solderia.rebox.eventbus

/**
 * 消息类型
 */
class EventMessage {

    var action: String = ""

    /**
     * Stays -1 unless one of the two constructors that take an Int sets it.
     */
    var number: Int = -1

    var string: String = ""

    var cls: Class<*>? = null

    var obj: Any? = null

    constructor()

    constructor(action: String) {
        this.action = action
    }

    constructor(action: String, arg: Int) {
        this.action = action
        this.number = arg
    }

    constructor(action: String, arg: String) {
        this.action = action
        this.string = arg
    }

    constructor(action: String, cls: Class<*>?) {
        this.action = action
        this.cls = cls
    }

    constructor(action: String, obj: Any?) {
        this.action = action
        this.obj = obj
    }

    constructor(action: String, obj: Any?, arg: Int) {
        this.action = action
        this.obj = obj
        this.number = arg
    }
}
