package com.pelnemex.screenshot.capture;

import com.ali.fixHelper;
import com.pelnemex.screenshot.dialogdata.PairInfo;

import java.io.InputStream;
import java.util.List;

/**
 * parse is native and may throw any Exception; it returns a PairInfo list.
 */
public class StreamParser
{
    static {
        fixHelper.fixfunc(new int[]{845, 1});
    }

    /**
     * 解析输入流
     * @param serviceStream
     * @throws Exception
     */
    public native List<PairInfo> parse(InputStream serviceStream) throws Exception;
}
