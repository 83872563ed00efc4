package com.solderia.rebox.Utils;

import com.solderia.rebox.Model.DeviceUser;
import com.solderia.rebox.config.ApiConfig;
import com.solderia.rebox.db.DeviceUserRepository;

/**
 * The device user in a server answer (its data): read, and kept on the phone and in the list.
 */
public class DeviceUserUtils {

    public static DeviceUser parseDeviceUser(String answer) {
        return DeviceUserRepository.parseDeviceUser(HttpUtils.getData(answer));
    }

    public static void saveDeviceUser(String answer) {
        DeviceUser user = parseDeviceUser(answer);
        // No id means the answer held no device user, so nothing is stored or added.
        if (user.getId().isEmpty()) {
            return;
        }
        // The user is stored on the phone first, then added to the in-memory list.
        DeviceUserRepository.update(user);
        ApiConfig.deviceUsers.add(user);
    }
}
