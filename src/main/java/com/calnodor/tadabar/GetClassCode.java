/*
 * Maps three Arabic-script language names to two-letter codes through a static table filled at
 * class load; getCode returns null for any other name.
 */
package com.calnodor.tadabar;

import java.util.HashMap;

public class GetClassCode {


    static HashMap<String, String> codeHash = new HashMap<String, String>();


    static {
        init();
    }


    public static void init() {


        codeHash.put("عربي", "ar");

        codeHash.put("انجليزي", "en");


        codeHash.put("فارسى", "fa");


    }

    public static String getCode(String languageName) {

        return (codeHash.get(languageName));

    }

}
