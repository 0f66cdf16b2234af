/*
 * Gson TypeToken subclass resolving to HomeMarqueeListResult, used by HomeService to parse the
 * marquee list.
 */
package com.zq.education.interfaces;

import com.google.gson.reflect.TypeToken;
import com.zq.education.interfaces.result.HomeMarqueeListResult;

class MarqueeListToken extends TypeToken<HomeMarqueeListResult> {
    final HomeService owner;

    MarqueeListToken(HomeService owner) {
        super();
        this.owner = owner;
    }
}
