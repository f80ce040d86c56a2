// Stand-in for AppUpdater (com.github.javiersantos:AppUpdater), which no registry serves.
package com.github.javiersantos.appupdater.enums;

public enum UpdateFrom {
    JSON
}
