/*
 * Holds strings and a StringBuilder behind getters and setters, with no logic of its own. The
 * per-language id fields use the same short codes (de, nl, it, es, ar, en, far, tu, me, ki, fr,
 * ru, ku, no, zh) as the preference keys that showlangz reads. Other fields carry a search query,
 * a thread id, a forum value, a language count and a post's title, date, forum and HTML body. Each
 * field stays null until its setter is called.
 */
package com.calnodor.tadabar.tadabar;

public class tadabar_get_set {

    private String search_query;

    /**
     * Each id here is returned by the getter whose name adds a "Get" prefix, for example
     * getGetdeid for getdeid.
     */
    private String getdeid;
    private String getnlid;


    private String getitid;
    private String getesid;

    private String getarid;
    private String getenid;
    private String getfarid;
    private String gettuid;
    private String getmeid;
    private String getkiid;
    private String getfrid;
    private String getruid;
    private String getkuid;
    private String getnoid;
    private String getzhid;
    /**
     * Kept as a String, so nothing here converts or checks that it is numeric.
     */
    private String langzcount;
    private String bayanid;
    private String forum_n;
    /**
     * setMatches stores the caller's builder by reference, so appends made through any holder of
     * it show through getMatches.
     */
    private StringBuilder matches;
    private String threadId;
    private String bayanforum;
    public String getForum_n() {
        return forum_n;
    }

    /**
     * Package-private, unlike the other setters, so only classes in this package can set forum_n.
     */
    void setForum_n(String forum_n) {
        this.forum_n = forum_n;
    }

    public StringBuilder getMatches() {
        return matches;
    }

    public void setMatches(StringBuilder matches) {
        this.matches = matches;
    }

    public String getGetnlid() {
        return getnlid;
    }
    public void setGetnlid(String getnlid) {
        this.getnlid = getnlid;
    }

    public String getGetnoid() {
        return getnoid;
    }
    public void setGetnoid(String getnoid) {
        this.getnoid = getnoid;
    }

    public String getGetzhid() {
        return getzhid;
    }
    public void setGetzhid(String getzhid) {
        this.getzhid = getzhid;
    }


    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getSearch_query() {
        return search_query;
    }

    public void setSearch_query(String search_query) {
        this.search_query = search_query;
    }

    public String getLangzcount() {
        return langzcount;
    }

    public void setLangzcount(String langzcount) {
        this.langzcount = langzcount;
    }

    public String getGetarid() {
        return getarid;
    }
    public void setGetarid(String getarid) {
        this.getarid = getarid;
    }

    public String getGetenid() {
        return getenid;
    }

    public void setGetenid(String getenid) {
        this.getenid = getenid;
    }

    public String getGetfarid() {
        return getfarid;
    }
    public void setGetfarid(String getfarid) {
        this.getfarid = getfarid;
    }

    public String getGettuid() {
        return gettuid;
    }
    public void setGettuid(String gettuid) {
        this.gettuid = gettuid;
    }
    public String getGetmeid() {
        return getmeid;
    }
    public void setGetmeid(String getmeid) {
        this.getmeid = getmeid;
    }
    public String getGetkiid() {
        return getkiid;
    }
    public void setGetkiid(String getkiid) {
        this.getkiid = getkiid;
    }

    public String getGetfrid() {
        return getfrid;
    }
    public void setGetfrid(String getfrid) {
        this.getfrid = getfrid;
    }

    public String getGetruid() {
        return getruid;
    }
    public void setGetruid(String getruid) {
        this.getruid = getruid;
    }
    public String getGetdeid() {
        return getdeid;
    }

    public void setGetdeid(String getdeid) {
        this.getdeid = getdeid;
    }
    public String getGetitid() {
        return getitid;
    }
    public void setGetitid(String getitid) {
        this.getitid = getitid;
    }
    public String getGetesid() {
        return getesid;
    }
    public void setGetesid(String getesid) {
        this.getesid = getesid;
    }
    public String getGetkuid() {
        return getkuid;
    }
    public void setGetkuid(String getkuid) {
        this.getkuid = getkuid;
    }


    public String getBayanid() {
        return bayanid;
    }

    public void setBayanid(String bayanid) {
        this.bayanid = bayanid;
    }


    public String getBayanforum() {
        return bayanforum;
    }

    public void setBayanforum(String bayanforum) {
        this.bayanforum = bayanforum;
    }
    public String getBayanTitle() {
        return bayanTitle;
    }

    public void setBayanTitle(String bayanTitle) {
        this.bayanTitle = bayanTitle;
    }

    /**
     * Declared after its accessors; Java resolves fields anywhere in the class body, so this order
     * has no effect.
     */
    private String bayanTitle;
    public String getBayanDate() {
        return bayanDate;
    }

    public void setBayanDate(String bayanDate) {
        this.bayanDate = bayanDate;
    }

    private String bayanDate;
    public String getBayanHTMLData() {
        return bayanHTMLData;
    }

    public void setBayanHTMLData(String bayanHTMLData) {
        this.bayanHTMLData = bayanHTMLData;
    }

    /**
     * Held as raw text; this class does not parse, escape or check it.
     */
    private String bayanHTMLData;

}
