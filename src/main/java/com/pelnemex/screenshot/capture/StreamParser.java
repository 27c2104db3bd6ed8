/*
 * Reads an XML stream into a flat list of key/value pairs, one for each text node that isn't all
 * whitespace, keyed by the most recent start tag's name.
 */
package com.pelnemex.screenshot.capture;

import com.ali.fixHelper;
import com.pelnemex.screenshot.dialogdata.PairInfo;

import java.io.InputStream;
import java.util.List;
import android.util.Xml;
import org.xmlpull.v1.XmlPullParser;
import java.util.ArrayList;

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
    public List<PairInfo> parse(InputStream serviceStream) throws Exception {
        // Each element's text gives a pair: the element's name and its text.
        List<PairInfo> list = new ArrayList<PairInfo>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(serviceStream, "UTF-8");
        String name = null;
        // name is not reset at end tags, so <a><b>1</b>2</a> yields (b, 1) and then (b, 2).
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                name = parser.getName();
            } else if (event == XmlPullParser.TEXT && !parser.isWhitespace()) {
                PairInfo item = new PairInfo();
                item.setKey(name);
                // The text is trimmed, so " 5 " is stored as "5". Text split by a child element
                // gives separate pairs.
                item.setValue(parser.getText().trim());
                list.add(item);
            }
        }
        return list;
    }
}
