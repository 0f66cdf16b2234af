/*
 * Gson type token whose subclassing fixes InformationResult as its type, and which keeps the
 * InformationService passed in.
 */
package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.interfaces.result.InformationResult;

class InformationTypeToken extends TypeToken<InformationResult> {
    final InformationService owner;

    InformationTypeToken(InformationService owner) {
        super();
        this.owner = owner;
    }
}
