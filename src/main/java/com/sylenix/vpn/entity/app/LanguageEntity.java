/*
 * Immutable holder of three int values set once in the constructor and returned unchanged by the
 * getters; none of them is validated.
 */
package com.sylenix.vpn.entity.app;

/**
 * 描述      语言选项: 名称, 英文名称, LanguageManager 的语言类型
 */
public class LanguageEntity {

    private int name;
    private int englishName;
    private int language;

    public LanguageEntity(int name, int englishName, int language) {
        this.name = name;
        this.englishName = englishName;
        this.language = language;
    }

    public int getName() {
        return name;
    }

    public int getEnglishName() {
        return englishName;
    }

    public int getLanguage() {
        return language;
    }
}
