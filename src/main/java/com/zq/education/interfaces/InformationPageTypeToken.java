/*
 * Gson type token whose subclassing fixes InformationResult as the token's type, and which keeps
 * the InformationService passed in.
 */
package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.interfaces.result.InformationResult;

class InformationPageTypeToken extends TypeToken<InformationResult> {
    final InformationService owner;

    InformationPageTypeToken(InformationService owner) {
        super();
        this.owner = owner;
    }
}
