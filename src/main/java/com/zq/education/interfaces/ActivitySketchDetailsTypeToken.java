/*
 * Gson type token for ActivitySketchDetailsResult: subclassing TypeToken with a fixed argument
 * lets getType() carry that type to JSON parsing.
 */
package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.interfaces.result.ActivitySketchDetailsResult;

class ActivitySketchDetailsTypeToken extends TypeToken<ActivitySketchDetailsResult> {
    final InformationService owner;

    ActivitySketchDetailsTypeToken(InformationService owner) {
        super();
        this.owner = owner;
    }
}
