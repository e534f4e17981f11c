package com.bumptech.glide.load.engine;

import java.util.Collections;
import java.util.List;

/** Stand-in for Glide's GlideException (see com.bumptech.glide.Glide): why a load failed. */
public final class GlideException extends Exception {
    private final List<Throwable> causes;

    public GlideException(String detailMessage) {
        this(detailMessage, Collections.emptyList());
    }

    public GlideException(String detailMessage, Throwable cause) {
        this(detailMessage, Collections.singletonList(cause));
    }

    public GlideException(String detailMessage, List<Throwable> causes) {
        super(detailMessage, causes.isEmpty() ? null : causes.get(0));
        this.causes = causes;
    }

    public List<Throwable> getRootCauses() {
        return causes;
    }
}
