/*
 * Gson TypeToken subclass resolving to CourseResult; InformationService uses it to parse
 * per-agency course lists.
 */
package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.interfaces.result.CourseResult;

class AgencyCourseListToken extends TypeToken<CourseResult> {
    final InformationService owner;

    AgencyCourseListToken(InformationService owner) {
        super();
        this.owner = owner;
    }
}
