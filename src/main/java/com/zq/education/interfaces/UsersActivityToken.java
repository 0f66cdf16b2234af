/*
 * Gson TypeToken subclass resolving to ActivityResult, used to parse the UsersActivity reply in
 * UserService.
 */
package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.interfaces.result.ActivityResult;

class UsersActivityToken extends TypeToken<ActivityResult> {
    final UserService owner;

    UsersActivityToken(UserService owner) {
        super();
        this.owner = owner;
    }
}
