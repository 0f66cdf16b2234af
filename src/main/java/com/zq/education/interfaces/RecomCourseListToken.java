/*
 * Gson TypeToken subclass resolving to CourseResult, used to parse the HotOrRecom 1 list in
 * InformationService.
 */
package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.interfaces.result.CourseResult;

class RecomCourseListToken extends TypeToken<CourseResult> {
    final InformationService owner;

    RecomCourseListToken(InformationService owner) {
        super();
        this.owner = owner;
    }
}
