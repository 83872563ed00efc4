/*
 * Names the fixed endpoint path that this BaseApi request object resolves to.
 */
package com.solderia.rebox.module.mainpage.ui;

import com.solderia.rebox.common.http.api.BaseApi;

public class Triggerbean extends BaseApi {
    @Override
    public String getApi() {
        return "/business_temp/v1/app/system_deal/trigger";
    }
}
