/*
 * Contract for EventId records tied to a device MAC, a test user and an account user, with bulk
 * and single saves, deletion by event id or by MAC and test user, and lookups returning one event
 * or null.
 */
package com.solderia.rebox.database.model;

import com.solderia.rebox.database.bean.EventId;

import java.util.List;

public interface IEventIdModel {

    void saveEventIds(List<EventId> list);

    void saveEventId(EventId eventId);

    List<EventId> getAll();

    void delEventId(long eventId);

    void delEventId(String deviceMac, Long testUserId);

    EventId getEventId(long eventId);

    EventId getEventId(String deviceMac, Long testUserId, Long userId);

    /**
     * The implementation only matches events whose state is 1.
     */
    EventId getEventIdByMac(String deviceMac, Long userId);

    EventId getEventIdByTestUserId(Long testUserId, Long userId);
}
