package com.zq.common.count;

import com.google.gson.reflect.TypeToken;

class LogResultType extends TypeToken<LogResult> {
    final ZQCount owner;

    LogResultType(ZQCount owner) {
        super();
        this.owner = owner;
    }
}
