/*
 * Gson TypeToken subclass resolving to User, the parse target for UserService.userLogin.
 */
package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.bean.User;

class UserTypeToken extends TypeToken<User> {
    final UserService owner;

    UserTypeToken(UserService owner) {
        super();
        this.owner = owner;
    }
}
