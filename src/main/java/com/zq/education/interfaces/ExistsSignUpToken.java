/*
 * Gson TypeToken subclass resolving to InterfaceResult, used to parse the ExistsSignUp reply in
 * ActivityService.
 */
package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.interfaces.result.InterfaceResult;

class ExistsSignUpToken extends TypeToken<InterfaceResult> {
    final ActivityService owner;

    ExistsSignUpToken(ActivityService owner) {
        super();
        this.owner = owner;
    }
}
