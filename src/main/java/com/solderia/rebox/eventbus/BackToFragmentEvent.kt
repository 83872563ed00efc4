package com.solderia.rebox.eventbus

/** 切换到主页的第 position 个 Tab（0 首页、1 高温提醒、2 报告、3 我的） */
class BackToFragmentEvent(val position: Int) : MessageEvent()
