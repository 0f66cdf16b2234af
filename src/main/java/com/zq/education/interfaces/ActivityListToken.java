/*
 * Subclass of Gson's TypeToken whose getType gives ActivityResult, the target type for parsing the
 * activity list reply.
 */
package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.interfaces.result.ActivityResult;

class ActivityListToken extends TypeToken<ActivityResult> {
    final ActivityService owner;

    ActivityListToken(ActivityService owner) {
        super();
        this.owner = owner;
    }
}
