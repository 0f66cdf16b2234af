/*
 * Gson type token for CourseDetailsResult: the fixed type argument lets getType() carry that type
 * to JSON parsing.
 */
package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.interfaces.result.CourseDetailsResult;

class CourseDetailsTypeToken extends TypeToken<CourseDetailsResult> {
    final InformationService owner;

    CourseDetailsTypeToken(InformationService owner) {
        super();
        this.owner = owner;
    }
}
