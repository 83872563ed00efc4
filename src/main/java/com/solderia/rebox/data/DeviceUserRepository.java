package com.solderia.rebox.data;

/**
 * The name a V1 screen imports the device-user store under: the same store as db.DeviceUserRepository.
 */
public class DeviceUserRepository extends com.solderia.rebox.db.DeviceUserRepository {
}
