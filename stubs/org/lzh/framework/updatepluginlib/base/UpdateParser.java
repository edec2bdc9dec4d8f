package org.lzh.framework.updatepluginlib.base;

// Stand-in for UpdatePlugin (not served).

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class UpdateParser {
    public abstract Update parse(String httpResponse) throws Exception;
}
