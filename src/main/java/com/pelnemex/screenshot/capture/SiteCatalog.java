/*
 * Builds the browser's start-page link catalog in code: a list of two GroupInfo groups whose
 * ItemInfo entries each carry a title, an address and a code. The device country picks one of two
 * fixed sets, a Chinese one for country CN and an English one for all others. Each call builds
 * fresh objects, so one caller's changes to the result do not reach another call's.
 */
package com.pelnemex.screenshot.capture;

import android.content.Context;
import android.util.Log;

import com.pelnemex.screenshot.dialogdata.GroupInfo;
import com.pelnemex.screenshot.dialogdata.ItemInfo;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Has only a static method and no state, so the output of each call depends only on the context's
 * locale.
 */
public class SiteCatalog {
    /**
     * 返回网址的目录分类
     */
    public static ArrayList<GroupInfo> getSiteCategories(Context context) {
        // ArrayList keeps insertion order, so the groups keep the order in which they are added
        // below.
        ArrayList<GroupInfo> siteGroups = new ArrayList<GroupInfo>();
        // The locale comes from the resources configuration of the given context, so a context
        // with an overridden configuration can change which set is built.
        Locale locale = context.getResources().getConfiguration().locale;
        // getCountry gives the region part, usually two uppercase letters, or an empty string when
        // the locale has no region.
        String country = locale.getCountry();
        // Logged at error level on every call, with the country code as the message.
        Log.e("locale", country);
        // Lowercasing makes the test case-insensitive: zh_CN and en_CN take the Chinese set, while
        // zh_TW, zh_HK or a locale with no region fall to the else branch.
        if (country.toLowerCase().equals("cn")) {
            // The first Chinese group holds eight plain links and no subclass entries.
            GroupInfo group = new GroupInfo();
            group.setTitle("名站");
            // Entries are collected here and attached with setEntries once the group's list is
            // complete.
            ArrayList<ItemInfo> entries = new ArrayList<ItemInfo>();
            // Each entry needs its own new ItemInfo: the list stores references, so reusing and
            // re-setting one object would make every slot show the last values.
            ItemInfo itemInfo = new ItemInfo();
            itemInfo.setTitle("百度");
            itemInfo.setUrl("http://m.baidu.com/");
            // Code "link" marks an entry that carries an address; the second group also uses
            // "subclass" for entries without one.
            itemInfo.setCode("link");
            entries.add(itemInfo);

            // Reassigning itemInfo leaves the object already in the list untouched; it only points
            // the variable at the next new entry.
            itemInfo = new ItemInfo();
            itemInfo.setTitle("新浪");
            itemInfo.setUrl("http://sina.cn/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("凤凰");
            itemInfo.setUrl("http://i.ifeng.com");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("腾讯");
            itemInfo.setUrl("http://info.3g.qq.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("搜狐");
            itemInfo.setUrl("http://m.sohu.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("网易");
            itemInfo.setUrl("http://3g.163.com/touch/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("环球网");
            itemInfo.setUrl("http://m.huanqiu.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("央视网");
            itemInfo.setUrl("http://m.cctv.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            // Attached only after all eight additions, so the group receives the finished list.
            group.setEntries(entries);
            // This group takes index 0 in the result.
            siteGroups.add(group);

            // The second Chinese group is one flat list of six subclass entries, each followed by
            // three links, twenty-four entries in all.
            group = new GroupInfo();
            group.setTitle("分类");
            // A fresh list is built rather than clearing the previous one, so the first group's
            // entries stay intact whether setEntries stores the list or copies it.
            entries = new ArrayList<ItemInfo>();

            // The three entries after this one, up to the next subclass entry, form its run in the
            // flat list.
            itemInfo = new ItemInfo();
            itemInfo.setTitle("视频");
            itemInfo.setUrl("");
            itemInfo.setCode("subclass");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("优酷");
            itemInfo.setUrl("http://www.youku.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            // Titles may repeat across groups: this one matches an entry in the first group but
            // has a different address.
            itemInfo.setTitle("搜狐");
            itemInfo.setUrl("http://m.tv.sohu.com");
            itemInfo.setCode("link");
            entries.add(itemInfo);


            itemInfo = new ItemInfo();
            itemInfo.setTitle("爱奇艺");
            itemInfo.setUrl("http://m.iqiyi.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            // The second run starts here; runs are separated only by position, so inserting an
            // entry changes which subclass entry it follows.
            itemInfo = new ItemInfo();
            itemInfo.setTitle("新闻");
            itemInfo.setUrl("");
            itemInfo.setCode("subclass");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("腾讯新闻");
            itemInfo.setUrl("http://xw.qq.com/m/news/index.htm");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("搜狐新闻");
            itemInfo.setUrl("http://m.sohu.com/c/2/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("百度新闻");
            itemInfo.setUrl("http://news.baidu.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            // Third subclass entry, at index 8; with three links per run, subclass entries sit at
            // indexes 0, 4, 8, 12, 16 and 20.
            itemInfo = new ItemInfo();
            itemInfo.setTitle("体育");
            itemInfo.setUrl("");
            itemInfo.setCode("subclass");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("NBA");
            itemInfo.setUrl("http://china.nba.com");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("CCTV");
            itemInfo.setUrl("http://sports.cntv.cn");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("虎扑");
            itemInfo.setUrl("http://m.hupu.com");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            // Fourth run, index 12; its first link's address is stored exactly as written,
            // fragment included.
            itemInfo = new ItemInfo();
            itemInfo.setTitle("购物");
            itemInfo.setUrl("");
            itemInfo.setCode("subclass");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("淘宝");
            itemInfo.setUrl("https://m.taobao.com/#index");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("京东");
            itemInfo.setUrl("http://m.jd.com");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("亚马逊");
            itemInfo.setUrl("http://www.amazon.cn");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            // Fifth run, index 16.
            itemInfo = new ItemInfo();
            itemInfo.setTitle("音乐");
            itemInfo.setUrl("");
            itemInfo.setCode("subclass");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("QQ音乐");
            itemInfo.setUrl("http://m.y.qq.com");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("虾米音乐");
            itemInfo.setUrl("http://m.xiami.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("九酷音乐");
            itemInfo.setUrl("http://m.9ku.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            // Last run, index 20; its three links end the list at index 23.
            itemInfo = new ItemInfo();
            itemInfo.setTitle("社区");
            itemInfo.setUrl("");
            itemInfo.setCode("subclass");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("天涯");
            itemInfo.setUrl("http://www.tianya.cn/m/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("猫扑");
            itemInfo.setUrl("http://m.mop.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("西祠胡同");
            itemInfo.setUrl("http://3g.xici.net/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            // Attached after all twenty-four additions.
            group.setEntries(entries);
            // The Chinese result is complete, with groups at indexes 0 and 1.
            siteGroups.add(group);
        } else {
            // Every country other than CN, including an empty one, gets this English set, which
            // follows the Chinese layout: eight links, then six runs of a subclass entry and three
            // links.
            GroupInfo group = new GroupInfo();
            group.setTitle("Popular sites");
            ArrayList<ItemInfo> entries = new ArrayList<ItemInfo>();
            // Same pattern of one new ItemInfo per entry as in the Chinese branch; http and https
            // addresses are kept exactly as written.
            ItemInfo itemInfo = new ItemInfo();
            itemInfo.setTitle("Wikipedia");
            itemInfo.setUrl("https://en.wikipedia.org");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("Linkedin");
            itemInfo.setUrl("https://www.linkedin.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("Instagram");
            itemInfo.setUrl("http://instagram.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("Pinterest");
            itemInfo.setUrl("https://www.pinterest.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("Google");
            itemInfo.setUrl("https://www.google.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("Ask");
            itemInfo.setUrl("http://www.ask.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("HuffPo");
            itemInfo.setUrl("http://www.huffingtonpost.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("Forbes");
            itemInfo.setUrl("http://www.forbes.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            // Attached once the eight links are in.
            group.setEntries(entries);
            siteGroups.add(group);

            // The second English group has the same twenty-four-entry shape as its Chinese
            // counterpart.
            group = new GroupInfo();
            group.setTitle("Categories");
            // A new list again, for the same reason as in the Chinese branch.
            entries = new ArrayList<ItemInfo>();

            // First subclass entry, index 0; its three links take indexes 1 to 3.
            itemInfo = new ItemInfo();
            itemInfo.setTitle("TV");
            itemInfo.setUrl("");
            itemInfo.setCode("subclass");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("Netflix");
            itemInfo.setUrl("https://www.netflix.com");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("HBO");
            itemInfo.setUrl("http://www.hbo.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);


            itemInfo = new ItemInfo();
            itemInfo.setTitle("Hulu");
            itemInfo.setUrl("http://www.hulu.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            // Index 4.
            itemInfo = new ItemInfo();
            itemInfo.setTitle("News");
            itemInfo.setUrl("");
            itemInfo.setCode("subclass");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("CNN");
            itemInfo.setUrl("http://www.cnn.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("NYTimes");
            itemInfo.setUrl("http://www.nytimes.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("BBC");
            itemInfo.setUrl("http://www.bbc.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            // Index 8.
            itemInfo = new ItemInfo();
            itemInfo.setTitle("Sports");
            itemInfo.setUrl("");
            itemInfo.setCode("subclass");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("ESPN");
            itemInfo.setUrl("http://espn.go.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            // This title also appears in the Chinese set, but each call runs one branch only, so
            // no result holds both entries.
            itemInfo = new ItemInfo();
            itemInfo.setTitle("NBA");
            itemInfo.setUrl("http://www.nba.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("B/R");
            itemInfo.setUrl("http://bleacherreport.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            // Index 12.
            itemInfo = new ItemInfo();
            itemInfo.setTitle("Shopping");
            itemInfo.setUrl("");
            itemInfo.setCode("subclass");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("Ebay");
            itemInfo.setUrl("http://www.ebay.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("Amazon");
            itemInfo.setUrl("http://www.amazon.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("ASOS");
            itemInfo.setUrl("http://www.asos.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            // Index 16.
            itemInfo = new ItemInfo();
            itemInfo.setTitle("Music");
            itemInfo.setUrl("");
            itemInfo.setCode("subclass");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("Pandora");
            itemInfo.setUrl("http://www.pandora.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("Spotify");
            itemInfo.setUrl("https://www.spotify.com");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("Myspace");
            itemInfo.setUrl("https://myspace.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            // Index 20, the last run; its final link sits at index 23.
            itemInfo = new ItemInfo();
            itemInfo.setTitle("Social");
            itemInfo.setUrl("");
            itemInfo.setCode("subclass");
            entries.add(itemInfo);


            itemInfo = new ItemInfo();
            itemInfo.setTitle("Facebook");
            itemInfo.setUrl("https://www.facebook.com");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("Twitter");
            itemInfo.setUrl("https://twitter.com/");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            itemInfo = new ItemInfo();
            itemInfo.setTitle("Tumblr");
            itemInfo.setUrl("https://www.tumblr.com");
            itemInfo.setCode("link");
            entries.add(itemInfo);

            // Attached after the last addition, which completes the second group.
            group.setEntries(entries);
            siteGroups.add(group);
        }

        // Holds exactly two groups whichever branch ran; the method never returns null.
        return siteGroups;
    }
}
