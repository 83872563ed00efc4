package com.solderia.rebox.eventbus

//--------------------------config--------------------------
data class ConnectErrorTipMessageEvent(
    var mac: String, var name: String
) : MessageEvent()
