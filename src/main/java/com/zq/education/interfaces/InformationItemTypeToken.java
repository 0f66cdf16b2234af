/*
 * Gson type token for InformationResult: the fixed type argument lets getType() carry that type to
 * JSON parsing.
 */
package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.interfaces.result.InformationResult;

class InformationItemTypeToken extends TypeToken<InformationResult> {
    final InformationService owner;

    InformationItemTypeToken(InformationService owner) {
        super();
        this.owner = owner;
    }
}
