/*
 * Gson type token for CourseResult: the fixed type argument lets getType() carry it to JSON
 * parsing.
 */
package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.interfaces.result.CourseResult;

class CourseItemTypeToken extends TypeToken<CourseResult> {
    final InformationService owner;

    CourseItemTypeToken(InformationService owner) {
        super();
        this.owner = owner;
    }
}
