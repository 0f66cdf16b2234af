/*
 * Gson TypeToken subclass resolving to CourseResult; InformationService parses the infoType 11
 * per-agency list with it.
 */
package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.interfaces.result.CourseResult;

class AgencyCourseType11Token extends TypeToken<CourseResult> {
    final InformationService owner;

    AgencyCourseType11Token(InformationService owner) {
        super();
        this.owner = owner;
    }
}
