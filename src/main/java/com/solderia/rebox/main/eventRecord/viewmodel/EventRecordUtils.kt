/*
 * Prepares data for an event-record dialog and its mood and meal menus. initAddEventDialogModel
 * runs on Dispatchers.IO and chains lookups, each keyed by the results of the one before it: the
 * first bound device's MAC, then that device's last test user, then an event id, then the member
 * name, then recent temperature readings. Any missing link ends the chain early. getEventMenuBean
 * and getStateValueByName convert between numeric state codes and fixed labels for menu types 0
 * and 1. loadMenuList copies the logged-in user's stored menu rows of one type into
 * EventMenuEntity objects. All of this reads shared state from
 * ControlCenterClient.bindingDeviceList, SpMMKV.loginUserInfo and DataBaseImpl.appDB.
 */
package com.solderia.rebox.main.eventRecord.viewmodel

import com.solderia.rebox.R
import com.solderia.rebox.bean.viewmodel.EventMenuEntity
import com.solderia.rebox.main.eventRecord.bean.AddEventDialogEntity
import com.solderia.rebox.main.home.implement.DataBaseImpl
import com.solderia.rebox.util.DateUtil
import com.solderia.rebox.util.DecimalUtil
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.work.ControlCenterClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object EventRecordUtils {
    private val  TAG =  "EventRecordUtils"

    /**
     * Must be called from a coroutine. Each early return@withContext hands back the entity with
     * only the fields set so far, so callers must handle absent mac, testMemberId, testMemberName,
     * eventId or a real temperature.
     */
    suspend fun initAddEventDialogModel(): AddEventDialogEntity {

        return withContext(Dispatchers.IO) {
            val addEventDialogEntity = AddEventDialogEntity()
            val nowDate = System.currentTimeMillis()
            addEventDialogEntity.recordTime = (nowDate)
            addEventDialogEntity.recordTimeDes = (DateUtil.formatYMDHMDes(nowDate))
            // Zero or one bound device gives false. Only two or more give true.
            addEventDialogEntity.isMultiDevice = (ControlCenterClient.bindingDeviceList.size > 1)

            // This value stays in place whenever the method returns before the temperature lookup
            // at the end.
            addEventDialogEntity.temperature =("0.0") //暂无

            val testUserRepository = DataBaseImpl.appDB.testUserRepo

            val deviceTestUsersLiveData = testUserRepository.getAllTestUsersByAsc()

            addEventDialogEntity.deviceTestUsers = (deviceTestUsersLiveData)
            // With no bound device, the entity carries only the time fields, the multi-device
            // flag, the test users and "0.0".
            if (ControlCenterClient.bindingDeviceList.isEmpty()) return@withContext addEventDialogEntity

            // Only the first bound device is queried, even when isMultiDevice is true.
            val deviceMac = ControlCenterClient.bindingDeviceList[0].deviceMac
            addEventDialogEntity.mac = (deviceMac)
            if (deviceMac == null) return@withContext addEventDialogEntity


            val lastByDeviceMac = DataBaseImpl.appDB.testUserRepo.getLastByDeviceMac(deviceMac)

            // A missing login user or last test user falls back to 0L, so the queries below still
            // run with 0 as the id instead of stopping.
            val userId: Long = SpMMKV.loginUserInfo?.userId ?: 0L
            val testMemberId: Long =
                if (lastByDeviceMac != null) {
                    lastByDeviceMac.testUserId ?: 0L
                } else 0L

            // The entity's testMemberId is set only for a real id. The Long passed to the queries
            // may still be 0 while this field stays unset.
            if (lastByDeviceMac != null && lastByDeviceMac.testUserId != null) {
                addEventDialogEntity.testMemberId = (lastByDeviceMac.testUserId.toString())
            }
            val eventAppIdRepository = DataBaseImpl.appDB.eventIdRepo

            val eventByIdentifiers = eventAppIdRepository.getEventByIdentifiers(
                deviceMac,
                userId,
                testMemberId
            )


            // Without a matching event record, the member name, eventId and temperature are all
            // left unset.
            if (eventByIdentifiers == null) return@withContext addEventDialogEntity

            val group =
                DataBaseImpl.appDB.testMemberRepo.getMembersByUserId(
                    userId,
                    testMemberId
                )

            // If several members match, only the first one's name is shown.
            if (group.size > 0) {
                addEventDialogEntity.testMemberName = (group[0].name)
            }

            // The reading window runs from a start derived from nowDate with
            // DateUtil.getBeforeTimeByMin(…, 3) and ends at nowDate.
            val startTime = DateUtil.getBeforeTimeByMin(nowDate, 3)
            val endTime = nowDate
            // This check comes after the member-name lookup, so a null eventId still leaves a name
            // but no temperature. The !! below depends on this check.
            if (eventByIdentifiers.eventId == null) return@withContext addEventDialogEntity

            val allTemperatureData = DataBaseImpl.appDB.temperatureRepo
                .getAllTemperatureData(
                    userId, startTime, endTime, deviceMac, eventByIdentifiers.eventId!!, testMemberId
                )

            //最新体温
            addEventDialogEntity.eventId = (eventByIdentifiers.eventId)
            // Takes the final element in the order the repository returns. An empty list gives
            // null.
            val last = allTemperatureData.lastOrNull()

            val temperatureVal = last?.temperatureVal

            // A null or NaN reading becomes "--", so "0.0" remains only after an earlier exit. A
            // real value is formatted by DecimalUtil.formatDecimal.
            val resultTemper = if (temperatureVal != null && !temperatureVal.isNaN()) {
                DecimalUtil.formatDecimal(temperatureVal)
            } else {
                "--"
            }
            addEventDialogEntity.temperature =(resultTemper)


            return@withContext addEventDialogEntity
        }


    }


    /**
     * Type 0 accepts states 0 to 3 and type 1 accepts states 0 to 2. In each type the highest
     * state is "无" with resId 0. Any other type or state, including the default null, falls
     * through to a plain EventMenuEntity().
     */
    fun getEventMenuBean(type: Int, state: Int? = null): EventMenuEntity {
        when (type) {
            0 -> {
                // 精神状态
                when (state) {
                    0 -> {
                        return EventMenuEntity(
                            name = "开心活泼",
                            resId = R.mipmap.report_userstate_energy_ic,
                            stateId = state,
                            isEdit = false,
                            type = type,
                            ex1 = "",
                            ex2 = ""
                        )
                    }

                    1 -> {
                        return EventMenuEntity(
                            name = "躁动，易哭",
                            resId = R.mipmap.report_userstate_annoyed_ic,
                            stateId = state,
                            isEdit = false,
                            type = type,
                            ex1 = "",
                            ex2 = ""
                        )
                    }

                    2 -> {
                        return EventMenuEntity(
                            name = "无精打采",
                            resId = R.mipmap.report_userstate_report_weakness_ic,
                            stateId = state,
                            isEdit = false,
                            type = type,
                            ex1 = "",
                            ex2 = ""
                        )
                    }

                    3 -> {
                        return EventMenuEntity(
                            name = "无",
                            resId = 0,
                            stateId = state,
                            isEdit = false,
                            type = type,
                            ex1 = "",
                            ex2 = ""
                        )
                    }
                }
            }

            1 -> {
                // 进食状态
                when (state) {
                    0 -> {
                        return EventMenuEntity(
                            name = "进食正常",
                            resId = R.mipmap.report_usermeals_normal_ic,
                            stateId = state,
                            isEdit = false,
                            type = type,
                            ex1 = "",
                            ex2 = ""
                        )
                    }

                    1 -> {
                        return EventMenuEntity(
                            name = "胃口差",
                            resId = R.mipmap.report_usermeals_few_ic,
                            stateId = state,
                            isEdit = false,
                            type = type,
                            ex1 = "",
                            ex2 = ""
                        )
                    }

                    2 -> {
                        return EventMenuEntity(
                            name = "无",
                            resId = 0,
                            stateId = state,
                            isEdit = false,
                            type = type,
                            ex1 = "",
                            ex2 = ""
                        )
                    }
                }
            }
        }
        return EventMenuEntity()
    }

    /**
     * Inverse of getEventMenuBean's labels. Names are matched only within their own type, so
     * ("胃口差", 1) gives 1 but ("胃口差", 0) gives 3.
     */
    fun getStateValueByName(name: String?, type: Int): Int {
        if (name.isNullOrBlank()) {
            // A null or blank name maps to the "无" code of type 0, or to 2 for any other type.
            return if (type == 0) 3 else 2
        }
        when (type) {
            0 -> {
                when (name) {
                    "开心活泼" -> return 0
                    "躁动，易哭" -> return 1
                    "无精打采" -> return 2
                    "无" -> return 3
                }
            }
            1 -> {
                when (name) {
                    "进食正常" -> return 0
                    "胃口差" -> return 1
                    "无" -> return 2
                }
            }
        }
        // Unknown names, and any type other than 0 or 1, end here. For example, type 5 returns 2.
        return if (type == 0) 3 else 2 // 默认值
    }


    suspend fun loadMenuList(menuType: Int): MutableList<EventMenuEntity> {
        val ret = withContext(Dispatchers.IO) {
            // This requires a logged-in user, because !! throws NullPointerException when
            // loginUserInfo is null.
            val tag = SpMMKV.loginUserInfo!!.userId
            val eventMenuRepository = DataBaseImpl.appDB.eventMenuRepository
            val eventMenuBeans = eventMenuRepository
                .getEventUserIdAndType(menuType, tag.toString())
            val list = mutableListOf<EventMenuEntity>()
            if (eventMenuBeans.isNotEmpty()) {
                for (tempBean in eventMenuBeans) {
                    val eventMenuModel = EventMenuEntity()
                    eventMenuModel.id = (tempBean.id)
                    eventMenuModel.name = (tempBean.name)
                    eventMenuModel.resId = (tempBean.resId)
                    eventMenuModel.stateId = (tempBean.stateId)
                    eventMenuModel.isEdit = (tempBean.isEdit)
                    eventMenuModel.type = (tempBean.type)
                    eventMenuModel.ex1 = (tempBean.ex1)
                    eventMenuModel.ex2 = (tempBean.ex2)
                    // The stored field is spelled isVaild and is copied into isValid.
                    eventMenuModel.isValid = (tempBean.isVaild)
                    list.add(eventMenuModel)
                }
                // 过滤掉 isValid == false
                return@withContext list.filter { it.isValid != false }.toMutableList()
            } else {
                // When no rows are stored for this type and user, a new empty list is returned.
                return@withContext mutableListOf()
            }
        }
        return ret
    }
}
