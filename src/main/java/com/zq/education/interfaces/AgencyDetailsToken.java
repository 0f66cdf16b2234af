/*
 * Gson TypeToken subclass whose getType gives BrandAgencyDetailsResult, the parse target for
 * AgencyService's GetAgencyInfo reply.
 */
package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.interfaces.result.BrandAgencyDetailsResult;

class AgencyDetailsToken extends TypeToken<BrandAgencyDetailsResult> {
    final AgencyService owner;

    AgencyDetailsToken(AgencyService owner) {
        super();
        this.owner = owner;
    }
}
