/*
 * Gson TypeToken subclass whose getType gives BrandAgencyResult, used to parse the agency list
 * reply.
 */
package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.interfaces.result.BrandAgencyResult;

class AgencyListToken extends TypeToken<BrandAgencyResult> {
    final AgencyService owner;

    AgencyListToken(AgencyService owner) {
        super();
        this.owner = owner;
    }
}
