/*
 * Splits a list out of a text reply on a worker thread and delivers it to a Handler. parseAsync
 * starts a ParseThread. Its run stores the text and the thread in the static fields, calls
 * parseItems, and posts the resulting PairInfo list as message what 0.
 */
package com.pelnemex.screenshot.network;

import android.os.Handler;

import com.ali.fixHelper;
import com.pelnemex.log.Logger;
import com.pelnemex.screenshot.dialogdata.PairInfo;

import java.util.ArrayList;
import java.util.List;

public class ListParser {

    static String sourceText = "";
    static Thread parseThread = null;

    public static void parseAsync(String text, Handler handler) {
        new ParseThread(text, handler).start();
    }

    private static List<PairInfo> parseItems(String text) {
        List<PairInfo> res = new ArrayList<>();

        try {
            // Starts after the first "s:[" and drops the last four characters. Example: for
            // items:["a","b"]}}} the slice runs from 7 to 14, giving "a","b", which yields the
            // pairs a and b.
            int startIndex = text.indexOf("s:[") + 3;
            int endIndex = text.length() - 4;
            String slice = text.substring(startIndex, endIndex);
            String[] names = slice.split(",");

            for (String name : names) {
                PairInfo item = new PairInfo();
                item.setValue(name.replace("\"", ""));
                item.setKey(name.replace("\"", ""));
                res.add(item);
            }
        } catch (Exception e) {
            // Text too short for that slice, or null text, lands here, and an empty list is
            // returned.
            Logger.debug("substring 过界了");
        }
        return res;
    }


    static class ParseThread extends Thread {
        String content = "";
        Handler handler;

        static {
            fixHelper.fixfunc(new int[]{1966, 1});
        }

        public ParseThread(String content, Handler handler) {
            this.handler = handler;
            this.content = content;
        }

        @Override
        public void run() {
            sourceText = content;
            parseThread = this;
            handler.obtainMessage(0, parseItems(content)).sendToTarget();
        }
    }
}
