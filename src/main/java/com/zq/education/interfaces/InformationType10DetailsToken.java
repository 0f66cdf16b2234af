/*
 * Gson type token that fixes InformationDetailsResult as its type through subclassing, keeping the
 * InformationService handed to its constructor.
 */
package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.interfaces.result.InformationDetailsResult;

class InformationType10DetailsToken extends TypeToken<InformationDetailsResult> {
    final InformationService owner;

    InformationType10DetailsToken(InformationService owner) {
        super();
        this.owner = owner;
    }
}
