/*
 * Lets Gson parse the GetActivityInfo reply into ActivityDetailsResult: the subclass fixes the
 * type argument that getType returns.
 */
package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.interfaces.result.ActivityDetailsResult;

class ActivityDetailsToken extends TypeToken<ActivityDetailsResult> {
    final ActivityService owner;

    ActivityDetailsToken(ActivityService owner) {
        super();
        this.owner = owner;
    }
}
