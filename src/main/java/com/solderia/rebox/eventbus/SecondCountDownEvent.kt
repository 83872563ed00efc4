package com.solderia.rebox.eventbus

//--------------------------message--------------------------
/**每秒事件*/
class SecondCountDownEvent(var runtime: Long) : MessageEvent()
