/*
 * Pairs a language's display name with its code; Utility.getLanguageList builds these from
 * resource arrays.
 */
package com.alrino.blinklibrary.models;

public class LanguageModel {

    public static class Data {

        public String name;
        public String code;

        public Data(String name, String code) {
            this.name = name;
            this.code = code;
        }
    }
}
