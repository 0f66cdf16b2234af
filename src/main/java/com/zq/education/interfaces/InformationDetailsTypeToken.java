/*
 * Gson type token for InformationDetailsResult: the fixed type argument lets getType() carry that
 * type to JSON parsing.
 */
package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.interfaces.result.InformationDetailsResult;

class InformationDetailsTypeToken extends TypeToken<InformationDetailsResult> {
    final InformationService owner;

    InformationDetailsTypeToken(InformationService owner) {
        super();
        this.owner = owner;
    }
}
