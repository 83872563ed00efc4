/*
 * Reads and writes device users in the device_user table through the greenDAO database of
 * DaoManager's session, and builds a device user from a server JSON object. loadAll copies each
 * row onto a new DeviceUser by column position, and update writes the same fields back with one
 * insert-or-replace. parseDeviceUser takes each field by its JSON key and catches its own parse
 * failure, so a caller never has to handle an exception. Mobile number and online status come only
 * from JSON: neither method here reads or writes them in the table, so a user saved and loaded
 * again has them unset.
 */
package com.solderia.rebox.db;

import android.database.Cursor;

import com.solderia.rebox.Model.DeviceUser;

import org.greenrobot.greendao.database.Database;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The device users kept on the phone (table device_user), and a device user read from the
 * server's JSON.
 */
public class DeviceUserRepository {

    /**
     * The database is fetched on every call rather than kept in a field, so each query uses the
     * session DaoManager holds at that moment.
     */
    private static Database db() {
        return DaoManager.getInstance().getDaoSession().getDatabase();
    }

    public static List<DeviceUser> loadAll() {
        List<DeviceUser> users = new ArrayList<>();
        // The getString indexes below depend on this column order: index 0 is id and 10 is nick,
        // so adding or moving a column means shifting every index after it. The cursor is closed
        // even if a setter throws, and an empty table gives an empty list.
        try (Cursor cursor = db().rawQuery("select id,img,nickname,relation,alevel,aId,height,weight,gender,birthday,nick"
                + " from device_user", null)) {
            while (cursor.moveToNext()) {
                DeviceUser user = new DeviceUser();
                user.setId(cursor.getString(0));
                user.setImg(cursor.getString(1));
                user.setNickName(cursor.getString(2));
                user.setRelation(cursor.getString(3));
                user.setAlevel(cursor.getString(4));
                user.setaId(cursor.getString(5));
                user.setHeight(cursor.getString(6));
                user.setWeight(cursor.getString(7));
                user.setGender(cursor.getString(8));
                user.setBirthday(cursor.getString(9));
                user.setNick(cursor.getString(10));
                users.add(user);
            }
        }
        return users;
    }

    /** Stores the user, replacing the one with its id. */
    public static void update(DeviceUser user) {
        // The column order here differs from loadAll's select (nick is third here, last there), so
        // the values array must follow this list. An existing row is replaced only when one of the
        // table's unique constraints matches.
        db().execSQL("insert or replace into device_user (id,img,nick,nickname,relation,alevel,aId,height,weight,gender,"
                + "birthday) values(?,?,?,?,?,?,?,?,?,?,?)", new Object[]{user.getId(), user.getImg(), user.getNick(),
                user.getNickName(), user.getRelation(), user.getAlevel(), user.getaId(), user.getHeight(),
                user.getWeight(), user.getGender(), user.getBirthday()});
    }

    /** A device user from the server's JSON object; an empty user if the text isn't one. */
    public static DeviceUser parseDeviceUser(String json) {
        DeviceUser user = new DeviceUser();
        // Only the JSONObject constructor can throw here, because the opt getters don't. Text that
        // isn't a JSON object leaves every field unset, while a valid object with absent keys
        // yields empty strings and 0.
        try {
            JSONObject o = new JSONObject(json);
            user.setId(o.optString("id"));
            user.setNickName(o.optString("nickName"));
            user.setRelation(o.optString("userRelationship"));
            user.setImg(o.optString("imgUrl"));
            user.setaId(o.optString("aId"));
            user.setAlevel(o.optString("alevel"));
            user.setGender(o.optString("gender"));
            user.setBirthday(o.optString("birthday"));
            user.setHeight(o.optString("height"));
            user.setWeight(o.optString("weight"));
            user.setMobile(o.optString("mobile"));
            // optInt gives 0 when "online" is missing or isn't a number.
            user.setIsOnLine(o.optInt("online"));
        } catch (JSONException e) {
            // not a device user: the empty one
        }
        return user;
    }
}
