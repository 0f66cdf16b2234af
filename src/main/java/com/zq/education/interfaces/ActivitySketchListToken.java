/*
 * Subclass of Gson's TypeToken whose getType gives ActivitySketchListResult, used to parse the
 * GetSketchList reply in ActivityService.
 */
package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.interfaces.result.ActivitySketchListResult;

class ActivitySketchListToken extends TypeToken<ActivitySketchListResult> {
    final ActivityService owner;

    ActivitySketchListToken(ActivityService owner) {
        super();
        this.owner = owner;
    }
}
