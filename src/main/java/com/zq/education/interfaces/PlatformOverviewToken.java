/*
 * Gson TypeToken subclass resolving to PlatformResult, used to parse the GetPlatformOverview reply
 * in InformationService.
 */
package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.interfaces.result.PlatformResult;

class PlatformOverviewToken extends TypeToken<PlatformResult> {
    final InformationService owner;

    PlatformOverviewToken(InformationService owner) {
        super();
        this.owner = owner;
    }
}
