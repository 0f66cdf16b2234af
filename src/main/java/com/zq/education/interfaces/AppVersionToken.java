/*
 * Gson TypeToken subclass resolving to AppVersion, the parse target for UserService's version
 * query.
 */
package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.bean.AppVersion;

class AppVersionToken extends TypeToken<AppVersion> {
    final UserService owner;

    AppVersionToken(UserService owner) {
        super();
        this.owner = owner;
    }
}
