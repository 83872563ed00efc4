package com.solderia.rebox.eventbus

//--------------------------message--------------------------
class KickedBlanketEvent(
    var isKicked: Boolean = false,
    var value: Float = 0F,
) : MessageEvent()
