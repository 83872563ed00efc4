/*
 * Maps an event menu type and level to an EventMenuBean carrying a label and a mipmap icon, or
 * fetches one by type and name through DbManager. The two ResId methods return only the icon for a
 * level, and their values match the icons used in getEventMenuBean. Type 0 (mood) covers levels 0
 * to 3 and type 1 (eating) covers levels 0 to 2. The last level of each type has icon 0.
 */
package com.solderia.rebox.module.event;

import com.solderia.rebox.R;
import com.solderia.rebox.database.bean.EventMenuBean;
import com.solderia.rebox.database.model.DbManager;

public class EventMenuHelper {

    /**
     * Example: (1, 1) goes through the type 1 branch and returns the 胃口差 bean with
     * report_usermeals_few_ic and level 1.
     */
    public static EventMenuBean getEventMenuBean(int type, int level) {
        if (type == 0) {
            // 情绪
            if (level == 0) {
                return new EventMenuBean("开心活泼", R.mipmap.report_userstate_energy_ic, level, false, type, "", "");
            } else if (level == 1) {
                return new EventMenuBean("躁动，易哭", R.mipmap.report_userstate_annoyed_ic, level, false, type, "", "");
            } else if (level == 2) {
                return new EventMenuBean("无精打采", R.mipmap.report_userstate_report_weakness_ic, level, false, type, "", "");
            } else if (level == 3) {
                return new EventMenuBean("无", 0, level, false, type, "", "");
            }
        } else if (type == 1) {
            // 进食
            if (level == 0) {
                return new EventMenuBean("进食正常", R.mipmap.report_usermeals_normal_ic, level, false, type, "", "");
            } else if (level == 1) {
                return new EventMenuBean("胃口差", R.mipmap.report_usermeals_few_ic, level, false, type, "", "");
            } else if (level == 2) {
                return new EventMenuBean("无", 0, level, false, type, "", "");
            }
        }
        // Reached for any other type or an out-of-range level, such as (0, 4) or (2, 0), so the
        // caller gets an empty bean from the no-arg constructor rather than null.
        return new EventMenuBean();
    }

    /**
     * Delegates the lookup by type and name to the DbManager singleton.
     */
    public static EventMenuBean getEventMenuBean(int type, String name) {
        return DbManager.getInstance().getEventMenuBean(type, name);
    }

    public static int getAppetiteResId(int level) {
        //1 胃口差  2 无
        switch (level) {
            case 0:
                return R.mipmap.report_usermeals_normal_ic;
            case 1:
                return R.mipmap.report_usermeals_few_ic;
            // Level 2 (the 无 entry in getEventMenuBean) and any other value give 0, the same icon
            // value that entry uses.
            default:
                return 0;
        }
    }

    public static int getStateResId(int level) {
        switch (level) {
            case 0:
                return R.mipmap.report_userstate_energy_ic;
            case 1:
                return R.mipmap.report_userstate_annoyed_ic;
            case 2:
                return R.mipmap.report_userstate_report_weakness_ic;
            default:
                return 0;
        }
    }
}
