package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.interfaces.result.InformationDetailsResult;

class InformationDetailsResponseToken extends TypeToken<InformationDetailsResult> {
    final InformationService owner;

    InformationDetailsResponseToken(InformationService owner) {
        super();
        this.owner = owner;
    }
}
