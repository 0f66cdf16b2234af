package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.interfaces.result.InformationDetailsResult;

class InformationDetailsListTypeToken extends TypeToken<InformationDetailsResult> {
    final InformationService owner;

    InformationDetailsListTypeToken(InformationService owner) {
        super();
        this.owner = owner;
    }
}
