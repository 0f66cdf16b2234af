/*
 * Gson TypeToken subclass resolving to InterfaceResult, used to parse the SignUp reply in
 * ActivityService.
 */
package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.interfaces.result.InterfaceResult;

class SignUpToken extends TypeToken<InterfaceResult> {
    final ActivityService owner;

    SignUpToken(ActivityService owner) {
        super();
        this.owner = owner;
    }
}
