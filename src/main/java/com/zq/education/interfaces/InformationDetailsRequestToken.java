package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.interfaces.result.InformationDetailsResult;

class InformationDetailsRequestToken extends TypeToken<InformationDetailsResult> {
    final InformationService owner;

    InformationDetailsRequestToken(InformationService owner) {
        super();
        this.owner = owner;
    }
}
