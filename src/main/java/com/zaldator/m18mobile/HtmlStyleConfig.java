/*
 * Holds two CSS paths, render settings and a mode integer. The two-argument constructor supplies a
 * new RenderSettings and mode 0, and Lombok generates getters for the annotated fields.
 */
package com.zaldator.m18mobile;

import lombok.Getter;

public class HtmlStyleConfig {
    @Getter
    public String baseCss;
    @Getter
    public String highlightCss;
    public RenderSettings settings;
    @Getter
    public int mode;

    public HtmlStyleConfig(String baseCss, String highlightCss, RenderSettings settings, int mode) {
        this.baseCss = baseCss;
        this.highlightCss = highlightCss;
        this.settings = settings;
        this.mode = mode;
    }

    public HtmlStyleConfig(String baseCss, String highlightCss) {
        this(baseCss, highlightCss, new RenderSettings(), 0);
    }

    /**
     * Pairs two fixed stylesheet paths under css/ with those defaults.
     */
    public static HtmlStyleConfig createDefault() {
        return new HtmlStyleConfig(
                "css/bootstrap.css",
                "css/highlight/github.css"
        );
    }
}
