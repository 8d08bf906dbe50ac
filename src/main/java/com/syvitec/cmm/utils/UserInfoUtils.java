/*
 * Reads the stored user back through SPUtils under the key userInfo, typed as UserInfoBean.
 */
package com.syvitec.cmm.utils;

import android.content.Context;

import com.syvitec.cmm.bean.UserInfoBean;

public class UserInfoUtils {
    public static UserInfoBean getUser(Context context) {
        UserInfoBean userInfoBean = SPUtils.getObject(context, "userInfo", UserInfoBean.class);
        return userInfoBean;
    }
}
