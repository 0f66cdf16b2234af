/*
 * Gson type token for InformationResult: the fixed type argument lets getType() carry that type to
 * JSON parsing.
 */
package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.interfaces.result.InformationResult;

class InformationListTypeToken extends TypeToken<InformationResult> {
    final InformationService owner;

    InformationListTypeToken(InformationService owner) {
        super();
        this.owner = owner;
    }
}
